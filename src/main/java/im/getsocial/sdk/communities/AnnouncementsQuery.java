/* Whose announcements to get: one entity, by type and id. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class AnnouncementsQuery {
    @Key("type")
    CommunitiesEntityType type;
    @Key("id")
    String id;

    private AnnouncementsQuery() {
    }
}
