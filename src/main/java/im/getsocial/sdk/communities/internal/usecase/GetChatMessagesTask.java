/*
 * Fetches one page of the messages of a chat, before or after the query's cursor.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.ChatMessagesPagingQuery;
import im.getsocial.sdk.communities.ChatMessagesPagingResult;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.ChatMessagesRequest;
import im.getsocial.sdk.internal.api.model.GetChatMessagesResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class GetChatMessagesTask extends BaseUseCase {
    public void execute(final ChatMessagesPagingQuery query, final Callback<ChatMessagesPagingResult> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The query is turned into a ChatMessagesRequest before the call; the writer lambda
            // then only serialises the prepared request.
            final ChatMessagesRequest request = CommunitiesConverter.toChatMessagesRequest(query);
            // The result is a ChatMessagesPagingResult built by its own converter, not the generic
            // PagingResult that most other paged tasks here return.
            return CommunitiesConverter.toChatMessagesPagingResult(getCommunication().call("getChatMessages",
                    p -> ChatMessagesRequest.write(p, request), GetChatMessagesResponse::read));
        }, onSuccess, onFailure);
    }
}
