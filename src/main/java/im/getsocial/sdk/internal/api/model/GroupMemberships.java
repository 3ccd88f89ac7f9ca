/*
 * Memberships of the asked users in one group, by user id.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class GroupMemberships {
    /**
     * Keyed by user id. Each value is a nested SGMembership record, all carried as field 1.
     */
    public Map<String, SGMembership> memberships;

    /**
     * The single map field uses Wire.STRING keys and SGMembership's own read and write for values.
     */
    private static final Wire.Record<GroupMemberships> RECORD = new Wire.Record<GroupMemberships>()
            .field(1, Wire.map(Wire.STRING, Wire.record(SGMembership::read, SGMembership::write)), s -> s.memberships, (s, v) -> s.memberships = v);

    public static GroupMemberships read(final BinaryProtocol p) {
        return RECORD.read(p, new GroupMemberships());
    }

    public static void write(final BinaryProtocol p, final GroupMemberships s) {
        // Writes through the same RECORD that read parses.
        RECORD.write(p, s);
    }
}
