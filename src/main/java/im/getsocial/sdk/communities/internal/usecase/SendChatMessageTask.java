/*
 * Sends a chat message to the target chat (by chat id or by the other user's id) and returns the
 * sent message.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.ChatId;
import im.getsocial.sdk.communities.ChatMessage;
import im.getsocial.sdk.communities.ChatMessageContent;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.ChatIdRequest;
import im.getsocial.sdk.internal.api.model.ChatMessageRequest;
import im.getsocial.sdk.internal.api.model.GetChatMessageResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class SendChatMessageTask extends BaseUseCase {
    public void execute(final ChatMessageContent content, final ChatId target, final Callback<ChatMessage> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The target converts to a chat id or a user id, and only those two fields are taken
            // from it.
            final ChatIdRequest chat = CommunitiesConverter.toChatIdRequest(target);
            final ChatMessageRequest request = CommunitiesConverter.toChatMessageRequest(content);
            // Both fields are copied even when null, overwriting whatever the content conversion
            // put in chatId or userId, so the target alone decides where the message goes.
            request.chatId = chat.chatId;
            request.userId = chat.userId;
            // The answer is read as GetChatMessageResponse and converted to ChatMessage; that
            // value is what executeAndReturn receives and passes on with onSuccess.
            return CommunitiesConverter.toChatMessage(getCommunication().call("sendChatMessage",
                    p -> ChatMessageRequest.write(p, request), GetChatMessageResponse::read));
        }, onSuccess, onFailure);
    }
}
