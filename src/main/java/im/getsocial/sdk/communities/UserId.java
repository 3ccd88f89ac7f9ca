/* The id of a user, as the JSON bridge and the user lookups take it. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class UserId {
    @Key("id")
    String id;

    private UserId() {
    }

    static UserId create(final String id) {
        final UserId userId = new UserId();
        userId.id = id;
        return userId;
    }

    @Override
    public String toString() {
        return id;
    }
}
