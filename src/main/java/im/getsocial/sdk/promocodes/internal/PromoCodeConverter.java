/*
 * Turns promo code content into the create request and the server's promo code into the public
 * one. Dates travel as seconds; a missing date or number becomes 0 and a missing flag false.
 */
package im.getsocial.sdk.promocodes.internal;

import im.getsocial.sdk.internal.api.model.CreatePromoCodeRequest;
import im.getsocial.sdk.internal.api.model.SGPromoCode;
import im.getsocial.sdk.promocodes.PromoCode;
import im.getsocial.sdk.promocodes.PromoCodeContent;

import java.util.Date;
import java.util.HashMap;

public final class PromoCodeConverter {
    private PromoCodeConverter() {
    }

    public static CreatePromoCodeRequest toRequest(final PromoCodeContent content) {
        final CreatePromoCodeRequest request = new CreatePromoCodeRequest();
        request.code = content.getCode();
        request.data = content.getData();
        request.maxClaimCount = content.getMaxClaimCount();
        request.startDate = toSeconds(content.getStartDate());
        request.endDate = toSeconds(content.getEndDate());
        return request;
    }

    public static PromoCode toPromoCode(final SGPromoCode code) {
        return new PromoCode(code.code,
                code.data == null ? new HashMap<>() : code.data,
                code.maxClaimCount == null ? 0 : code.maxClaimCount,
                code.startDate == null ? 0 : code.startDate,
                code.endDate == null ? 0 : code.endDate,
                code.claimCount == null ? 0 : code.claimCount,
                Boolean.TRUE.equals(code.enabled),
                Boolean.TRUE.equals(code.claimable));
    }

    private static Long toSeconds(final Date date) {
        return date == null ? null : date.getTime() / 1000;
    }
}
