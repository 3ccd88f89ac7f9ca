/* The entity a query names: its type (null when the query names none) and one or more ids. */
package im.getsocial.sdk.communities.internal;

import im.getsocial.sdk.communities.CommunitiesEntityType;

import java.util.List;

public final class FollowQueryInfo {
    private final CommunitiesEntityType type;
    private final List<String> ids;

    public FollowQueryInfo(final CommunitiesEntityType type, final List<String> ids) {
        this.type = type;
        this.ids = ids;
    }

    public CommunitiesEntityType getType() {
        return type;
    }

    /** The first id, for queries that name a single entity. */
    public String getId() {
        return ids.get(0);
    }

    public List<String> getIds() {
        return ids;
    }
}
