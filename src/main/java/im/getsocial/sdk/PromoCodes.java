/*
 * Public entry point for promo codes: create one from content, look one up by its text, or claim
 * one for the current user. Each call runs on the server and answers with the promo code.
 */
package im.getsocial.sdk;

import im.getsocial.sdk.promocodes.PromoCode;
import im.getsocial.sdk.promocodes.PromoCodeContent;
import im.getsocial.sdk.promocodes.internal.usecase.ClaimPromoCodeTask;
import im.getsocial.sdk.promocodes.internal.usecase.CreatePromoCodeTask;
import im.getsocial.sdk.promocodes.internal.usecase.GetPromoCodeTask;

public final class PromoCodes {
    private PromoCodes() {
    }

    public static void create(final PromoCodeContent content, final Callback<PromoCode> onSuccess, final FailureCallback onFailure) {
        new CreatePromoCodeTask().execute(content, onSuccess, onFailure);
    }

    public static void get(final String code, final Callback<PromoCode> onSuccess, final FailureCallback onFailure) {
        new GetPromoCodeTask().execute(code, onSuccess, onFailure);
    }

    public static void claim(final String code, final Callback<PromoCode> onSuccess, final FailureCallback onFailure) {
        new ClaimPromoCodeTask().execute(code, onSuccess, onFailure);
    }
}
