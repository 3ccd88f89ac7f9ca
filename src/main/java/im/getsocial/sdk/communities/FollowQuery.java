/* What to follow, unfollow or ask about: entities of one type, by id. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.ArrayList;
import java.util.List;

public final class FollowQuery {
    @Key("type")
    CommunitiesEntityType type;
    @Key("ids")
    List<String> ids = new ArrayList<>();

    private FollowQuery() {
    }
}
