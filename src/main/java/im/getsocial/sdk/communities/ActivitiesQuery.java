/* Which activities to list: those in one entity, optionally only by one author or with one tag. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class ActivitiesQuery {
    @Key("type")
    CommunitiesEntityType type;
    @Key("id")
    String id;
    @Key("author")
    UserId author;
    @Key("tag")
    String tag;

    private ActivitiesQuery() {
    }
}
