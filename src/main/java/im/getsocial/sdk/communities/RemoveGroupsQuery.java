/* Which groups to remove, by id. */
package im.getsocial.sdk.communities;

import java.util.List;

public final class RemoveGroupsQuery {
    private final List<String> ids;

    private RemoveGroupsQuery(final List<String> ids) {
        this.ids = ids;
    }

    /**
     * The only way to build one. It stores the given list without copying, so later changes to the
     * caller's list show through getIds, and null stays null.
     */
    public static RemoveGroupsQuery groups(final List<String> groupIds) {
        return new RemoveGroupsQuery(groupIds);
    }

    public List<String> getIds() {
        return ids;
    }
}
