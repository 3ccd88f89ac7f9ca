/*
 * The content of an activity or comment in one language: text, media attachments and an optional
 * button.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class SGActivityContent {
    public String text;
    /**
     * Each attachment is written and read by Attachment's own record inside a list type.
     */
    public List<Attachment> attachments;
    /**
     * An SGActivityButton is itself a title plus an SGAction. The reference is null on a fresh
     * instance until the record sets it.
     */
    public SGActivityButton button;

    /**
     * The field order is text, then attachments, then button. Write and read both use this record,
     * so the two stay in step.
     */
    private static final Wire.Record<SGActivityContent> RECORD = new Wire.Record<SGActivityContent>()
            .field(1, Wire.STRING, s -> s.text, (s, v) -> s.text = v)
            .field(2, Wire.list(Wire.record(Attachment::read, Attachment::write)), s -> s.attachments, (s, v) -> s.attachments = v)
            .field(3, Wire.record(SGActivityButton::read, SGActivityButton::write), s -> s.button, (s, v) -> s.button = v);

    public static void write(final BinaryProtocol p, final SGActivityContent s) {
        RECORD.write(p, s);
    }

    public static SGActivityContent read(final BinaryProtocol p) {
        return RECORD.read(p, new SGActivityContent());
    }
}
