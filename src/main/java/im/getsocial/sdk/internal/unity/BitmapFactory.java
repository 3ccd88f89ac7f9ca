/*
 * Base64 text to Bitmap for images the Unity layer passes as text. Text that is not base64, or
 * bytes that are not an image, give null.
 */
package im.getsocial.sdk.internal.unity;

import android.graphics.Bitmap;
import android.util.Base64;

public final class BitmapFactory {
    private BitmapFactory() {
    }

    public static Bitmap decodeBase64(final String base64) {
        try {
            final byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
