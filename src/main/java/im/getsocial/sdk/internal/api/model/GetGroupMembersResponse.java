/*
 * A page of group members.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class GetGroupMembersResponse {
    /**
     * Each member is a nested SGGroupMember record in field 1.
     */
    public List<SGGroupMember> members;
    /**
     * Cursor of the following page, a plain string in field 2.
     */
    public String nextCursor;

    /**
     * Read and write share this table, so the list and cursor keep the same numbers in both
     * directions.
     */
    private static final Wire.Record<GetGroupMembersResponse> RECORD = new Wire.Record<GetGroupMembersResponse>()
            .field(1, Wire.list(Wire.record(SGGroupMember::read, SGGroupMember::write)), s -> s.members, (s, v) -> s.members = v)
            .field(2, Wire.STRING, s -> s.nextCursor, (s, v) -> s.nextCursor = v);

    public static GetGroupMembersResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetGroupMembersResponse());
    }

    public static void write(final BinaryProtocol p, final GetGroupMembersResponse s) {
        RECORD.write(p, s);
    }
}
