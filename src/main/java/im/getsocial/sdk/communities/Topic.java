/* A topic: title and description in the SDK's language, counters and settings. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Immutable: all fields are final and set once by the constructor, which stores each argument as
 * given.
 */
public final class Topic {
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
    @Key("followersCount")
    private final int followersCount;
    /**
     * Stored as passed; nothing here derives it from the counters below.
     */
    @Key("popularity")
    private final int popularity;
    @Key("activitiesCount")
    private final int activitiesCount;
    @Key("commentsCount")
    private final int commentsCount;
    @Key("settings")
    private final CommunitiesSettings settings;

    /**
     * followersCount, popularity, activitiesCount and commentsCount are four ints in a row, so
     * swapped arguments compile and silently mix up the counters.
     */
    public Topic(final String id, final String title, final String description, final Boolean enabled,
                 final int followersCount, final int popularity, final int activitiesCount, final int commentsCount,
                 final CommunitiesSettings settings) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.enabled = enabled;
        this.followersCount = followersCount;
        this.popularity = popularity;
        this.activitiesCount = activitiesCount;
        this.commentsCount = commentsCount;
        this.settings = settings;
    }
}
