/*
 * Fetches one page of users suggested as friends of the current user.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.common.SimplePagingQuery;
import im.getsocial.sdk.communities.SuggestedFriend;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.GetSuggestedFriendsResponse;
import im.getsocial.sdk.internal.api.model.SimplePagingRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class GetSuggestedFriendsTask extends BaseUseCase {
    public void execute(final SimplePagingQuery query, final Callback<PagingResult<SuggestedFriend>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // This is the same SimplePagingRequest conversion the chat list uses, so the query
            // supplies only paging and no filter.
            final SimplePagingRequest request = CommunitiesConverter.toSimplePagingRequest(query);
            // The reply is read as GetSuggestedFriendsResponse and converted into a PagingResult
            // of SuggestedFriend, not of plain User.
            return CommunitiesConverter.toSuggestedFriends(getCommunication().call("getSuggestedFriends",
                    p -> SimplePagingRequest.write(p, request), GetSuggestedFriendsResponse::read));
        }, onSuccess, onFailure);
    }
}
