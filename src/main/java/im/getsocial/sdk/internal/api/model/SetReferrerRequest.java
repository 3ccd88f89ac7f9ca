/*
 * Sets the current user's referrer for a referral event, with custom data.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class SetReferrerRequest {
    public String referrerId;
    public String eventName;
    public Map<String, String> customData;

    /**
     * Ids 1 to 3 fix the layout; a null customData is left off the message instead of being sent
     * as an empty map.
     */
    private static final Wire.Record<SetReferrerRequest> RECORD = new Wire.Record<SetReferrerRequest>()
            .field(1, Wire.STRING, s -> s.referrerId, (s, v) -> s.referrerId = v)
            .field(2, Wire.STRING, s -> s.eventName, (s, v) -> s.eventName = v)
            .field(3, Wire.STRING_MAP, s -> s.customData, (s, v) -> s.customData = v);

    public static void write(final BinaryProtocol p, final SetReferrerRequest s) {
        RECORD.write(p, s);
    }

    /**
     * Fills a fresh request; fields the message omits, or sends with another type code, stay null.
     */
    public static SetReferrerRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new SetReferrerRequest());
    }
}
