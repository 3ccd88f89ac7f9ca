/*
 * Invite content as the server configures it for the app or a channel: text and subject by
 * language, and media URLs.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class SGInviteContent {
    /**
     * subject and text are string-to-string maps, carried as fields 1 and 2, so one content record
     * holds several versions of each.
     */
    public Map<String, String> subject;
    public Map<String, String> text;
    /**
     * imageUrl, gifUrl and videoUrl are plain strings carried as fields 3 to 5. Any of them stays
     * null on a fresh instance until the record sets it.
     */
    public String imageUrl;
    public String gifUrl;
    public String videoUrl;

    /**
     * This one record serves both write and read, and both InviteChannelsResponse and
     * SGInviteChannel nest it.
     */
    private static final Wire.Record<SGInviteContent> RECORD = new Wire.Record<SGInviteContent>()
            .field(1, Wire.STRING_MAP, s -> s.subject, (s, v) -> s.subject = v)
            .field(2, Wire.STRING_MAP, s -> s.text, (s, v) -> s.text = v)
            .field(3, Wire.STRING, s -> s.imageUrl, (s, v) -> s.imageUrl = v)
            .field(4, Wire.STRING, s -> s.gifUrl, (s, v) -> s.gifUrl = v)
            .field(5, Wire.STRING, s -> s.videoUrl, (s, v) -> s.videoUrl = v);

    public static void write(final BinaryProtocol p, final SGInviteContent s) {
        RECORD.write(p, s);
    }

    public static SGInviteContent read(final BinaryProtocol p) {
        return RECORD.read(p, new SGInviteContent());
    }
}
