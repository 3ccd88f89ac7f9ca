/*
 * A group: titles and descriptions by language, avatar, counters, flags, the current user's
 * membership and the group's settings.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class SGGroup {
    public String id;
    /**
     * titles and descriptions are string-to-string maps, carried as fields 2 and 3.
     */
    public Map<String, String> titles;
    public Map<String, String> descriptions;
    /**
     * Carried as a boolean, unlike isPrivate and isDiscoverable below.
     */
    public Boolean enabled;
    public String avatar;
    public Integer memberCount;
    /**
     * isPrivate and isDiscoverable are Integer fields carried through Wire.I32, not Wire.BOOL, so
     * they hold numbers rather than true or false.
     */
    public Integer isPrivate;
    public Integer isDiscoverable;
    public Long createdAt;
    /**
     * An SGMembership whose statusValue maps to SGMemberStatus through findByValue. For example, 2
     * gives APPROVED and 0 gives APPROVAL_PENDING.
     */
    public SGMembership membership;
    /**
     * The same SGCommunitiesSettings record that SGEntity nests.
     */
    public SGCommunitiesSettings settings;

    /**
     * Eleven fields, numbered 1 to 11 in declaration order, read and written through this one
     * record.
     */
    private static final Wire.Record<SGGroup> RECORD = new Wire.Record<SGGroup>()
            .field(1, Wire.STRING, s -> s.id, (s, v) -> s.id = v)
            .field(2, Wire.STRING_MAP, s -> s.titles, (s, v) -> s.titles = v)
            .field(3, Wire.STRING_MAP, s -> s.descriptions, (s, v) -> s.descriptions = v)
            .field(4, Wire.BOOL, s -> s.enabled, (s, v) -> s.enabled = v)
            .field(5, Wire.STRING, s -> s.avatar, (s, v) -> s.avatar = v)
            .field(6, Wire.I32, s -> s.memberCount, (s, v) -> s.memberCount = v)
            .field(7, Wire.I32, s -> s.isPrivate, (s, v) -> s.isPrivate = v)
            .field(8, Wire.I32, s -> s.isDiscoverable, (s, v) -> s.isDiscoverable = v)
            .field(9, Wire.I64, s -> s.createdAt, (s, v) -> s.createdAt = v)
            .field(10, Wire.record(SGMembership::read, SGMembership::write), s -> s.membership, (s, v) -> s.membership = v)
            .field(11, Wire.record(SGCommunitiesSettings::read, SGCommunitiesSettings::write), s -> s.settings, (s, v) -> s.settings = v);

    public static void write(final BinaryProtocol p, final SGGroup s) {
        RECORD.write(p, s);
    }

    public static SGGroup read(final BinaryProtocol p) {
        return RECORD.read(p, new SGGroup());
    }
}
