/*
 * An action on the wire, as carried by an activity button: its type and string data.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class Action2 {
    public String type;
    public Map<String, String> data;

    private static final Wire.Record<Action2> RECORD = new Wire.Record<Action2>()
            .field(1, Wire.STRING, s -> s.type, (s, v) -> s.type = v)
            .field(2, Wire.STRING_MAP, s -> s.data, (s, v) -> s.data = v);

    public static void write(final BinaryProtocol p, final Action2 s) {
        RECORD.write(p, s);
    }

    public static Action2 read(final BinaryProtocol p) {
        return RECORD.read(p, new Action2());
    }
}
