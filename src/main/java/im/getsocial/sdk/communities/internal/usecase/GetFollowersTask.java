/*
 * Fetches one page of the followers of the entity in the query, or the number of its followers.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.FollowersQuery;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.GetFollowersRequest;
import im.getsocial.sdk.internal.api.model.GetUsersResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

/**
 * Both overloads send a GetFollowersRequest. The PagingQuery overload asks getFollowers for a page
 * of users, while the FollowersQuery overload asks getFollowersCount for a number.
 */
public final class GetFollowersTask extends BaseUseCase {
    public void execute(final PagingQuery<FollowersQuery> query, final Callback<PagingResult<User>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // Here the request is built from the whole PagingQuery. The count overload builds it
            // from the FollowersQuery alone, through toFollowersRequest.
            final GetFollowersRequest request = CommunitiesConverter.toFollowersPagingRequest(query);
            // Followers come back as GetUsersResponse, the same reply type findUsers reads, so
            // both go through toUsers.
            return CommunitiesConverter.toUsers(getCommunication().call("getFollowers",
                    p -> GetFollowersRequest.write(p, request), GetUsersResponse::read));
        }, onSuccess, onFailure);
    }

    public void execute(final FollowersQuery query, final Callback<Integer> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            final GetFollowersRequest request = CommunitiesConverter.toFollowersRequest(query);
            // The reply is read straight off the protocol as one 32-bit integer and autoboxed to
            // Integer. No converter runs on it.
            return getCommunication().call("getFollowersCount", p -> GetFollowersRequest.write(p, request), p -> p.readI32());
        }, onSuccess, onFailure);
    }
}
