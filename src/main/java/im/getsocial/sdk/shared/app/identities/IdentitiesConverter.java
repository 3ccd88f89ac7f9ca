package im.getsocial.sdk.shared.app.identities;

import java.util.HashMap;
import java.util.Map;

/** Copies a user's identities (provider id to provider user id); none gives an empty map. */
public final class IdentitiesConverter {
    private IdentitiesConverter() {
    }

    public static Map<String, String> convert(final Map<String, String> identities) {
        return identities == null ? new HashMap<>() : new HashMap<>(identities);
    }
}
