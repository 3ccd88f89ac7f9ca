/*
 * The button of an activity: a title and the action it triggers.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class ActivityButton2 {
    public String title;
    public Action2 action;

    private static final Wire.Record<ActivityButton2> RECORD = new Wire.Record<ActivityButton2>()
            .field(1, Wire.STRING, s -> s.title, (s, v) -> s.title = v)
            .field(2, Wire.record(Action2::read, Action2::write), s -> s.action, (s, v) -> s.action = v);

    public static void write(final BinaryProtocol p, final ActivityButton2 s) {
        RECORD.write(p, s);
    }

    public static ActivityButton2 read(final BinaryProtocol p) {
        return RECORD.read(p, new ActivityButton2());
    }
}
