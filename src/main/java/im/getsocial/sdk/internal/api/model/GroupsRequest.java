/*
 * Asks for groups that match a search term, that a user follows or that a user is a member of,
 * with an optional page.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class GroupsRequest {
    public String searchTerm;
    public String followerId;
    public String memberId;
    public ApiPagingQuery pagination;

    private static final Wire.Record<GroupsRequest> RECORD = new Wire.Record<GroupsRequest>()
            .field(1, Wire.STRING, s -> s.searchTerm, (s, v) -> s.searchTerm = v)
            .field(2, Wire.STRING, s -> s.followerId, (s, v) -> s.followerId = v)
            .field(3, Wire.STRING, s -> s.memberId, (s, v) -> s.memberId = v)
            .field(4, Wire.record(ApiPagingQuery::read, ApiPagingQuery::write), s -> s.pagination, (s, v) -> s.pagination = v);

    public static void write(final BinaryProtocol p, final GroupsRequest s) {
        RECORD.write(p, s);
    }

    public static GroupsRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new GroupsRequest());
    }
}
