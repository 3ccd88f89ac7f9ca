/*
 * Fetches one activity by its id.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.GetActivityResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class GetActivityTask extends BaseUseCase {
    public void execute(final String id, final Callback<GetSocialActivity> onSuccess, final FailureCallback onFailure) {
        // Only the id is written, as a bare string with no request object. The reply type is
        // GetActivityResponse, which posting also reads, so both go through the same toActivity.
        executeAndReturn(() -> CommunitiesConverter.toActivity(getCommunication().call("getActivity",
                p -> p.writeString(id), GetActivityResponse::read)), onSuccess, onFailure);
    }
}
