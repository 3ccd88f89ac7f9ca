/* Which of the current user's notifications to list or count; an empty list means no filter. */
package im.getsocial.sdk.notifications;

import im.getsocial.sdk.json.serializer.Key;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NotificationsQuery {
    @Key("statuses")
    private List<String> statuses = new ArrayList<>();
    @Key("types")
    private List<String> types = new ArrayList<>();
    @Key("actions")
    private List<String> actions = new ArrayList<>();

    public static NotificationsQuery withStatuses(final String... statuses) {
        final NotificationsQuery query = new NotificationsQuery();
        // Arrays.asList gives a fixed-size list backed by the varargs array, so adding to it
        // throws. Calling with no arguments gives an empty list, which means no status filter.
        query.statuses = Arrays.asList(statuses);
        return query;
    }

    /**
     * The getters return the lists themselves, and the converter puts them into the request as
     * they are.
     */
    public List<String> getStatuses() {
        return statuses;
    }

    public List<String> getTypes() {
        return types;
    }

    public List<String> getActions() {
        return actions;
    }
}
