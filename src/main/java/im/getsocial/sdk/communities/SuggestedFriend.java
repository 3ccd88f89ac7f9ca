/* A user suggested as a friend, with how many friends they share with the current user. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

public final class SuggestedFriend extends User {
    @Key("mutualFriendsCount")
    private final int mutualFriendsCount;

    public SuggestedFriend(final String id, final String displayName, final String avatarUrl,
                           final Map<String, String> publicProperties, final Map<String, String> identities,
                           final int mutualFriendsCount) {
        super(id, displayName, avatarUrl, identities, publicProperties, false);
        this.mutualFriendsCount = mutualFriendsCount;
    }
}
