/*
 * Fetches one page of the users who reacted to the entity in the query, with their reactions.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.ReactionsQuery;
import im.getsocial.sdk.communities.UserReactions;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.GetUserReactionsResponse;
import im.getsocial.sdk.internal.api.model.ReactionsRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class GetReactionsTask extends BaseUseCase {
    public void execute(final PagingQuery<ReactionsQuery> query, final Callback<PagingResult<UserReactions>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The query is converted to a ReactionsRequest up front, including its page position.
            final ReactionsRequest request = CommunitiesConverter.toReactionsRequest(query);
            // The reply is read as GetUserReactionsResponse, and toUserReactionsPage groups it
            // into a PagingResult of UserReactions, one entry per user.
            return CommunitiesConverter.toUserReactionsPage(getCommunication().call("getReactions",
                    p -> ReactionsRequest.write(p, request), GetUserReactionsResponse::read));
        }, onSuccess, onFailure);
    }
}
