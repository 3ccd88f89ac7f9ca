/* Which members of a group to list, optionally only of one status or role. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class MembersQuery {
    @Key("groupId")
    private String groupId;
    @Key("status")
    private MemberStatus status;
    @Key("role")
    private Role role;

    private MembersQuery() {
    }

    public String getGroupId() {
        return groupId;
    }

    public MemberStatus getStatus() {
        return status;
    }

    public Role getRole() {
        return role;
    }
}
