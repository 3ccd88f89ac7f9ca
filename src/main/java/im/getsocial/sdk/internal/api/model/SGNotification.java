/*
 * A notification of the current user on the wire: id, status and type names, creation time in
 * Unix seconds, texts, action, buttons and media URLs.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

import java.util.List;

public final class SGNotification {
    public String id;
    public String status;
    public String type;
    /**
     * A 64-bit value carried as field 4 through Wire.I64.
     */
    public Long createdAt;
    public String title;
    public String text;
    /**
     * An SGAction, the same record that activity buttons carry: a type string and a
     * string-to-string data map.
     */
    public SGAction action;
    /**
     * Buttons are encoded through SGNotificationButton.TYPE, which wraps that class's read and
     * write in the same way an inline Wire.record would.
     */
    public List<SGNotificationButton> buttons;
    public String imageUrl;
    public String videoUrl;

    /**
     * Ten fields, numbered 1 to 10 in declaration order. status and type are plain strings here,
     * not integer values.
     */
    private static final Wire.Record<SGNotification> RECORD = new Wire.Record<SGNotification>()
            .field(1, Wire.STRING, s -> s.id, (s, v) -> s.id = v)
            .field(2, Wire.STRING, s -> s.status, (s, v) -> s.status = v)
            .field(3, Wire.STRING, s -> s.type, (s, v) -> s.type = v)
            .field(4, Wire.I64, s -> s.createdAt, (s, v) -> s.createdAt = v)
            .field(5, Wire.STRING, s -> s.title, (s, v) -> s.title = v)
            .field(6, Wire.STRING, s -> s.text, (s, v) -> s.text = v)
            .field(7, Wire.record(SGAction::read, SGAction::write), s -> s.action, (s, v) -> s.action = v)
            .field(8, Wire.list(SGNotificationButton.TYPE), s -> s.buttons, (s, v) -> s.buttons = v)
            .field(9, Wire.STRING, s -> s.imageUrl, (s, v) -> s.imageUrl = v)
            .field(10, Wire.STRING, s -> s.videoUrl, (s, v) -> s.videoUrl = v);

    public static void write(final BinaryProtocol p, final SGNotification s) {
        RECORD.write(p, s);
    }

    /**
     * Each call starts from a new SGNotification, and any field the record does not set keeps
     * null.
     */
    public static SGNotification read(final BinaryProtocol p) {
        return RECORD.read(p, new SGNotification());
    }
}
