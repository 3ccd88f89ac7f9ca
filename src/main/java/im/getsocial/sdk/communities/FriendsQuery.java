/* Whose friends to list or count. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class FriendsQuery {
    @Key("userId")
    private UserId userId;

    private FriendsQuery() {
    }

    public UserId getUserId() {
        return userId;
    }
}
