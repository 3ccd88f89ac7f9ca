/*
 * A group: titles and descriptions by language, avatar, counters, flags, the current user's
 * membership and the group's settings.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class Group2 {
    public String id;
    public Map<String, String> titles;
    public Map<String, String> descriptions;
    public Boolean enabled;
    public String avatar;
    public Integer memberCount;
    public Integer isPrivate;
    public Integer isDiscoverable;
    public Long createdAt;
    public Membership2 membership;
    public CommunitiesSettings2 settings;

    private static final Wire.Record<Group2> RECORD = new Wire.Record<Group2>()
            .field(1, Wire.STRING, s -> s.id, (s, v) -> s.id = v)
            .field(2, Wire.STRING_MAP, s -> s.titles, (s, v) -> s.titles = v)
            .field(3, Wire.STRING_MAP, s -> s.descriptions, (s, v) -> s.descriptions = v)
            .field(4, Wire.BOOL, s -> s.enabled, (s, v) -> s.enabled = v)
            .field(5, Wire.STRING, s -> s.avatar, (s, v) -> s.avatar = v)
            .field(6, Wire.I32, s -> s.memberCount, (s, v) -> s.memberCount = v)
            .field(7, Wire.I32, s -> s.isPrivate, (s, v) -> s.isPrivate = v)
            .field(8, Wire.I32, s -> s.isDiscoverable, (s, v) -> s.isDiscoverable = v)
            .field(9, Wire.I64, s -> s.createdAt, (s, v) -> s.createdAt = v)
            .field(10, Wire.record(Membership2::read, Membership2::write), s -> s.membership, (s, v) -> s.membership = v)
            .field(11, Wire.record(CommunitiesSettings2::read, CommunitiesSettings2::write), s -> s.settings, (s, v) -> s.settings = v);

    public static void write(final BinaryProtocol p, final Group2 s) {
        RECORD.write(p, s);
    }

    public static Group2 read(final BinaryProtocol p) {
        return RECORD.read(p, new Group2());
    }
}
