/*
 * Asks for a page of activities, filtered by author, tags and the entity they were posted to.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class GetActivitiesRequest {
    public String author;
    /**
     * A List rather than a Set like FollowRequest.ids, so order and repeated tags are kept as
     * given.
     */
    public List<String> tags;
    /**
     * Same SGEntityRef type that CreateActivityRequest uses for its target, so activities can be
     * queried by the reference they were posted with.
     */
    public SGEntityRef target;
    public ApiPagingQuery pagination;

    /**
     * The four filters are fields 1 to 4. Paging is a nested ApiPagingQuery record, the same one
     * FriendsRequest uses.
     */
    private static final Wire.Record<GetActivitiesRequest> RECORD = new Wire.Record<GetActivitiesRequest>()
            .field(1, Wire.STRING, s -> s.author, (s, v) -> s.author = v)
            .field(2, Wire.list(Wire.STRING), s -> s.tags, (s, v) -> s.tags = v)
            .field(3, Wire.record(SGEntityRef::read, SGEntityRef::write), s -> s.target, (s, v) -> s.target = v)
            .field(4, Wire.record(ApiPagingQuery::read, ApiPagingQuery::write), s -> s.pagination, (s, v) -> s.pagination = v);

    public static void write(final BinaryProtocol p, final GetActivitiesRequest s) {
        RECORD.write(p, s);
    }

    public static GetActivitiesRequest read(final BinaryProtocol p) {
        // Returns a new instance filled from the protocol by RECORD.
        return RECORD.read(p, new GetActivitiesRequest());
    }
}
