/* Names a chat by its id or, for a one-to-one chat, by the other user's id. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class ChatId {
    @Key("id")
    private String id;
    @Key("userId")
    private UserId userId;

    private ChatId() {
    }

    public String getId() {
        return id;
    }

    public UserId getUserId() {
        return userId;
    }
}
