/*
 * Fetches one page of the current user's chats.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.common.SimplePagingQuery;
import im.getsocial.sdk.communities.Chat;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.GetChatsResponse;
import im.getsocial.sdk.internal.api.model.SimplePagingRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class GetChatsTask extends BaseUseCase {
    public void execute(final SimplePagingQuery query, final Callback<PagingResult<Chat>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // SimplePagingQuery carries paging only, with no filter. GetSuggestedFriendsTask uses
            // the same toSimplePagingRequest conversion and the same request type.
            final SimplePagingRequest request = CommunitiesConverter.toSimplePagingRequest(query);
            // The reply is read as GetChatsResponse, and toChats turns it into a PagingResult of
            // Chat.
            return CommunitiesConverter.toChats(getCommunication().call("getChats",
                    p -> SimplePagingRequest.write(p, request), GetChatsResponse::read));
        }, onSuccess, onFailure);
    }
}
