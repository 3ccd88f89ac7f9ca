/* A chat of the current user: title, avatar, times, member count, last message and, for a one-to-one chat, the other member. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Every field is final and assigned once in the constructor, so a Chat does not change after it is
 * built; Key names map each field for the JSON serializer.
 */
public final class Chat {
    @Key("id")
    private final String id;
    @Key("title")
    private final String title;
    @Key("avatarUrl")
    private final String avatarUrl;
    @Key("createdAt")
    private final long createdAt;
    @Key("updatedAt")
    private final long updatedAt;
    @Key("membersCount")
    private final int membersCount;
    @Key("lastMessage")
    private final ChatMessage lastMessage;
    @Key("otherMember")
    private final User otherMember;

    /**
     * Stores each argument as given, with no checks; a null lastMessage or otherMember is kept as
     * null, and the counts and times are taken unconverted.
     */
    public Chat(final String id, final String title, final String avatarUrl, final long createdAt, final long updatedAt,
                final int membersCount, final ChatMessage lastMessage, final User otherMember) {
        this.id = id;
        this.title = title;
        this.avatarUrl = avatarUrl;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.membersCount = membersCount;
        this.lastMessage = lastMessage;
        this.otherMember = otherMember;
    }
}
