/*
 * Names the user whose friends are asked for, with an optional page.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class FriendsRequest {
    public String userId;
    /**
     * Nested ApiPagingQuery record, sent and read through that type's own read and write, so its
     * layout lives there.
     */
    public ApiPagingQuery pagination;

    /**
     * Field 1 is the user id string and field 2 is the paging record. Write and read share this
     * table.
     */
    private static final Wire.Record<FriendsRequest> RECORD = new Wire.Record<FriendsRequest>()
            .field(1, Wire.STRING, s -> s.userId, (s, v) -> s.userId = v)
            .field(2, Wire.record(ApiPagingQuery::read, ApiPagingQuery::write), s -> s.pagination, (s, v) -> s.pagination = v);

    public static void write(final BinaryProtocol p, final FriendsRequest s) {
        RECORD.write(p, s);
    }

    public static FriendsRequest read(final BinaryProtocol p) {
        // Returns a new FriendsRequest filled from the protocol through the setter lambdas.
        return RECORD.read(p, new FriendsRequest());
    }
}
