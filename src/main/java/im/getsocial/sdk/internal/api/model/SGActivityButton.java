/*
 * The button of an activity: a title and the action it triggers.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class SGActivityButton {
    public String title;
    /**
     * An SGAction holds the action type as a string and its data as a string-to-string map.
     */
    public SGAction action;

    /**
     * The title is field 1 and the action is field 2. The action is written and read by SGAction's
     * own record.
     */
    private static final Wire.Record<SGActivityButton> RECORD = new Wire.Record<SGActivityButton>()
            .field(1, Wire.STRING, s -> s.title, (s, v) -> s.title = v)
            .field(2, Wire.record(SGAction::read, SGAction::write), s -> s.action, (s, v) -> s.action = v);

    public static void write(final BinaryProtocol p, final SGActivityButton s) {
        RECORD.write(p, s);
    }

    public static SGActivityButton read(final BinaryProtocol p) {
        return RECORD.read(p, new SGActivityButton());
    }
}
