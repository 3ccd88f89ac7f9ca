/*
 * An action on the wire, as carried by an activity button: its type and string data.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class SGAction {
    public String type;
    public Map<String, String> data;

    private static final Wire.Record<SGAction> RECORD = new Wire.Record<SGAction>()
            .field(1, Wire.STRING, s -> s.type, (s, v) -> s.type = v)
            .field(2, Wire.STRING_MAP, s -> s.data, (s, v) -> s.data = v);

    public static void write(final BinaryProtocol p, final SGAction s) {
        RECORD.write(p, s);
    }

    public static SGAction read(final BinaryProtocol p) {
        return RECORD.read(p, new SGAction());
    }
}
