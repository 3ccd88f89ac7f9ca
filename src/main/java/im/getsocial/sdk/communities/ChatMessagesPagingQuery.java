/*
 * A page of chat messages: the chat, and the cursor of newer (next) or older (previous) messages
 * to get from; with neither the newest messages come.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class ChatMessagesPagingQuery {
    @Key("query")
    private ChatMessagesQuery query;
    @Key("nextMessagesCursor")
    private String nextMessagesCursor;
    @Key("previousMessagesCursor")
    private String previousMessagesCursor;

    private ChatMessagesPagingQuery() {
    }

    public ChatMessagesQuery getQuery() {
        return query;
    }

    public String getNextMessagesCursor() {
        return nextMessagesCursor;
    }

    public String getPreviousMessagesCursor() {
        return previousMessagesCursor;
    }
}
