/*
 * Fetches one chat of the current user, addressed by chat id or by the other user's id.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.Chat;
import im.getsocial.sdk.communities.ChatId;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.ChatIdRequest;
import im.getsocial.sdk.internal.api.model.GetChatResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class GetChatTask extends BaseUseCase {
    public void execute(final ChatId chatId, final Callback<Chat> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // toChatIdRequest produces the single ChatIdRequest shape that getChat takes,
            // whichever form the ChatId was built from. One call path therefore serves both ways
            // of addressing a chat.
            final ChatIdRequest request = CommunitiesConverter.toChatIdRequest(chatId);
            // The reply is read as GetChatResponse and converted to the public Chat.
            return CommunitiesConverter.toChat(getCommunication().call("getChat",
                    p -> ChatIdRequest.write(p, request), GetChatResponse::read));
        }, onSuccess, onFailure);
    }
}
