/*
 * A page of topics.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class GetTopicsResponse {
    /**
     * Each topic is a nested SGTopic record in field 1.
     */
    public List<SGTopic> topics;
    /**
     * Cursor of the following page, field 2.
     */
    public String nextCursor;

    /**
     * One table serves both read and write.
     */
    private static final Wire.Record<GetTopicsResponse> RECORD = new Wire.Record<GetTopicsResponse>()
            .field(1, Wire.list(Wire.record(SGTopic::read, SGTopic::write)), s -> s.topics, (s, v) -> s.topics = v)
            .field(2, Wire.STRING, s -> s.nextCursor, (s, v) -> s.nextCursor = v);

    public static GetTopicsResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetTopicsResponse());
    }

    public static void write(final BinaryProtocol p, final GetTopicsResponse s) {
        RECORD.write(p, s);
    }
}
