/* A page of chat messages with the cursors for newer and older messages and for reloading this page. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.List;

public final class ChatMessagesPagingResult {
    @Key("messages")
    private final List<ChatMessage> messages;
    @Key("nextMessagesCursor")
    private final String nextMessagesCursor;
    @Key("previousMessagesCursor")
    private final String previousMessagesCursor;
    @Key("refreshCursor")
    private final String refreshCursor;

    public ChatMessagesPagingResult(final List<ChatMessage> messages, final String nextMessagesCursor,
                                    final String previousMessagesCursor, final String refreshCursor) {
        this.messages = messages;
        this.nextMessagesCursor = nextMessagesCursor;
        this.previousMessagesCursor = previousMessagesCursor;
        this.refreshCursor = refreshCursor;
    }
}
