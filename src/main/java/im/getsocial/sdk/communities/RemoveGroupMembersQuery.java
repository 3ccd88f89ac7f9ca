/* Which users to remove from which group. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class RemoveGroupMembersQuery {
    @Key("groupId")
    private String groupId;
    /**
     * The JSON key is "userIdList" while the field is users. getUsers returns this object itself,
     * not a copy.
     */
    @Key("userIdList")
    private UserIdList users;

    private RemoveGroupMembersQuery() {
    }

    public String getGroupId() {
        return groupId;
    }

    public UserIdList getUsers() {
        return users;
    }
}
