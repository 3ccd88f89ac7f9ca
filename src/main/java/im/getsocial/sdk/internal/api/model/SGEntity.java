/*
 * A community entity an activity belongs to, with its follower and member counts, settings, whether
 * the current user follows it and its permissions keyed by ActionType value.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class SGEntity {
    public SGEntityRef ref;
    public Integer followersCount;
    public Integer membersCount;
    public SGCommunitiesSettings settings;
    public Boolean isFollower;
    public Map<Integer, Boolean> permissions;

    private static final Wire.Record<SGEntity> RECORD = new Wire.Record<SGEntity>()
            .field(1, Wire.record(SGEntityRef::read, SGEntityRef::write), s -> s.ref, (s, v) -> s.ref = v)
            .field(2, Wire.I32, s -> s.followersCount, (s, v) -> s.followersCount = v)
            .field(3, Wire.I32, s -> s.membersCount, (s, v) -> s.membersCount = v)
            .field(4, Wire.record(SGCommunitiesSettings::read, SGCommunitiesSettings::write), s -> s.settings, (s, v) -> s.settings = v)
            .field(5, Wire.BOOL, s -> s.isFollower, (s, v) -> s.isFollower = v)
            .field(6, Wire.map(Wire.I32, Wire.BOOL), s -> s.permissions, (s, v) -> s.permissions = v);

    public static void write(final BinaryProtocol p, final SGEntity s) {
        RECORD.write(p, s);
    }

    public static SGEntity read(final BinaryProtocol p) {
        return RECORD.read(p, new SGEntity());
    }
}
