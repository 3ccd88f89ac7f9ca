/*
 * A member of a group: the user record and their membership.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class GroupMember2 {
    public User2 user;
    public Membership2 membership;

    private static final Wire.Record<GroupMember2> RECORD = new Wire.Record<GroupMember2>()
            .field(1, Wire.record(User2::read, User2::write), s -> s.user, (s, v) -> s.user = v)
            .field(2, Wire.record(Membership2::read, Membership2::write), s -> s.membership, (s, v) -> s.membership = v);

    public static void write(final BinaryProtocol p, final GroupMember2 s) {
        RECORD.write(p, s);
    }

    public static GroupMember2 read(final BinaryProtocol p) {
        return RECORD.read(p, new GroupMember2());
    }
}
