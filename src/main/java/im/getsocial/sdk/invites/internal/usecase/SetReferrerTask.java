/*
 * Sets who referred the current user, with the referral event and its custom data.
 */
package im.getsocial.sdk.invites.internal.usecase;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.CommunityRequestMapper;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.internal.api.model.SetReferrerRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

import java.util.Map;

public final class SetReferrerTask extends BaseUseCase {
    public void execute(final UserId referrer, final String eventName, final Map<String, String> customData,
                        final CompletionCallback onSuccess, final FailureCallback onFailure) {
        executeAndComplete(() -> {
            final SetReferrerRequest request = new SetReferrerRequest();
            // The public UserId is mapped to the request's model by CommunityRequestMapper.
            request.referrerId = CommunityRequestMapper.toUserIdModel(referrer);
            request.eventName = eventName;
            // The map is put into the request as given, without copying.
            request.customData = customData;
            // The reader returns null, so the response body is not read. Success means the call
            // returned without throwing.
            getCommunication().call("setReferrer", p -> SetReferrerRequest.write(p, request), p -> null);
        }, onSuccess, onFailure);
    }
}
