/* One user and the reactions they left on an activity. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Set;

public final class UserReactions {
    @Key("user")
    private final User user;
    @Key("reactions")
    private final Set<String> reactions;

    public UserReactions(final User user, final Set<String> reactions) {
        this.user = user;
        this.reactions = reactions;
    }
}
