/*
 * A user's membership in a group: Role2 and MemberStatus2 values, notifications flag and join time.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class Membership2 {
    public Integer roleValue;
    public Integer statusValue;
    public Boolean notifications;
    public Long joinedAt;

    private static final Wire.Record<Membership2> RECORD = new Wire.Record<Membership2>()
            .field(1, Wire.I32, s -> s.roleValue, (s, v) -> s.roleValue = v)
            .field(2, Wire.I32, s -> s.statusValue, (s, v) -> s.statusValue = v)
            .field(3, Wire.BOOL, s -> s.notifications, (s, v) -> s.notifications = v)
            .field(4, Wire.I64, s -> s.joinedAt, (s, v) -> s.joinedAt = v);

    public static void write(final BinaryProtocol p, final Membership2 s) {
        RECORD.write(p, s);
    }

    public static Membership2 read(final BinaryProtocol p) {
        return RECORD.read(p, new Membership2());
    }
}
