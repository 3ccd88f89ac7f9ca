/* Which activities to remove, by id. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.ArrayList;
import java.util.List;

public final class RemoveActivitiesQuery {
    /**
     * Starts as an empty list. getIds returns this same list, so additions made through it change
     * the query.
     */
    @Key("ids")
    private List<String> ids = new ArrayList<>();

    private RemoveActivitiesQuery() {
    }

    public List<String> getIds() {
        return ids;
    }
}
