/*
 * Referral data as the server matches it: invite token, referrer and channel, match flags and the
 * link params.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class SGReferralData {
    public String token;
    public String referrerUserId;
    public String referrerChannelId;
    public Boolean firstMatch;
    public Boolean guaranteedMatch;
    public Map<String, String> linkParams;

    /**
     * Field ids 1 to 6 and their type codes fix the wire layout, so changing an id or a type
     * breaks exchange with the server; a field received under another type code is skipped rather
     * than read.
     */
    private static final Wire.Record<SGReferralData> RECORD = new Wire.Record<SGReferralData>()
            .field(1, Wire.STRING, s -> s.token, (s, v) -> s.token = v)
            .field(2, Wire.STRING, s -> s.referrerUserId, (s, v) -> s.referrerUserId = v)
            .field(3, Wire.STRING, s -> s.referrerChannelId, (s, v) -> s.referrerChannelId = v)
            .field(4, Wire.BOOL, s -> s.firstMatch, (s, v) -> s.firstMatch = v)
            .field(5, Wire.BOOL, s -> s.guaranteedMatch, (s, v) -> s.guaranteedMatch = v)
            .field(6, Wire.STRING_MAP, s -> s.linkParams, (s, v) -> s.linkParams = v);

    public static void write(final BinaryProtocol p, final SGReferralData s) {
        RECORD.write(p, s);
    }

    /**
     * Fills a fresh instance, so any field the message leaves out stays null, linkParams included;
     * callers cannot count on an empty map.
     */
    public static SGReferralData read(final BinaryProtocol p) {
        return RECORD.read(p, new SGReferralData());
    }
}
