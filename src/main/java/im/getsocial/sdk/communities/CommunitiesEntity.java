/* The entity an activity belongs to (a topic, group, user's feed...), with its counters, settings and the current user's standing. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

/**
 * Every field is final and assigned once in the constructor, so the entity stays as built.
 */
public final class CommunitiesEntity {
    @Key("type")
    private final CommunitiesEntityType type;
    @Key("id")
    private final String id;
    @Key("followersCount")
    private final int followersCount;
    @Key("membersCount")
    private final int membersCount;
    @Key("settings")
    private final CommunitiesSettings settings;
    /**
     * Boxed Boolean, so besides true and false it can be null, which callers must check before
     * unboxing.
     */
    @Key("isFollower")
    private final Boolean isFollower;
    /**
     * Keyed by CommunitiesAction and separate from the permissions map held in settings; the two
     * maps are stored independently.
     */
    @Key("permissions")
    private final Map<CommunitiesAction, Boolean> permissions;

    /**
     * Stores the arguments as given; the maps are kept by reference, not copied.
     */
    public CommunitiesEntity(final CommunitiesEntityType type, final String id, final int followersCount, final int membersCount,
                             final CommunitiesSettings settings, final Boolean isFollower,
                             final Map<CommunitiesAction, Boolean> permissions) {
        this.type = type;
        this.id = id;
        this.followersCount = followersCount;
        this.membersCount = membersCount;
        this.settings = settings;
        this.isFollower = isFollower;
        this.permissions = permissions;
    }
}
