/*
 * Asks for one page of referred or referrer users, optionally of one referral event.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class ReferredUsersRequest {
    /**
     * A plain string carried as field 1, and the only string field of this request.
     */
    public String eventName;
    public ApiPagingQuery pagination;

    /**
     * The paging query comes second and is encoded by ApiPagingQuery's own read and write, so its
     * layout is set there.
     */
    private static final Wire.Record<ReferredUsersRequest> RECORD = new Wire.Record<ReferredUsersRequest>()
            .field(1, Wire.STRING, s -> s.eventName, (s, v) -> s.eventName = v)
            .field(2, Wire.record(ApiPagingQuery::read, ApiPagingQuery::write), s -> s.pagination, (s, v) -> s.pagination = v);

    public static void write(final BinaryProtocol p, final ReferredUsersRequest s) {
        RECORD.write(p, s);
    }

    /**
     * Each call hands a new instance to the record.
     */
    public static ReferredUsersRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new ReferredUsersRequest());
    }
}
