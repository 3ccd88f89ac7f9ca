/*
 * The app's invite channels and the default invite content.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class InviteChannelsResponse {
    public List<SGInviteChannel> channels;
    public SGInviteContent defaultContent;

    /**
     * Field 1 wraps SGInviteChannel's read and write in a list type, so each channel, including
     * its own SGInviteContent, goes through that class's record. Field 2 uses the same
     * SGInviteContent record for the default content.
     */
    private static final Wire.Record<InviteChannelsResponse> RECORD = new Wire.Record<InviteChannelsResponse>()
            .field(1, Wire.list(Wire.record(SGInviteChannel::read, SGInviteChannel::write)), s -> s.channels, (s, v) -> s.channels = v)
            .field(2, Wire.record(SGInviteContent::read, SGInviteContent::write), s -> s.defaultContent, (s, v) -> s.defaultContent = v);

    public static void write(final BinaryProtocol p, final InviteChannelsResponse s) {
        RECORD.write(p, s);
    }

    /**
     * Each call hands a new instance to the record.
     */
    public static InviteChannelsResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new InviteChannelsResponse());
    }
}
