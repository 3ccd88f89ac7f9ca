/*
 * Asks the server for the referral data matching a source and its params (e.g. a deep link) and
 * stores the answer in the channel registry, which tells its observer.
 */
package im.getsocial.sdk.invites.internal.request;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.api.model.SGReferralData;
import im.getsocial.sdk.internal.api.model.ReferralDataRequest;
import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.invites.LinkParams;
import im.getsocial.sdk.invites.ReferralData;
import im.getsocial.sdk.invites.internal.params.ReferralSource;
import im.getsocial.sdk.invites.internal.repository.InviteChannelRegistry;

import java.util.Map;

/**
 * Runs the server call and the registry update as one block, so onSuccess is given only once the
 * data is stored.
 */
public class ReferralDataRequester extends BaseUseCase {
    /**
     * The registry stores the answer and passes it to its referralDataObserver, if one is set.
     */
    @Inject
    InviteChannelRegistry channelRegistry;

    public void requestReferralData(final ReferralSource source, final Map<String, Object> params,
                                    final CompletionCallback onSuccess, final FailureCallback onFailure) {
        executeAndComplete(() -> {
            final ReferralDataRequest request = new ReferralDataRequest();
            // The enum's wire number is sent, not its name, so DEEP_LINK goes out as 1.
            request.source = source.value;
            // Only the string values of the params are sent, as LinkParams.getStringValues gives
            // them.
            request.params = LinkParams.getStringValues(params);
            final SGReferralData data = getCommunication().call("requestReferralData", p -> ReferralDataRequest.write(p, request), SGReferralData::read);
            // firstMatch and guaranteedMatch are nullable Booleans, and null counts as false. The
            // ReferralData built here is never null, so the registry always tells an observer that
            // is set.
            channelRegistry.setReferralData(new ReferralData(data.token, data.referrerUserId, data.referrerChannelId,
                    data.firstMatch != null && data.firstMatch, data.guaranteedMatch != null && data.guaranteedMatch, data.linkParams));
        }, onSuccess, onFailure);
    }
}
