/* The ids of several users, for the batch calls on friends, users and group members. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.ArrayList;
import java.util.List;

public final class UserIdList {
    @Key("ids")
    List<String> ids = new ArrayList<>();

    private UserIdList() {
    }

    static UserIdList create(final List<String> ids) {
        final UserIdList list = new UserIdList();
        list.ids = ids;
        return list;
    }
}
