/*
 * One chat.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class GetChatResponse {
    /**
     * A nested SGChat record, read and written through that type's own methods.
     */
    public SGChat chat;

    /**
     * One field, number 1, shared by read and write.
     */
    private static final Wire.Record<GetChatResponse> RECORD = new Wire.Record<GetChatResponse>()
            .field(1, Wire.record(SGChat::read, SGChat::write), s -> s.chat, (s, v) -> s.chat = v);

    public static GetChatResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetChatResponse());
    }

    public static void write(final BinaryProtocol p, final GetChatResponse s) {
        // Writes through the same table read uses.
        RECORD.write(p, s);
    }
}
