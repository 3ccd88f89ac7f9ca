/*
 * Asks for a new promo code: its text (left off to let the server generate one), custom data, the
 * claim limit (0 means none) and the valid time window in seconds (left off means no bound).
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

import java.util.Map;

public final class CreatePromoCodeRequest {
    public String code;
    public Map<String, String> data;
    public Integer maxClaimCount;
    public Long startDate;
    public Long endDate;

    private static final Wire.Record<CreatePromoCodeRequest> RECORD = new Wire.Record<CreatePromoCodeRequest>()
            .field(1, Wire.STRING, s -> s.code, (s, v) -> s.code = v)
            .field(2, Wire.STRING_MAP, s -> s.data, (s, v) -> s.data = v)
            .field(3, Wire.I32, s -> s.maxClaimCount, (s, v) -> s.maxClaimCount = v)
            .field(4, Wire.I64, s -> s.startDate, (s, v) -> s.startDate = v)
            .field(5, Wire.I64, s -> s.endDate, (s, v) -> s.endDate = v);

    public static void write(final BinaryProtocol p, final CreatePromoCodeRequest s) {
        RECORD.write(p, s);
    }

    public static CreatePromoCodeRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new CreatePromoCodeRequest());
    }
}
