/* A new status name for the given notifications of the current user. */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

import java.util.List;

public final class SetNotificationsStatusRequest {
    public String status;
    public List<String> ids;

    /**
     * status goes as free text under id 1; ids goes as a string list under id 2, with its size in
     * the list header.
     */
    private static final Wire.Record<SetNotificationsStatusRequest> RECORD = new Wire.Record<SetNotificationsStatusRequest>()
            .field(1, Wire.STRING, s -> s.status, (s, v) -> s.status = v)
            .field(2, Wire.list(Wire.STRING), s -> s.ids, (s, v) -> s.ids = v);

    public static void write(final BinaryProtocol p, final SetNotificationsStatusRequest s) {
        RECORD.write(p, s);
    }

    /**
     * A message without ids leaves the list null; nothing is defaulted.
     */
    public static SetNotificationsStatusRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new SetNotificationsStatusRequest());
    }
}
