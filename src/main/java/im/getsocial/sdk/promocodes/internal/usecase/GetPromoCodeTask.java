/* Looks up a promo code by its text and answers with it. */
package im.getsocial.sdk.promocodes.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.api.model.SGPromoCode;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.promocodes.PromoCode;
import im.getsocial.sdk.promocodes.internal.PromoCodeConverter;

public final class GetPromoCodeTask extends BaseUseCase {
    /**
     * The code text alone is the request, written as one string, and the reply goes through the
     * same toPromoCode defaults that claim and create use.
     */
    public void execute(final String code, final Callback<PromoCode> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> PromoCodeConverter.toPromoCode(getCommunication().call("getPromoCode",
                p -> p.writeString(code), SGPromoCode::read)), onSuccess, onFailure);
    }
}
