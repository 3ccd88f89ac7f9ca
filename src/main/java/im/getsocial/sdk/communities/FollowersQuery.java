/* Whose followers to list or count: one entity, by type and id. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class FollowersQuery {
    @Key("type")
    CommunitiesEntityType type;
    @Key("id")
    String id;

    private FollowersQuery() {
    }
}
