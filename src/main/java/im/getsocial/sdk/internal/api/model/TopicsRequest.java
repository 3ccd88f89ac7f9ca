/*
 * Asks for topics that match a search term or that a user follows, with an optional page.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class TopicsRequest {
    public String searchTerm;
    public String followerId;
    public ApiPagingQuery pagination;

    /**
     * Each of the three fields is sent only when non-null, so a request may carry a search term, a
     * follower id, both or neither; pagination is a nested ApiPagingQuery record.
     */
    private static final Wire.Record<TopicsRequest> RECORD = new Wire.Record<TopicsRequest>()
            .field(1, Wire.STRING, s -> s.searchTerm, (s, v) -> s.searchTerm = v)
            .field(2, Wire.STRING, s -> s.followerId, (s, v) -> s.followerId = v)
            .field(3, Wire.record(ApiPagingQuery::read, ApiPagingQuery::write), s -> s.pagination, (s, v) -> s.pagination = v);

    public static void write(final BinaryProtocol p, final TopicsRequest s) {
        RECORD.write(p, s);
    }

    /**
     * Fills a new instance; absent fields stay null.
     */
    public static TopicsRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new TopicsRequest());
    }
}
