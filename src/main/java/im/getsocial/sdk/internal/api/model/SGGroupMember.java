/*
 * A member of a group: the user record and their membership.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class SGGroupMember {
    /**
     * A full SGUser record, encoded by that class's own read and write.
     */
    public SGUser user;
    /**
     * The same SGMembership record that SGGroup carries, here holding this member's role and
     * status values.
     */
    public SGMembership membership;

    private static final Wire.Record<SGGroupMember> RECORD = new Wire.Record<SGGroupMember>()
            .field(1, Wire.record(SGUser::read, SGUser::write), s -> s.user, (s, v) -> s.user = v)
            .field(2, Wire.record(SGMembership::read, SGMembership::write), s -> s.membership, (s, v) -> s.membership = v);

    public static void write(final BinaryProtocol p, final SGGroupMember s) {
        RECORD.write(p, s);
    }

    public static SGGroupMember read(final BinaryProtocol p) {
        return RECORD.read(p, new SGGroupMember());
    }
}
