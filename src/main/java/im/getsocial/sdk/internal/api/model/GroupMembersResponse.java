/*
 * The group members an add, join or update produced.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class GroupMembersResponse {
    public List<GroupMember2> members;

    private static final Wire.Record<GroupMembersResponse> RECORD = new Wire.Record<GroupMembersResponse>()
            .field(1, Wire.list(Wire.record(GroupMember2::read, GroupMember2::write)), s -> s.members, (s, v) -> s.members = v);

    public static GroupMembersResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GroupMembersResponse());
    }

    public static void write(final BinaryProtocol p, final GroupMembersResponse s) {
        RECORD.write(p, s);
    }
}
