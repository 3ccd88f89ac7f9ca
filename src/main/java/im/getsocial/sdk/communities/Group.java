/*
 * A group: title and description in the SDK's language, avatar, counters, privacy, the current
 * user's membership (null when none) and settings. The server sends the two flags as numbers.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Immutable: all fields are final and set once by the constructor.
 */
public final class Group {
    @Key("id")
    private final String id;
    @Key("title")
    private final String title;
    @Key("description")
    private final String description;
    /**
     * A boxed Boolean, so null can arrive here and is kept apart from false.
     */
    @Key("enabled")
    private final Boolean enabled;
    @Key("avatarUrl")
    private final String avatarUrl;
    @Key("membersCount")
    private final int membersCount;
    @Key("isPrivate")
    private final boolean isPrivate;
    @Key("isDiscoverable")
    private final boolean isDiscoverable;
    @Key("createdAt")
    private final long createdAt;
    @Key("membership")
    private final Membership membership;
    @Key("settings")
    private final CommunitiesSettings settings;

    /**
     * isPrivate and isDiscoverable arrive as ints, while the fields are booleans.
     */
    public Group(final String id, final String title, final String description, final Boolean enabled, final String avatarUrl,
                 final int membersCount, final int isPrivate, final int isDiscoverable, final long createdAt,
                 final Membership membership, final CommunitiesSettings settings) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.enabled = enabled;
        this.avatarUrl = avatarUrl;
        this.membersCount = membersCount;
        // Any nonzero value counts as true: 1 or 2 gives true, and only 0 gives false. The same
        // rule applies to isDiscoverable on the next line.
        this.isPrivate = isPrivate != 0;
        this.isDiscoverable = isDiscoverable != 0;
        this.createdAt = createdAt;
        this.membership = membership;
        this.settings = settings;
    }
}
