/*
 * Models an attachment by its image, video and gif URLs, compared, hashed and printed by value,
 * and sent and received as a record (ids 1 to 3, all strings).
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Objects;

public final class Attachment {
    public String imageUrl;
    public String videoUrl;
    public String gifUrl;

    static final Wire.Record<Attachment> RECORD = new Wire.Record<Attachment>()
            .field(1, Wire.STRING, s -> s.imageUrl, (s, v) -> s.imageUrl = v)
            .field(2, Wire.STRING, s -> s.videoUrl, (s, v) -> s.videoUrl = v)
            .field(3, Wire.STRING, s -> s.gifUrl, (s, v) -> s.gifUrl = v);

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof Attachment)) return false;
        Attachment other = (Attachment) o;
        return Objects.equals(imageUrl, other.imageUrl) && Objects.equals(videoUrl, other.videoUrl)
                && Objects.equals(gifUrl, other.gifUrl);
    }

    @Override
    public final int hashCode() {
        int hash = 1210879623;
        return hash ^ Objects.hash(imageUrl, videoUrl, gifUrl);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("THAttachment{");
        sb.append("imageUrl=").append(this.imageUrl);
        sb.append(", videoUrl=").append(this.videoUrl);
        sb.append(", gifUrl=").append(this.gifUrl);
        sb.append("}");
        return sb.toString();
    }

    public static void write(final BinaryProtocol p, final Attachment s) {
        RECORD.write(p, s);
    }

    public static Attachment read(final BinaryProtocol p) {
        return RECORD.read(p, new Attachment());
    }
}
