/*
 * Raw media bytes and their type. fromBytes tells the type from the leading bytes: GIF and MP4
 * (an "ftyp" box) data are video, anything else an image.
 */
package im.getsocial.sdk.internal.media.model;

import java.nio.charset.StandardCharsets;

public final class MediaPayload {
    private final byte[] bytes;
    private final MediaType type;

    public MediaPayload(final byte[] bytes, final MediaType type) {
        this.bytes = bytes;
        this.type = type;
    }

    public static MediaPayload fromBytes(final byte[] bytes) {
        return new MediaPayload(bytes, startsWith(bytes, 0, "GIF8") || startsWith(bytes, 4, "ftyp") ? MediaType.VIDEO : MediaType.IMAGE);
    }

    private static boolean startsWith(final byte[] bytes, final int offset, final String magic) {
        final byte[] expected = magic.getBytes(StandardCharsets.US_ASCII);
        if (bytes == null || bytes.length < offset + expected.length) {
            return false;
        }
        for (int i = 0; i < expected.length; i++) {
            if (bytes[offset + i] != expected[i]) {
                return false;
            }
        }
        return true;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public MediaType getType() {
        return type;
    }
}
