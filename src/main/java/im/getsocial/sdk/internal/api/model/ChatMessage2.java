/*
 * A chat message: content, author reference, properties and the time it was sent.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class ChatMessage2 {
    public String id;
    public SGChatMessageContent content;
    public ApiUserReference author;
    public Map<String, String> properties;
    public Long sentAt;

    private static final Wire.Record<ChatMessage2> RECORD = new Wire.Record<ChatMessage2>()
            .field(1, Wire.STRING, s -> s.id, (s, v) -> s.id = v)
            .field(2, Wire.record(SGChatMessageContent::read, SGChatMessageContent::write), s -> s.content, (s, v) -> s.content = v)
            .field(3, Wire.record(ApiUserReference::read, ApiUserReference::write), s -> s.author, (s, v) -> s.author = v)
            .field(4, Wire.STRING_MAP, s -> s.properties, (s, v) -> s.properties = v)
            .field(5, Wire.I64, s -> s.sentAt, (s, v) -> s.sentAt = v);

    public static void write(final BinaryProtocol p, final ChatMessage2 s) {
        RECORD.write(p, s);
    }

    public static ChatMessage2 read(final BinaryProtocol p) {
        return RECORD.read(p, new ChatMessage2());
    }
}
