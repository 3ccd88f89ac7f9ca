/*
 * Asks for the referral data matching a source (ReferralSource value) and its params, e.g. the
 * deep link under "link".
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class ReferralDataRequest {
    public Integer source;
    public Map<String, String> params;

    private static final Wire.Record<ReferralDataRequest> RECORD = new Wire.Record<ReferralDataRequest>()
            .field(1, Wire.I32, s -> s.source, (s, v) -> s.source = v)
            .field(2, Wire.STRING_MAP, s -> s.params, (s, v) -> s.params = v);

    public static void write(final BinaryProtocol p, final ReferralDataRequest s) {
        RECORD.write(p, s);
    }

    public static ReferralDataRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new ReferralDataRequest());
    }
}
