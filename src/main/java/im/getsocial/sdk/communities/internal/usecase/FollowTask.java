/*
 * Follows the entities named in the query; the server answers with how many the current user follows afterwards.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.FollowQuery;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.FollowRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class FollowTask extends BaseUseCase {
    public void execute(final FollowQuery query, final Callback<Integer> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            final FollowRequest request = CommunitiesConverter.toFollowRequest(query);
            return getCommunication().call("follow", p -> FollowRequest.write(p, request), p -> p.readI32());
        }, onSuccess, onFailure);
    }
}
