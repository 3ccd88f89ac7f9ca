/*
 * Fetches one page of the friends of the user named in the query.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.FriendsQuery;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.FriendsRequest;
import im.getsocial.sdk.internal.api.model.GetFriendsResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class GetFriendsTask extends BaseUseCase {
    public void execute(final PagingQuery<FriendsQuery> query, final Callback<PagingResult<User>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The request type is FriendsRequest, shared with the friends count. Here it is built
            // from the PagingQuery, so it also carries the page position.
            final FriendsRequest request = CommunitiesConverter.toFriendsPagingRequest(query);
            // The reply type GetFriendsResponse differs from the GetUsersResponse used for
            // followers, so it has its own converter, toFriends.
            return CommunitiesConverter.toFriends(getCommunication().call("getFriends",
                    p -> FriendsRequest.write(p, request), GetFriendsResponse::read));
        }, onSuccess, onFailure);
    }
}
