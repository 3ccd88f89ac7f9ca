/*
 * Asks for the members of a group, optionally only those with a SGMemberStatus and a SGRole value,
 * with an optional page.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class GetMembersRequest {
    public String groupId;
    public Integer status;
    public Integer role;
    public ApiPagingQuery pagination;

    private static final Wire.Record<GetMembersRequest> RECORD = new Wire.Record<GetMembersRequest>()
            .field(1, Wire.STRING, s -> s.groupId, (s, v) -> s.groupId = v)
            .field(2, Wire.I32, s -> s.status, (s, v) -> s.status = v)
            .field(3, Wire.I32, s -> s.role, (s, v) -> s.role = v)
            .field(4, Wire.record(ApiPagingQuery::read, ApiPagingQuery::write), s -> s.pagination, (s, v) -> s.pagination = v);

    public static void write(final BinaryProtocol p, final GetMembersRequest s) {
        RECORD.write(p, s);
    }

    public static GetMembersRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new GetMembersRequest());
    }
}
