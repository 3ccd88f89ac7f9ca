/*
 * Names the users to remove from a group.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class RemoveGroupMembersRequest {
    public String groupId;
    /**
     * Encoded as a list of strings, so one request names a single group but any number of users.
     */
    public List<String> userIds;

    /**
     * The group id is field 1 and the id list is field 2. This one record handles both write and
     * read.
     */
    private static final Wire.Record<RemoveGroupMembersRequest> RECORD = new Wire.Record<RemoveGroupMembersRequest>()
            .field(1, Wire.STRING, s -> s.groupId, (s, v) -> s.groupId = v)
            .field(2, Wire.list(Wire.STRING), s -> s.userIds, (s, v) -> s.userIds = v);

    public static void write(final BinaryProtocol p, final RemoveGroupMembersRequest s) {
        RECORD.write(p, s);
    }

    public static RemoveGroupMembersRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new RemoveGroupMembersRequest());
    }
}
