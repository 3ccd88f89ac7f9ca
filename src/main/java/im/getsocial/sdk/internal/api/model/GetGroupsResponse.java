/*
 * A page of groups.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class GetGroupsResponse {
    /**
     * Each group is a nested SGGroup record in field 1.
     */
    public List<SGGroup> groups;
    /**
     * Cursor of the following page, field 2.
     */
    public String nextCursor;

    /**
     * One table serves both read and write.
     */
    private static final Wire.Record<GetGroupsResponse> RECORD = new Wire.Record<GetGroupsResponse>()
            .field(1, Wire.list(Wire.record(SGGroup::read, SGGroup::write)), s -> s.groups, (s, v) -> s.groups = v)
            .field(2, Wire.STRING, s -> s.nextCursor, (s, v) -> s.nextCursor = v);

    public static GetGroupsResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetGroupsResponse());
    }

    public static void write(final BinaryProtocol p, final GetGroupsResponse s) {
        RECORD.write(p, s);
    }
}
