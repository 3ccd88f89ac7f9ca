/*
 * Asks for a chat's messages from a cursor; the chat is named by its id or by the other user's id.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class ChatMessagesRequest {
    public String chatId;
    public String userId;
    public SGChatPagination pagination;

    private static final Wire.Record<ChatMessagesRequest> RECORD = new Wire.Record<ChatMessagesRequest>()
            .field(1, Wire.STRING, s -> s.chatId, (s, v) -> s.chatId = v)
            .field(2, Wire.STRING, s -> s.userId, (s, v) -> s.userId = v)
            // SGChatPagination is only ever sent, so it has no reader.
            .field(3, Wire.record(null, SGChatPagination::write), s -> s.pagination, (s, v) -> s.pagination = v);

    public static void write(final BinaryProtocol p, final ChatMessagesRequest s) {
        RECORD.write(p, s);
    }
}
