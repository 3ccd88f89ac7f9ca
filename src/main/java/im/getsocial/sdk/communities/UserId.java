/* The id of a user, as the JSON bridge and the user lookups take it. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class UserId {
    @Key("id")
    String id;

    private UserId() {
    }

    @Override
    public String toString() {
        return id;
    }
}
