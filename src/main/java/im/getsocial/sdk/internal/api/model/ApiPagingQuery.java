/*
 * One page of a list: how many entries to return and the cursor to continue from.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class ApiPagingQuery {
    public Integer limit;
    public String next;

    private static final Wire.Record<ApiPagingQuery> RECORD = new Wire.Record<ApiPagingQuery>()
            .field(1, Wire.I32, s -> s.limit, (s, v) -> s.limit = v)
            .field(2, Wire.STRING, s -> s.next, (s, v) -> s.next = v);

    public static void write(final BinaryProtocol p, final ApiPagingQuery s) {
        RECORD.write(p, s);
    }

    public static ApiPagingQuery read(final BinaryProtocol p) {
        return RECORD.read(p, new ApiPagingQuery());
    }
}
