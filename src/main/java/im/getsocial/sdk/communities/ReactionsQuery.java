/* Whose reactions to list: one activity, optionally only one reaction. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class ReactionsQuery {
    @Key("activityId")
    String activityId;
    @Key("reaction")
    private String reaction;

    private ReactionsQuery() {
    }

    public String getReaction() {
        return reaction;
    }
}
