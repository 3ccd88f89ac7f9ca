/* Which chat's messages to get. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Wraps one ChatId under the JSON key chatId, read through getChatId; the constructor is private.
 */
public final class ChatMessagesQuery {
    @Key("chatId")
    private ChatId chatId;

    private ChatMessagesQuery() {
    }

    public ChatId getChatId() {
        return chatId;
    }
}
