/* Encodes a Bitmap as PNG bytes. */
package im.getsocial.sdk.internal.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapBytes {
    private BitmapBytes() {
    }

    public static byte[] toByteArray(final Bitmap bitmap) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static byte[] encode(final Bitmap bitmap) {
        return toByteArray(bitmap);
    }
}
