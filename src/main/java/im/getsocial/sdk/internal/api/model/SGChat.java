/*
 * A chat: title, avatar, times, member count, the last message and the other member.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class SGChat {
    public String id;
    public String title;
    public String avatarUrl;
    /**
     * createdAt and updatedAt are both 64-bit values, carried as fields 4 and 5.
     */
    public Long createdAt;
    public Long updatedAt;
    /**
     * A 32-bit count carried as field 6 through Wire.I32.
     */
    public Integer membersCount;
    /**
     * A whole SGChatMessage nested as field 7, with that message's own content, author reference,
     * properties and sent time.
     */
    public SGChatMessage lastMessage;
    /**
     * An ApiUserReference, encoded by that type's own read and write.
     */
    public ApiUserReference otherMember;

    /**
     * Eight fields, numbered 1 to 8 in declaration order. The two nested records are wrapped with
     * Wire.record from their classes' read and write.
     */
    private static final Wire.Record<SGChat> RECORD = new Wire.Record<SGChat>()
            .field(1, Wire.STRING, s -> s.id, (s, v) -> s.id = v)
            .field(2, Wire.STRING, s -> s.title, (s, v) -> s.title = v)
            .field(3, Wire.STRING, s -> s.avatarUrl, (s, v) -> s.avatarUrl = v)
            .field(4, Wire.I64, s -> s.createdAt, (s, v) -> s.createdAt = v)
            .field(5, Wire.I64, s -> s.updatedAt, (s, v) -> s.updatedAt = v)
            .field(6, Wire.I32, s -> s.membersCount, (s, v) -> s.membersCount = v)
            .field(7, Wire.record(SGChatMessage::read, SGChatMessage::write), s -> s.lastMessage, (s, v) -> s.lastMessage = v)
            .field(8, Wire.record(ApiUserReference::read, ApiUserReference::write), s -> s.otherMember, (s, v) -> s.otherMember = v);

    public static void write(final BinaryProtocol p, final SGChat s) {
        RECORD.write(p, s);
    }

    public static SGChat read(final BinaryProtocol p) {
        return RECORD.read(p, new SGChat());
    }
}
