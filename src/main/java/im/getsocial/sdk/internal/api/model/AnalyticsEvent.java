/*
 * An analytics event as the SDK sends it: name, properties, the device's time and the time the
 * app was last active.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;
import java.util.Map;

public final class AnalyticsEvent {
    public String name;
    public Map<String, String> properties;
    public Long deviceTime;
    public Long lastActiveTime;

    /**
     * Field ids 1 to 4 fix the wire layout; both times are 64-bit, and EventTracker fills
     * deviceTime with Clock's milliseconds.
     */
    private static final Wire.Record<AnalyticsEvent> RECORD = new Wire.Record<AnalyticsEvent>()
            .field(1, Wire.STRING, s -> s.name, (s, v) -> s.name = v)
            .field(2, Wire.STRING_MAP, s -> s.properties, (s, v) -> s.properties = v)
            .field(3, Wire.I64, s -> s.deviceTime, (s, v) -> s.deviceTime = v)
            .field(4, Wire.I64, s -> s.lastActiveTime, (s, v) -> s.lastActiveTime = v);
    /**
     * The list type reuses this class's read and write for each element, so a list entry has the
     * same layout as a single event.
     */
    private static final Wire.Type<List<AnalyticsEvent>> LIST = Wire.list(Wire.record(AnalyticsEvent::read, AnalyticsEvent::write));

    public static void write(final BinaryProtocol p, final AnalyticsEvent s) {
        RECORD.write(p, s);
    }

    public static AnalyticsEvent read(final BinaryProtocol p) {
        return RECORD.read(p, new AnalyticsEvent());
    }

    public static void writeList(final BinaryProtocol p, final List<AnalyticsEvent> events) {
        // EventDispatcher sends its batches through this for trackAnalyticsEvents; events go out
        // in the order the list holds them.
        LIST.writer.write(p, events);
    }

    public static List<AnalyticsEvent> readList(final BinaryProtocol p) {
        return LIST.reader.read(p);
    }
}
