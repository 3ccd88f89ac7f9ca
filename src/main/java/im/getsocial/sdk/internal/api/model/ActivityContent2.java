/*
 * The content of an activity or comment in one language: text, media attachments and an optional
 * button.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class ActivityContent2 {
    public String text;
    public List<Attachment> attachments;
    public ActivityButton2 button;

    private static final Wire.Record<ActivityContent2> RECORD = new Wire.Record<ActivityContent2>()
            .field(1, Wire.STRING, s -> s.text, (s, v) -> s.text = v)
            .field(2, Wire.list(Wire.record(Attachment::read, Attachment::write)), s -> s.attachments, (s, v) -> s.attachments = v)
            .field(3, Wire.record(ActivityButton2::read, ActivityButton2::write), s -> s.button, (s, v) -> s.button = v);

    public static void write(final BinaryProtocol p, final ActivityContent2 s) {
        RECORD.write(p, s);
    }

    public static ActivityContent2 read(final BinaryProtocol p) {
        return RECORD.read(p, new ActivityContent2());
    }
}
