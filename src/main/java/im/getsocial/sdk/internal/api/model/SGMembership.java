/*
 * A user's membership in a group: SGRole and SGMemberStatus values, notifications flag and join time.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class SGMembership {
    /**
     * A 32-bit role number carried as field 1.
     */
    public Integer roleValue;
    /**
     * A 32-bit status number that SGMemberStatus.findByValue turns into a constant. For example, 1
     * gives INVITATION_PENDING.
     */
    public Integer statusValue;
    public Boolean notifications;
    /**
     * A 64-bit value carried as field 4.
     */
    public Long joinedAt;

    /**
     * Four fields in declaration order, shared by write and read. Every field is boxed, so each
     * starts null on a fresh instance.
     */
    private static final Wire.Record<SGMembership> RECORD = new Wire.Record<SGMembership>()
            .field(1, Wire.I32, s -> s.roleValue, (s, v) -> s.roleValue = v)
            .field(2, Wire.I32, s -> s.statusValue, (s, v) -> s.statusValue = v)
            .field(3, Wire.BOOL, s -> s.notifications, (s, v) -> s.notifications = v)
            .field(4, Wire.I64, s -> s.joinedAt, (s, v) -> s.joinedAt = v);

    public static void write(final BinaryProtocol p, final SGMembership s) {
        RECORD.write(p, s);
    }

    public static SGMembership read(final BinaryProtocol p) {
        return RECORD.read(p, new SGMembership());
    }
}
