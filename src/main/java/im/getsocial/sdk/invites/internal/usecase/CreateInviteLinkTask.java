/*
 * Creates an invite link without a channel and gives its referral URL.
 */
package im.getsocial.sdk.invites.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.Result;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.internal.communication.ApiException;
import im.getsocial.sdk.invites.internal.model.InviteLinkData;

import java.util.Map;

public final class CreateInviteLinkTask extends BaseUseCase {
    public void execute(final Map<String, Object> linkParams, final Callback<String> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // A null first argument creates the link with no channel. The call reports failure
            // through the Result instead of throwing.
            final Result result = getCommunication().createInviteUrl(null, linkParams);
            // A failed Result becomes an ApiException, so this task fails by throwing from its
            // block, as the other tasks' failing calls do.
            if (!result.isSuccess()) {
                throw new ApiException(result.getError());
            }
            // On success the value is taken to be an InviteLinkData, and only its referral URL is
            // returned.
            return ((InviteLinkData) result.getValue()).getReferralUrl();
        }, onSuccess, onFailure);
    }
}
