/*
 * One chat message, as sent.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class GetChatMessageResponse {
    /**
     * A nested SGChatMessage record, the same item type GetChatMessagesResponse lists.
     */
    public SGChatMessage message;

    /**
     * The single field 1 uses SGChatMessage's own read and write, so the message layout lives in
     * that type.
     */
    private static final Wire.Record<GetChatMessageResponse> RECORD = new Wire.Record<GetChatMessageResponse>()
            .field(1, Wire.record(SGChatMessage::read, SGChatMessage::write), s -> s.message, (s, v) -> s.message = v);

    public static GetChatMessageResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetChatMessageResponse());
    }

    public static void write(final BinaryProtocol p, final GetChatMessageResponse s) {
        // Writes through the same RECORD that read uses.
        RECORD.write(p, s);
    }
}
