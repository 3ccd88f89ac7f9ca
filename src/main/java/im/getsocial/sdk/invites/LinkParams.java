/*
 * Helpers for the invite link params: a map of names to values, where "$image" may hold an image
 * (Bitmap or encoded bytes) and other entries are mostly strings.
 */
package im.getsocial.sdk.invites;

import java.util.HashMap;
import java.util.Map;

public final class LinkParams {
    public static final String KEY_IMAGE = "$image";

    private LinkParams() {
    }

    /** The entries holding a String value; a null map gives an empty one. */
    public static Map<String, String> getStringValues(final Map<String, Object> linkParams) {
        final Map<String, String> values = new HashMap<>();
        if (linkParams != null) {
            for (final Map.Entry<String, Object> entry : linkParams.entrySet()) {
                if (entry.getValue() instanceof String) {
                    values.put(entry.getKey(), (String) entry.getValue());
                }
            }
        }
        return values;
    }
}
