/*
 * A chat message: content, author reference, properties and the time it was sent.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class SGChatMessage {
    public String id;
    /**
     * An SGChatMessageContent record, encoded by that class's own read and write.
     */
    public SGChatMessageContent content;
    public ApiUserReference author;
    /**
     * A string-to-string map carried as field 4 through Wire.STRING_MAP, the same map type
     * activities use for their properties.
     */
    public Map<String, String> properties;
    /**
     * A 64-bit value carried as field 5. SGChat reuses this whole record for its last message.
     */
    public Long sentAt;

    /**
     * Fields 1 to 5 follow declaration order, and write and read share this record.
     */
    private static final Wire.Record<SGChatMessage> RECORD = new Wire.Record<SGChatMessage>()
            .field(1, Wire.STRING, s -> s.id, (s, v) -> s.id = v)
            .field(2, Wire.record(SGChatMessageContent::read, SGChatMessageContent::write), s -> s.content, (s, v) -> s.content = v)
            .field(3, Wire.record(ApiUserReference::read, ApiUserReference::write), s -> s.author, (s, v) -> s.author = v)
            .field(4, Wire.STRING_MAP, s -> s.properties, (s, v) -> s.properties = v)
            .field(5, Wire.I64, s -> s.sentAt, (s, v) -> s.sentAt = v);

    public static void write(final BinaryProtocol p, final SGChatMessage s) {
        RECORD.write(p, s);
    }

    public static SGChatMessage read(final BinaryProtocol p) {
        return RECORD.read(p, new SGChatMessage());
    }
}
