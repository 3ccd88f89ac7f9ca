/* Claims a promo code for the current user and answers with the code as it stands after the claim. */
package im.getsocial.sdk.promocodes.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.api.model.SGPromoCode;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.promocodes.PromoCode;
import im.getsocial.sdk.promocodes.internal.PromoCodeConverter;

public final class ClaimPromoCodeTask extends BaseUseCase {
    public void execute(final String code, final Callback<PromoCode> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> PromoCodeConverter.toPromoCode(getCommunication().call("claimPromoCode",
                p -> p.writeString(code), SGPromoCode::read)), onSuccess, onFailure);
    }
}
