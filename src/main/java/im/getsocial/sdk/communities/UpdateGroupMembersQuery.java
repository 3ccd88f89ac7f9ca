/*
 * A change to members of a group: which users get which role and status. Adding members and
 * joining a group are sent in this form too (see CommunityRequestMapper.toRequest).
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class UpdateGroupMembersQuery {
    @Key("groupId")
    String groupId;
    @Key("userIdList")
    UserIdList users;
    @Key("role")
    Role role;
    @Key("status")
    MemberStatus status;
    @Key("invitationToken")
    String invitationToken;

    UpdateGroupMembersQuery() {
    }

    public String getGroupId() {
        return groupId;
    }

    public UserIdList getUsers() {
        return users;
    }

    public MemberStatus getStatus() {
        return status;
    }

    public Role getRole() {
        return role;
    }
}
