/* A mention inside an activity's text: where it stands, and the user or app it names. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class Mention {
    /** Whom a mention points at. */
    public enum Type {
        USER,
        APP
    }

    @Key("startIndex")
    private final int startIndex;
    @Key("endIndex")
    private final int endIndex;
    @Key("userId")
    private final String userId;
    @Key("type")
    private final Type type;

    public Mention(final int startIndex, final int endIndex, final String userId, final Type type) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.userId = userId;
        this.type = type;
    }
}
