/* The entity (topic, group, user's timeline...) an activity is posted to, by type and id. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class PostActivityTarget {
    @Key("type")
    CommunitiesEntityType type;
    @Key("id")
    String id;

    private PostActivityTarget() {
    }
}
