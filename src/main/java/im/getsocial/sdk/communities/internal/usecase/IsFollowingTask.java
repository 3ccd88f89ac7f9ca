/*
 * Asks whether the given user follows each entity named in the query; ids the server leaves out
 * count as not followed.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.FollowQuery;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.FollowStatusResponse;
import im.getsocial.sdk.internal.api.model.FollowUserRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

import java.util.Map;

public final class IsFollowingTask extends BaseUseCase {
    public void execute(final UserId userId, final FollowQuery query, final Callback<Map<String, Boolean>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The user id goes into the request next to the query's ids, so the check is made for
            // that user, who need not be the current one.
            final FollowUserRequest request = CommunitiesConverter.toFollowUserRequest(query, userId);
            // request.ids, the ids as sent, are passed to toStatusMap along with the reply, so the
            // map can hold an entry for each requested id, including ids the reply leaves out.
            return CommunitiesConverter.toStatusMap(request.ids, getCommunication().call("isFollowing",
                    p -> FollowUserRequest.write(p, request), FollowStatusResponse::read));
        }, onSuccess, onFailure);
    }
}
