/*
 * A chat message to send, with its properties; the target chat is named by its id or by the other
 * user's id.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class ChatMessageRequest {
    public String chatId;
    public String userId;
    public SGChatMessageContent content;
    public Map<String, String> properties;

    private static final Wire.Record<ChatMessageRequest> RECORD = new Wire.Record<ChatMessageRequest>()
            .field(1, Wire.STRING, s -> s.chatId, (s, v) -> s.chatId = v)
            .field(2, Wire.STRING, s -> s.userId, (s, v) -> s.userId = v)
            .field(3, Wire.record(SGChatMessageContent::read, SGChatMessageContent::write), s -> s.content, (s, v) -> s.content = v)
            .field(4, Wire.STRING_MAP, s -> s.properties, (s, v) -> s.properties = v);

    public static void write(final BinaryProtocol p, final ChatMessageRequest s) {
        RECORD.write(p, s);
    }

    public static ChatMessageRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new ChatMessageRequest());
    }
}
