/* Creates a promo code on the server and answers with it. */
package im.getsocial.sdk.promocodes.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.api.model.CreatePromoCodeRequest;
import im.getsocial.sdk.internal.api.model.SGPromoCode;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.promocodes.PromoCode;
import im.getsocial.sdk.promocodes.PromoCodeContent;
import im.getsocial.sdk.promocodes.internal.PromoCodeConverter;

public final class CreatePromoCodeTask extends BaseUseCase {
    /**
     * The answer is the code as the server created it, so a field the content left open, such as a
     * code text the server picks, shows up in it.
     */
    public void execute(final PromoCodeContent content, final Callback<PromoCode> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // toRequest turns the Date bounds into whole seconds, so a start of 1,500 ms is sent
            // as 1; a null date stays null.
            final CreatePromoCodeRequest request = PromoCodeConverter.toRequest(content);
            // toPromoCode fills gaps in the SGPromoCode reply: missing numbers become 0, missing
            // flags become false and missing data becomes an empty map.
            return PromoCodeConverter.toPromoCode(getCommunication().call("createPromoCode",
                    p -> CreatePromoCodeRequest.write(p, request), SGPromoCode::read));
        }, onSuccess, onFailure);
    }
}
