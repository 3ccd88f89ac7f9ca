/*
 * Reads the package-private parts of the public queries for the converters and tasks: the entity a
 * query names, user ids in their wire form (plain strings), and the rewriting of add-members and
 * join-group queries into one member update. Also builds a UserUpdate from the JSON bridge's data.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.api.model.users.UserUpdateData;
import im.getsocial.sdk.communities.internal.FollowQueryInfo;

import java.util.Collections;
import java.util.List;

public final class CommunityRequestMapper {
    private CommunityRequestMapper() {
    }

    public static UserIdList toIdList(final UserId userId) {
        return UserIdList.create(Collections.singletonList(userId.id));
    }

    /** The key under which results of batch calls are given for this user. */
    public static String toId(final UserId userId) {
        return userId.id;
    }

    /** Null for no user, e.g. a chat named by its id only. */
    public static String toUserIdModel(final UserId userId) {
        return userId == null ? null : userId.id;
    }

    public static List<String> toUserIdListModel(final UserIdList userIds) {
        return userIds.ids;
    }

    public static UserId getAuthor(final ActivitiesQuery query) {
        return query.author;
    }

    public static String getTag(final ActivitiesQuery query) {
        return query.tag;
    }

    public static FollowQueryInfo getEntity(final ActivitiesQuery query) {
        return entity(query.type, query.id);
    }

    public static FollowQueryInfo getEntity(final AnnouncementsQuery query) {
        return entity(query.type, query.id);
    }

    public static FollowQueryInfo getEntity(final FollowersQuery query) {
        return entity(query.type, query.id);
    }

    public static FollowQueryInfo getEntity(final ReactionsQuery query) {
        return entity(CommunitiesEntityType.ACTIVITY, query.activityId);
    }

    public static FollowQueryInfo getEntity(final PostActivityTarget target) {
        return entity(target.type, target.id);
    }

    public static FollowQueryInfo getEntity(final FollowQuery query) {
        return new FollowQueryInfo(query.type, query.ids);
    }

    public static String getFollowerId(final TopicsQuery query) {
        return toUserIdModel(query.followerId);
    }

    public static String getFollowerId(final GroupsQuery query) {
        return toUserIdModel(query.followerId);
    }

    public static String getMemberId(final GroupsQuery query) {
        return toUserIdModel(query.memberId);
    }

    /** The invitation token that goes with a join. */
    public static String getMetadata(final UpdateGroupMembersQuery query) {
        return query.invitationToken;
    }

    public static UpdateGroupMembersQuery toRequest(final AddGroupMembersQuery query) {
        final UpdateGroupMembersQuery request = new UpdateGroupMembersQuery();
        request.groupId = query.groupId;
        request.users = query.users;
        request.role = query.role;
        request.status = query.status;
        return request;
    }

    /** The current user asks to become a member; the server decides whether approval is pending. */
    public static UpdateGroupMembersQuery toRequest(final JoinGroupQuery query) {
        final UpdateGroupMembersQuery request = new UpdateGroupMembersQuery();
        request.groupId = query.groupId;
        request.users = UserIdList.create(Collections.singletonList(GetSocial.getCurrentUser().getId()));
        request.role = Role.MEMBER;
        request.status = MemberStatus.MEMBER;
        request.invitationToken = query.invitationToken;
        return request;
    }

    public static UserUpdate toUserUpdate(final UserUpdateData data) {
        final UserUpdate update = new UserUpdate();
        update.displayName = data.displayName;
        update.avatarUrl = data.avatarUrl;
        update.publicProperties = data.publicProperties;
        update.privateProperties = data.privateProperties;
        return update;
    }

    private static FollowQueryInfo entity(final CommunitiesEntityType type, final String id) {
        return new FollowQueryInfo(type, Collections.singletonList(id));
    }
}
