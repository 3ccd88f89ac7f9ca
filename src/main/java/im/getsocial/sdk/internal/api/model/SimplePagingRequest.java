/*
 * Asks for one page of a list that takes no other filter.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class SimplePagingRequest {
    public ApiPagingQuery pagination;

    /**
     * The only field is the page query as a nested record (id 1, type 12); with pagination null,
     * write emits just the stop marker, an empty record.
     */
    private static final Wire.Record<SimplePagingRequest> RECORD = new Wire.Record<SimplePagingRequest>()
            .field(1, Wire.record(ApiPagingQuery::read, ApiPagingQuery::write), s -> s.pagination, (s, v) -> s.pagination = v);

    public static void write(final BinaryProtocol p, final SimplePagingRequest s) {
        RECORD.write(p, s);
    }

    public static SimplePagingRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new SimplePagingRequest());
    }
}
