/*
 * An invite channel as the server configures it: id, name by language, icon, enabled flag and the
 * channel's own content.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class SGInviteChannel {
    public String id;
    /**
     * A string-to-string map carried as field 2, not a single name string.
     */
    public Map<String, String> name;
    public String iconUrl;
    /**
     * A boxed boolean, null on a fresh instance until the record sets it.
     */
    public Boolean enabled;
    /**
     * Encoded by the same SGInviteContent record as the default content in InviteChannelsResponse,
     * so a channel's content and the default share one layout.
     */
    public SGInviteContent content;

    /**
     * Fields 1 to 5 follow declaration order, and write and read share this record.
     */
    private static final Wire.Record<SGInviteChannel> RECORD = new Wire.Record<SGInviteChannel>()
            .field(1, Wire.STRING, s -> s.id, (s, v) -> s.id = v)
            .field(2, Wire.STRING_MAP, s -> s.name, (s, v) -> s.name = v)
            .field(3, Wire.STRING, s -> s.iconUrl, (s, v) -> s.iconUrl = v)
            .field(4, Wire.BOOL, s -> s.enabled, (s, v) -> s.enabled = v)
            .field(5, Wire.record(SGInviteContent::read, SGInviteContent::write), s -> s.content, (s, v) -> s.content = v);

    public static void write(final BinaryProtocol p, final SGInviteChannel s) {
        RECORD.write(p, s);
    }

    public static SGInviteChannel read(final BinaryProtocol p) {
        return RECORD.read(p, new SGInviteChannel());
    }
}
