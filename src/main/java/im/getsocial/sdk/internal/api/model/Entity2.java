/*
 * A community entity an activity belongs to, with its follower and member counts, settings, whether
 * the current user follows it and its permissions keyed by ActionType value.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class Entity2 {
    public EntityRef2 ref;
    public Integer followersCount;
    public Integer membersCount;
    public CommunitiesSettings2 settings;
    public Boolean isFollower;
    public Map<Integer, Boolean> permissions;

    private static final Wire.Record<Entity2> RECORD = new Wire.Record<Entity2>()
            .field(1, Wire.record(EntityRef2::read, EntityRef2::write), s -> s.ref, (s, v) -> s.ref = v)
            .field(2, Wire.I32, s -> s.followersCount, (s, v) -> s.followersCount = v)
            .field(3, Wire.I32, s -> s.membersCount, (s, v) -> s.membersCount = v)
            .field(4, Wire.record(CommunitiesSettings2::read, CommunitiesSettings2::write), s -> s.settings, (s, v) -> s.settings = v)
            .field(5, Wire.BOOL, s -> s.isFollower, (s, v) -> s.isFollower = v)
            .field(6, Wire.map(Wire.I32, Wire.BOOL), s -> s.permissions, (s, v) -> s.permissions = v);

    public static void write(final BinaryProtocol p, final Entity2 s) {
        RECORD.write(p, s);
    }

    public static Entity2 read(final BinaryProtocol p) {
        return RECORD.read(p, new Entity2());
    }
}
