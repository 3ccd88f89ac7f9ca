/*
 * Names a chat by its id or by the other user's id.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class ChatIdRequest {
    /**
     * Either id may be null; SendChatMessageTask copies both onto the message request as they are.
     */
    public String chatId;
    public String userId;

    /**
     * Field ids 1 and 2 are the wire layout, shared by write and read through this one record.
     */
    private static final Wire.Record<ChatIdRequest> RECORD = new Wire.Record<ChatIdRequest>()
            .field(1, Wire.STRING, s -> s.chatId, (s, v) -> s.chatId = v)
            .field(2, Wire.STRING, s -> s.userId, (s, v) -> s.userId = v);

    public static void write(final BinaryProtocol p, final ChatIdRequest s) {
        RECORD.write(p, s);
    }

    public static ChatIdRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new ChatIdRequest());
    }
}
