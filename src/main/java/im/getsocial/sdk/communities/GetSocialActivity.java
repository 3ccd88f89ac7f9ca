/* An activity (post, comment or announcement) with its author, content, counters, mentions and entity. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.media.MediaAttachment;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Immutable: every field is final and set once by the constructor, which stores each argument as
 * it is given, without copying the lists, maps or set.
 */
public final class GetSocialActivity {
    @Key("id")
    private final String id;
    @Key("text")
    private final String text;
    @Key("author")
    private final User author;
    @Key("attachments")
    private final List<MediaAttachment> attachments;
    @Key("source")
    private final String source;
    @Key("isAnnouncement")
    private final boolean isAnnouncement;
    @Key("commentsCount")
    private final int commentsCount;
    /**
     * Count per reaction name; the total at totalReactionsCount is a separate argument, not
     * derived from this map, so the two agree only if the caller passes matching values.
     */
    @Key("reactionsCount")
    private final Map<String, Integer> reactionsCount;
    /**
     * A Set, so each reaction name appears at most once here.
     */
    @Key("myReactions")
    private final Set<String> myReactions;
    @Key("totalReactionsCount")
    private final int totalReactionsCount;
    @Key("properties")
    private final Map<String, String> properties;
    @Key("createdAt")
    private final long createdAt;
    @Key("mentions")
    private final List<Mention> mentions;
    @Key("button")
    private final ActivityButton button;
    @Key("entity")
    private final CommunitiesEntity entity;
    /**
     * A plain String, not an enum, so whatever status value arrives is kept as it is.
     */
    @Key("status")
    private final String status;

    /**
     * Parameters follow the field order. Several neighbours share a type (id, text and source are
     * Strings; commentsCount and totalReactionsCount are ints), so swapped arguments still compile
     * and silently land in the wrong field.
     */
    public GetSocialActivity(final String id, final String text, final User author, final List<MediaAttachment> attachments,
                             final String source, final boolean isAnnouncement, final int commentsCount,
                             final Map<String, Integer> reactionsCount, final Set<String> myReactions,
                             final int totalReactionsCount, final Map<String, String> properties, final long createdAt,
                             final List<Mention> mentions, final ActivityButton button, final CommunitiesEntity entity,
                             final String status) {
        this.id = id;
        this.text = text;
        this.author = author;
        this.attachments = attachments;
        this.source = source;
        this.isAnnouncement = isAnnouncement;
        this.commentsCount = commentsCount;
        this.reactionsCount = reactionsCount;
        this.myReactions = myReactions;
        this.totalReactionsCount = totalReactionsCount;
        this.properties = properties;
        this.createdAt = createdAt;
        this.mentions = mentions;
        this.button = button;
        this.entity = entity;
        this.status = status;
    }
}
