/*
 * A user linked by a referral, with the referral event, its time in seconds and its custom data.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class SGReferredUser {
    public SGUser user;
    public String event;
    /**
     * Boxed, so a time the server did not send reads as null rather than 0, and write leaves it
     * off again.
     */
    public Long eventDate;
    public Map<String, String> eventData;

    /**
     * The user is a nested record (type code 12) encoded by SGUser's own read and write, so
     * SGUser's field layout travels inside this message.
     */
    private static final Wire.Record<SGReferredUser> RECORD = new Wire.Record<SGReferredUser>()
            .field(1, Wire.record(SGUser::read, SGUser::write), s -> s.user, (s, v) -> s.user = v)
            .field(2, Wire.STRING, s -> s.event, (s, v) -> s.event = v)
            .field(3, Wire.I64, s -> s.eventDate, (s, v) -> s.eventDate = v)
            .field(4, Wire.STRING_MAP, s -> s.eventData, (s, v) -> s.eventData = v);

    public static void write(final BinaryProtocol p, final SGReferredUser s) {
        RECORD.write(p, s);
    }

    /**
     * Fills a fresh instance; fields the message omits stay null.
     */
    public static SGReferredUser read(final BinaryProtocol p) {
        return RECORD.read(p, new SGReferredUser());
    }
}
