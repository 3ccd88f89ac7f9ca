/* A notification's action button on the wire: its title and the action id it reports. */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class NotificationButton2 {
    public String title;
    public String actionId;

    private static final Wire.Record<NotificationButton2> RECORD = new Wire.Record<NotificationButton2>()
            .field(1, Wire.STRING, s -> s.title, (s, v) -> s.title = v)
            .field(2, Wire.STRING, s -> s.actionId, (s, v) -> s.actionId = v);

    static final Wire.Type<NotificationButton2> TYPE = Wire.record(NotificationButton2::read, NotificationButton2::write);

    public static void write(final BinaryProtocol p, final NotificationButton2 s) {
        RECORD.write(p, s);
    }

    public static NotificationButton2 read(final BinaryProtocol p) {
        return RECORD.read(p, new NotificationButton2());
    }
}
