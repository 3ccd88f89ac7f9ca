/*
 * A promo code as the server sends it: text, custom data, claim limit and count, the valid time
 * window in seconds (0 or absent means no bound), and whether it is enabled and claimable now.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

import java.util.Map;

public final class SGPromoCode {
    public String code;
    public Map<String, String> data;
    public Integer maxClaimCount;
    public Long startDate;
    public Long endDate;
    public Integer claimCount;
    public Boolean enabled;
    public Boolean claimable;

    private static final Wire.Record<SGPromoCode> RECORD = new Wire.Record<SGPromoCode>()
            .field(1, Wire.STRING, s -> s.code, (s, v) -> s.code = v)
            .field(2, Wire.STRING_MAP, s -> s.data, (s, v) -> s.data = v)
            .field(3, Wire.I32, s -> s.maxClaimCount, (s, v) -> s.maxClaimCount = v)
            .field(4, Wire.I64, s -> s.startDate, (s, v) -> s.startDate = v)
            .field(5, Wire.I64, s -> s.endDate, (s, v) -> s.endDate = v)
            .field(6, Wire.I32, s -> s.claimCount, (s, v) -> s.claimCount = v)
            .field(7, Wire.BOOL, s -> s.enabled, (s, v) -> s.enabled = v)
            .field(8, Wire.BOOL, s -> s.claimable, (s, v) -> s.claimable = v);

    public static void write(final BinaryProtocol p, final SGPromoCode s) {
        RECORD.write(p, s);
    }

    public static SGPromoCode read(final BinaryProtocol p) {
        return RECORD.read(p, new SGPromoCode());
    }
}
