/*
 * A plain list of strings, such as tags.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class StringListResponse {
    public List<String> values;

    /**
     * One field: id 1, a list of strings. If the server leaves it out, values stays null;
     * CollectionConverters.toList turns that into an empty list.
     */
    private static final Wire.Record<StringListResponse> RECORD = new Wire.Record<StringListResponse>()
            .field(1, Wire.list(Wire.STRING), s -> s.values, (s, v) -> s.values = v);

    public static StringListResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new StringListResponse());
    }

    public static void write(final BinaryProtocol p, final StringListResponse s) {
        RECORD.write(p, s);
    }
}
