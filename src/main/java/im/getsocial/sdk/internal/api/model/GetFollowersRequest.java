/*
 * Asks for the followers of an entity, with an optional page.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

/**
 * Same target-plus-paging shape as FriendsRequest, but the followed thing is any SGEntityRef
 * rather than a user id string.
 */
public final class GetFollowersRequest {
    public SGEntityRef target;
    public ApiPagingQuery pagination;

    /**
     * Field 1 is the entity reference and field 2 the ApiPagingQuery. Both nest records through
     * their own read and write.
     */
    private static final Wire.Record<GetFollowersRequest> RECORD = new Wire.Record<GetFollowersRequest>()
            .field(1, Wire.record(SGEntityRef::read, SGEntityRef::write), s -> s.target, (s, v) -> s.target = v)
            .field(2, Wire.record(ApiPagingQuery::read, ApiPagingQuery::write), s -> s.pagination, (s, v) -> s.pagination = v);

    public static void write(final BinaryProtocol p, final GetFollowersRequest s) {
        RECORD.write(p, s);
    }

    public static GetFollowersRequest read(final BinaryProtocol p) {
        // Returns a new instance filled from the protocol.
        return RECORD.read(p, new GetFollowersRequest());
    }
}
