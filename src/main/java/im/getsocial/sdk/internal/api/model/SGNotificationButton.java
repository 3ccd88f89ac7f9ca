/* A notification's action button on the wire: its title and the action id it reports. */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class SGNotificationButton {
    public String title;
    public String actionId;

    /**
     * Two string fields, title then actionId, shared by write and read.
     */
    private static final Wire.Record<SGNotificationButton> RECORD = new Wire.Record<SGNotificationButton>()
            .field(1, Wire.STRING, s -> s.title, (s, v) -> s.title = v)
            .field(2, Wire.STRING, s -> s.actionId, (s, v) -> s.actionId = v);

    /**
     * A shared wire type for this record, declared after RECORD. The buttons list in
     * SGNotification uses it instead of building its own Wire.record.
     */
    static final Wire.Type<SGNotificationButton> TYPE = Wire.record(SGNotificationButton::read, SGNotificationButton::write);

    public static void write(final BinaryProtocol p, final SGNotificationButton s) {
        RECORD.write(p, s);
    }

    public static SGNotificationButton read(final BinaryProtocol p) {
        return RECORD.read(p, new SGNotificationButton());
    }
}
