/*
 * Tests chat messaging through Communities: sending to a user or to an existing chat, reading a
 * chat, paging its messages with cursors, listing chats, and the error codes for bad targets.
 * Queries and content are built from lenient JSON with GroupsTest.parse. Results are turned back
 * into JSONObject with GroupsTest.json, so fields can be asserted by name. Each test creates fresh
 * users in stub.state, so chats from other tests do not mix in.
 */
package im.getsocial.sdk;

import static im.getsocial.sdk.GroupsTest.json;
import static im.getsocial.sdk.GroupsTest.parse;
import static org.junit.Assert.assertEquals;

import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.common.SimplePagingQuery;
import im.getsocial.sdk.communities.*;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class ChatsTest extends SdkTest {
    private static ChatId toUser(final String userId) {
        // A ChatId that targets a user. Both sending to it and getChat with it resolve to the
        // one-to-one chat with that user.
        return parse("{userId:{id:'" + userId + "'}}", ChatId.class);
    }

    private static JSONObject send(final String text, final ChatId target) throws JSONException {
        // The text is repeated in the attachment URL and in property k, so every part of a sent
        // message can be matched to its text.
        final ChatMessageContent content = parse("{text:'" + text + "',attachments:[{imageUrl:'http://i/" + text + "'}],properties:{k:'" + text + "'}}", ChatMessageContent.class);
        return json(SdkTest.<ChatMessage>success((s, f) -> Communities.sendChatMessage(content, target, s, f)));
    }

    private static JSONObject messages(final String chatId, final String cursors) throws JSONException {
        final ChatMessagesPagingQuery query = parse("{query:{chatId:{id:'" + chatId + "'}}" + cursors + "}", ChatMessagesPagingQuery.class);
        return json(SdkTest.<ChatMessagesPagingResult>success((s, f) -> Communities.getChatMessages(query, s, f)));
    }

    private static String texts(final JSONObject page) throws JSONException {
        final JSONArray messages = page.getJSONArray("messages");
        // Texts are concatenated in page order, so a page holding messages "2" to "6" reads
        // "23456".
        String texts = "";
        for (int i = 0; i < messages.length(); i++) {
            texts += messages.getJSONObject(i).getString("text");
        }
        return texts;
    }

    private static JSONObject chat(final ChatId id) throws JSONException {
        return json(SdkTest.<Chat>success((s, f) -> Communities.getChat(id, s, f)));
    }

    @Test
    public void sendChatMessageToUsersAndExistingChat() throws JSONException {
        // Runs twice with a new user each time, so the second round checks that a new chat can be
        // opened while another already exists.
        for (int i = 0; i < 2; i++) {
            final String other = stub.state.newUser(APP_ID).id;
            final JSONObject first = send("hi" + i, toUser(other));
            assertEquals("hi" + i, first.getJSONObject("properties").getString("k"));
            assertEquals("http://i/hi" + i, first.getJSONArray("attachments").getJSONObject(0).getString("imageUrl"));
            assertEquals(GetSocial.getCurrentUser().getId(), first.getJSONObject("author").getString("id"));
            final String chatId = chat(toUser(other)).getString("id");
            // Replies by chat id instead of by user. The chat's lastMessage must then be this
            // reply, and otherMember must still be the user.
            send("re", parse("{id:'" + chatId + "'}", ChatId.class));
            final JSONObject chat = chat(parse("{id:'" + chatId + "'}", ChatId.class));
            assertEquals("re", chat.getJSONObject("lastMessage").getString("text"));
            assertEquals(other, chat.getJSONObject("otherMember").getString("id"));
        }
    }

    @Test
    public void getChatMessagesPagesBackAndForth() throws JSONException {
        final ChatId target = toUser(stub.state.newUser(APP_ID).id);
        for (int i = 0; i < 7; i++) {
            send(String.valueOf(i), target);
        }
        final String chatId = chat(target).getString("id");
        // With no cursor the newest page comes back. Seven messages, 0 to 6, give the last five,
        // "23456", and an empty next cursor because nothing is newer.
        final JSONObject latest = messages(chatId, "");
        assertEquals("23456", texts(latest));
        assertEquals("", latest.getString("nextMessagesCursor"));
        // The previous cursor steps back to the remaining "01". An empty previous cursor then
        // marks the oldest page.
        final JSONObject older = messages(chatId, ",previousMessagesCursor:'" + latest.getString("previousMessagesCursor") + "'");
        assertEquals("01", texts(older));
        assertEquals("", older.getString("previousMessagesCursor"));
        // Going forward from the older page returns the same newest page, "23456".
        assertEquals("23456", texts(messages(chatId, ",nextMessagesCursor:'" + older.getString("nextMessagesCursor") + "'")));
        send("7", target);
        // The first page's refresh cursor fetches only messages sent after that page was read,
        // here just "7".
        assertEquals("7", texts(messages(chatId, ",nextMessagesCursor:'" + latest.getString("refreshCursor") + "'")));
    }

    @Test
    public void getChatsPagesLatestFirst() throws JSONException {
        final String[] others = {stub.state.newUser(APP_ID).id, stub.state.newUser(APP_ID).id};
        send("a", toUser(others[0]));
        send("b", toUser(others[1]));
        // With pages of one chat each, the most recently messaged user comes first and the next
        // cursor yields the other.
        final PagingResult<Chat> first = success((s, f) -> Communities.getChats(SimplePagingQuery.simple(1), s, f));
        final PagingResult<Chat> second = success((s, f) -> Communities.getChats((SimplePagingQuery) SimplePagingQuery.simple(1).next(first.getNextCursor()), s, f));
        assertEquals(others[1], json(first.getEntries().get(0)).getJSONObject("otherMember").getString("id"));
        assertEquals(others[0], json(second.getEntries().get(0)).getJSONObject("otherMember").getString("id"));
    }

    @Test
    public void chatErrors() throws JSONException {
        final ChatId missing = parse("{id:'no-such-chat'}", ChatId.class);
        // Lambdas adapt the typed callbacks to the Callback<Object> that failure takes. An unknown
        // chat id is expected to fail with ACTIVITY_NOT_FOUND, and a message to an unknown user
        // with ILLEGAL_ARGUMENT.
        assertEquals(ErrorCode.ACTIVITY_NOT_FOUND, failure((s, f) -> Communities.getChat(missing, c -> s.onSuccess(c), f)).getErrorCode());
        final ChatMessageContent content = parse("{text:'x'}", ChatMessageContent.class);
        assertEquals(ErrorCode.ILLEGAL_ARGUMENT, failure((s, f) -> Communities.sendChatMessage(content, toUser("no-such-user"), m -> s.onSuccess(m), f)).getErrorCode());
    }
}
