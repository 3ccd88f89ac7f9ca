/* Which users to add to which group, with what role and status. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class AddGroupMembersQuery {
    @Key("groupId")
    String groupId;
    @Key("userIdList")
    UserIdList users;
    @Key("role")
    Role role;
    @Key("status")
    MemberStatus status;

    private AddGroupMembersQuery() {
    }
}
