/*
 * Static front end for the community features: friends, users, activities and reactions, tags,
 * topics, follows, groups and chats. Each method creates a new task object and hands it the
 * arguments along with the success and failure callbacks. Results therefore reach the caller only
 * through callbacks, and the class keeps no state between calls. Several task classes serve more
 * than one method, such as GetUsersTask, GetTopicsTask, GetFollowersTask, GetGroupsTask and
 * UpdateGroupMembersTask; the argument and callback types passed to execute tell those calls
 * apart. A few methods wrap others: isFriend and getUser query a one-element id list and unwrap
 * the single entry, while addGroupMembers and joinGroup first convert their query with
 * CommunityRequestMapper.
 */
package im.getsocial.sdk;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.common.SimplePagingQuery;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.AddGroupMembersQuery;
import im.getsocial.sdk.communities.AnnouncementsQuery;
import im.getsocial.sdk.communities.Chat;
import im.getsocial.sdk.communities.ChatId;
import im.getsocial.sdk.communities.ChatMessage;
import im.getsocial.sdk.communities.ChatMessageContent;
import im.getsocial.sdk.communities.ChatMessagesPagingQuery;
import im.getsocial.sdk.communities.ChatMessagesPagingResult;
import im.getsocial.sdk.communities.CommunityRequestMapper;
import im.getsocial.sdk.communities.FollowQuery;
import im.getsocial.sdk.communities.FollowersQuery;
import im.getsocial.sdk.communities.FriendsQuery;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.Group;
import im.getsocial.sdk.communities.GroupContent;
import im.getsocial.sdk.communities.GroupMember;
import im.getsocial.sdk.communities.GroupsQuery;
import im.getsocial.sdk.communities.JoinGroupQuery;
import im.getsocial.sdk.communities.MembersQuery;
import im.getsocial.sdk.communities.Membership;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.communities.ReactionsQuery;
import im.getsocial.sdk.communities.RemoveActivitiesQuery;
import im.getsocial.sdk.communities.RemoveGroupMembersQuery;
import im.getsocial.sdk.communities.RemoveGroupsQuery;
import im.getsocial.sdk.communities.ReportingReason;
import im.getsocial.sdk.communities.SuggestedFriend;
import im.getsocial.sdk.communities.TagsQuery;
import im.getsocial.sdk.communities.Topic;
import im.getsocial.sdk.communities.TopicsQuery;
import im.getsocial.sdk.communities.UpdateGroupMembersQuery;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.communities.UserReactions;
import im.getsocial.sdk.communities.UsersQuery;
import im.getsocial.sdk.communities.internal.usecase.AddFriendsTask;
import im.getsocial.sdk.communities.internal.usecase.AreFriendsTask;
import im.getsocial.sdk.communities.internal.usecase.AreGroupMembersTask;
import im.getsocial.sdk.communities.internal.usecase.CreateGroupTask;
import im.getsocial.sdk.communities.internal.usecase.GetActivitiesTask;
import im.getsocial.sdk.communities.internal.usecase.GetActivityTask;
import im.getsocial.sdk.communities.internal.usecase.GetAnnouncementsTask;
import im.getsocial.sdk.communities.internal.usecase.GetChatMessagesTask;
import im.getsocial.sdk.communities.internal.usecase.GetChatTask;
import im.getsocial.sdk.communities.internal.usecase.GetChatsTask;
import im.getsocial.sdk.communities.internal.usecase.GetFollowersTask;
import im.getsocial.sdk.communities.internal.usecase.GetFriendsCountTask;
import im.getsocial.sdk.communities.internal.usecase.GetFriendsTask;
import im.getsocial.sdk.communities.internal.usecase.GetGroupMembersTask;
import im.getsocial.sdk.communities.internal.usecase.GetGroupTask;
import im.getsocial.sdk.communities.internal.usecase.GetGroupsTask;
import im.getsocial.sdk.communities.internal.usecase.GetReactionsTask;
import im.getsocial.sdk.communities.internal.usecase.GetSuggestedFriendsTask;
import im.getsocial.sdk.communities.internal.usecase.GetTagsTask;
import im.getsocial.sdk.communities.internal.usecase.GetTopicTask;
import im.getsocial.sdk.communities.internal.usecase.GetTopicsTask;
import im.getsocial.sdk.communities.internal.usecase.GetUsersTask;
import im.getsocial.sdk.communities.internal.usecase.IsFollowingTask;
import im.getsocial.sdk.communities.internal.usecase.PostActivityTask;
import im.getsocial.sdk.communities.internal.usecase.RemoveActivitiesTask;
import im.getsocial.sdk.communities.internal.usecase.RemoveFriendsTask;
import im.getsocial.sdk.communities.internal.usecase.RemoveGroupMembersTask;
import im.getsocial.sdk.communities.internal.usecase.RemoveGroupsTask;
import im.getsocial.sdk.communities.internal.usecase.RemoveReactionTask;
import im.getsocial.sdk.communities.internal.usecase.ReportActivityTask;
import im.getsocial.sdk.communities.internal.usecase.SendChatMessageTask;
import im.getsocial.sdk.communities.internal.usecase.SetFriendsTask;
import im.getsocial.sdk.communities.internal.usecase.UnfollowTask;
import im.getsocial.sdk.communities.internal.usecase.UpdateActivityTask;
import im.getsocial.sdk.communities.internal.usecase.UpdateGroupMembersTask;
import im.getsocial.sdk.communities.internal.usecase.UpdateGroupTask;
import im.getsocial.sdk.communities.internal.usecase.AddReactionTask;
import im.getsocial.sdk.communities.internal.usecase.FollowTask;

import java.util.List;
import java.util.Map;

/**
 * Provides methods for the communities features.
 */
public final class Communities {

    /**
     * Stops callers from creating instances. Each method below is static and builds its own task,
     * so an instance would carry nothing useful.
     */
    private Communities() {
        // This constructor is intentionally empty. Nothing special is needed here.
    }

    /**
     * Add selected users to current users friends list.
     *
     * @param userIds UserIdList holding user Ids
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     *
     */
    public static void addFriends(final UserIdList userIds, final Callback<Integer> onSuccess,
                                  final FailureCallback onFailure) {
        // The Integer given to onSuccess is whatever AddFriendsTask reports. This method neither
        // inspects nor changes it, and failures go straight to onFailure.
        new AddFriendsTask().execute(userIds, onSuccess, onFailure);
    }

    /**
     * Remove selected users from current user friends list.
     *
     * @param userIds UserIdList holding user Ids
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void removeFriends(final UserIdList userIds, final Callback<Integer> onSuccess,
                                     final FailureCallback onFailure) {
        // Works the same way as addFriends: the UserIdList goes to RemoveFriendsTask unchanged,
        // and its Integer result passes directly to onSuccess.
        new RemoveFriendsTask().execute(userIds, onSuccess, onFailure);
    }

    /**
     * Set the content of the current user friends list.
     *
     * @param userIds UserIdList holding user Ids
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void setFriends(final UserIdList userIds, final Callback<Integer> onSuccess,
                                  final FailureCallback onFailure) {
        // The call has the same form as addFriends and removeFriends, and only the task class
        // differs. Which of the three is chosen decides whether the ids are added, removed, or
        // replace the list.
        new SetFriendsTask().execute(userIds, onSuccess, onFailure);
    }

    /**
     * Check if the user is a friend of the current user.
     * If the user is missing from the result, onFailure is invoked.
     *
     * @param userId the identity of the users to check
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void isFriend(final UserId userId,
                                final Callback<Boolean> onSuccess,
                                final FailureCallback onFailure) {
        // Wraps the single id in a one-element UserIdList so that the batch areFriends call can
        // answer a single lookup. onFailure is passed on as it is, so a failed request reaches the
        // caller directly and the lookup lambda never runs.
        areFriends(CommunityRequestMapper.toIdList(userId), friendsById -> {
            // The result map is keyed by String, so the UserId is turned into that key form with
            // CommunityRequestMapper.toId before the lookup.
            Boolean isFriend = friendsById.get(CommunityRequestMapper.toId(userId));
            // A null here means the map had no entry for this id. That case becomes a
            // GetSocialError with ILLEGAL_ARGUMENT (204) instead of being read as false. For
            // example, if the map comes back as {}, onFailure receives code 204 with a message
            // naming the id.
            if (isFriend == null) {
                onFailure.onFailure(new GetSocialError(ErrorCode.ILLEGAL_ARGUMENT, "No user with ID: " + userId));
            } else {
                // Only a present Boolean reaches onSuccess, so true and false both mean the map
                // held an entry for this id.
                onSuccess.onSuccess(isFriend);
            }
        }, onFailure);
    }

    /**
     * Check if users are friends of current user.
     *
     * @param userIds UserIdList holding user identifiers
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void areFriends(final UserIdList userIds, final Callback<Map<String, Boolean>> onSuccess,
                                  final FailureCallback onFailure) {

        // Delivers a map from String user id to Boolean. isFriend relies on this batch call for
        // its single lookups and reuses its onFailure path.
        new AreFriendsTask().execute(userIds, onSuccess, onFailure);
    }

    /**
     * Get count of current user's friends
     *
     * @param query   friends query
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getFriendsCount(final FriendsQuery query, final Callback<Integer> onSuccess, final FailureCallback onFailure) {

        // Takes a bare FriendsQuery rather than a PagingQuery and reports one Integer count.
        // getFriends below takes the paged wrapper around the same query type.
        new GetFriendsCountTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Get current user's friends
     *
     * @param query   paging friends query
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getFriends(final PagingQuery<FriendsQuery> query,
                                  final Callback<PagingResult<User>> onSuccess,
                                  final FailureCallback onFailure) {

        // The query is a PagingQuery wrapping a FriendsQuery, and the callback receives a
        // PagingResult of User, not a count or a map.
        new GetFriendsTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Retrieve a list of Suggested Friends asynchronously for current user.
     *
     * @param query paging query for suggested friends
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getSuggestedFriends(final SimplePagingQuery query,
                                           final Callback<PagingResult<SuggestedFriend>> onSuccess,
                                           final FailureCallback onFailure) {

        // Takes a SimplePagingQuery rather than a PagingQuery wrapper, as getChats does. It
        // delivers SuggestedFriend entries rather than User.
        new GetSuggestedFriendsTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Fetch a user by user Id.
     * If the user is missing from the result, onFailure is invoked.
     *
     * @param userId User id to fetch
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getUser(final UserId userId, final Callback<User> onSuccess,
                               final FailureCallback onFailure) {

        // Mirrors isFriend: the one id goes into a one-element list for the getUsers overload that
        // takes a UserIdList. Request failures reach onFailure unchanged.
        getUsers(CommunityRequestMapper.toIdList(userId), idUserMap -> {
            // Looks up the user under the String key produced by toId, which is the key form of
            // the returned map.
            User user = idUserMap.get(CommunityRequestMapper.toId(userId));
            // A missing entry fails with ILLEGAL_ARGUMENT (204) instead of passing null to
            // onSuccess. The message text differs from the one isFriend builds.
            if (user == null) {
                onFailure.onFailure(new GetSocialError(ErrorCode.ILLEGAL_ARGUMENT, "There is not user with id " + userId));
            } else {
                onSuccess.onSuccess(user);
            }
        }, onFailure);
    }

    /**
     * Fetch one or more users by user ids.
     *
     * @param identifiers identifiers to fetch
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getUsers(final UserIdList identifiers, final Callback<Map<String, User>> onSuccess,
                                final FailureCallback onFailure) {

        // Batch form, delivering a map keyed by String id. getUser above depends on this overload
        // and its key form.
        new GetUsersTask().execute(identifiers, onSuccess, onFailure);
    }

    /**
     * Searches for users matching the search query.
     *
     * @param query Query to search users.
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */

    public static void getUsers(final PagingQuery<UsersQuery> query,
                                final Callback<PagingResult<User>> onSuccess,
                                final FailureCallback onFailure) {

        // Uses the same task class as the other getUsers overload and getUsersCount. Here the
        // argument is a PagingQuery of UsersQuery, and the callback receives one PagingResult of
        // User.
        new GetUsersTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Returns number of users matching to the search query.
     *
     * @param query Query to search users.
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getUsersCount(final UsersQuery query,
                                     final Callback<Integer> onSuccess,
                                     final FailureCallback onFailure) {

        // Reuses GetUsersTask with a bare UsersQuery and an Integer callback. The three user
        // methods differ only in the argument and callback types they hand to execute.
        new GetUsersTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Searches activities matching the search query.
     *
     * @param query Paging query to search activities.
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getActivities(final PagingQuery<ActivitiesQuery> query,
                                     final Callback<PagingResult<GetSocialActivity>> onSuccess,
                                     final FailureCallback onFailure) {

        // Paged activity search. Each result is a PagingResult of GetSocialActivity, and the
        // search criteria sit inside the wrapped ActivitiesQuery.
        new GetActivitiesTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Returns a list of announcements based on specified announcementsQuery
     *
     * @param query Query to fetch announcements.
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getAnnouncements(final AnnouncementsQuery query,
                                        final Callback<List<GetSocialActivity>> onSuccess,
                                        final FailureCallback onFailure) {
        // Unlike getActivities, this takes an unpaged AnnouncementsQuery and delivers a plain
        // List. Announcements are typed as GetSocialActivity, just like feed activities.
        new GetAnnouncementsTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Fetch activity by id.
     *
     * @param id Activity Id.
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getActivity(final String id, final Callback<GetSocialActivity> onSuccess,
                                   final FailureCallback onFailure) {
        // The activity is identified by a raw String, whereas users are identified by UserId
        // objects.
        new GetActivityTask().execute(id, onSuccess, onFailure);
    }

    /**
     * Posts new activity to the target feed.
     *
     * @param content Activity content to send, represented by ActivityContent.
     * @param target The feed to post the given activity content to.
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void postActivity(ActivityContent content,
                                    PostActivityTarget target,
                                    final Callback<GetSocialActivity> onSuccess,
                                    final FailureCallback onFailure) {
        // The content and target are passed to PostActivityTask in the order received, and the
        // activity it produces goes to onSuccess.
        new PostActivityTask().execute(content, target, onSuccess, onFailure);
    }

    /**
     * Updates activity and returns the updated activity object.
     *
     * @param activityId string identifying activity to be updated
     * @param content to be set on activity.
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void updateActivity(String activityId, final ActivityContent content,
                                      final Callback<GetSocialActivity> onSuccess,
                                      final FailureCallback onFailure) {
        // The task receives content first and activityId second, the reverse of this method's
        // parameter order. A change to either signature has to keep the two in step.
        new UpdateActivityTask().execute(content, activityId, onSuccess, onFailure);
    }

    /**
     * Adds a reaction on an activity.
     *
     * @param reaction The reaction string to add
     * @param activityId Id of the activity this reaction is being added to
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void addReaction(String reaction, String activityId, CompletionCallback onSuccess,
                                   final FailureCallback onFailure) {
        // The task takes activityId before reaction, the opposite of this method's parameter
        // order. onSuccess is a CompletionCallback, so success carries no value.
        new AddReactionTask().execute(activityId, reaction, onSuccess, onFailure);
    }

    /**
     * Removes a reaction that has been previously added.
     *
     * @param reaction The reaction string to remove
     * @param activityId Id of the activity the reaction is being removed from
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void removeReaction(String reaction, String activityId, CompletionCallback onSuccess,
                                      final FailureCallback onFailure) {
        // Same argument swap as addReaction: activityId goes to the task first and the reaction
        // string second.
        new RemoveReactionTask().execute(activityId, reaction, onSuccess, onFailure);
    }

    /**
     * Searches reactions for activities matching the search query.
     *
     * @param query Paging query to for fetching reactions.
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getReactions(final PagingQuery<ReactionsQuery> query,
                                    final Callback<PagingResult<UserReactions>> onSuccess,
                                    final FailureCallback onFailure) {

        // Delivers pages of UserReactions for the activities selected by the wrapped
        // ReactionsQuery.
        new GetReactionsTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Returns a list of available tags.
     *
     * @param query a TagsQuery that is used to search for tags.
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getTags(final TagsQuery query,
                               final Callback<List<String>> onSuccess,
                               final FailureCallback onFailure) {

        // Unpaged: the whole matching tag list arrives at once as a List of String.
        new GetTagsTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Reports an activity.
     *
     * @param activityId The activity to report.
     * @param reason The reason why this activity is being reported.
     * @param description An additional description to describe the reason for the report.
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void reportActivity(String activityId, ReportingReason reason, String description,
                                      CompletionCallback onSuccess, final FailureCallback onFailure) {
        // The id, reason and description go to the task in the order received. Success carries no
        // value.
        new ReportActivityTask().execute(activityId, reason, description, onSuccess, onFailure);
    }

    /**
     * Removes activities.
     *
     * @param activitiesQuery query specifying which activities should be removed
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void removeActivities(RemoveActivitiesQuery activitiesQuery,
                                        final CompletionCallback onSuccess, final FailureCallback onFailure) {
        // The RemoveActivitiesQuery alone decides which activities are removed. Success is
        // signalled through a CompletionCallback with no payload.
        new RemoveActivitiesTask().execute(activitiesQuery, onSuccess, onFailure);
    }

    /**
     * Returns a list of topics based on the specified topicsQuery
     *
     * @param query Query to fetch topics.
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getTopics(final PagingQuery<TopicsQuery> query, final Callback<PagingResult<Topic>> onSuccess, final FailureCallback onFailure) {
        // Paged topic search. getTopicsCount shares GetTopicsTask and differs only in its argument
        // and callback types.
        new GetTopicsTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Returns topic by its Id.
     *
     * @param id Topic Id.
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getTopic(final String id, final Callback<Topic> onSuccess, final FailureCallback onFailure) {
        // Fetches one topic by String id through its own task class, separate from GetTopicsTask.
        new GetTopicTask().execute(id, onSuccess, onFailure);
    }

    /**
     * Returns count of topics which are in search results of given topicsQuery.
     *
     * @param query Query to fetch topics count.
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getTopicsCount(final TopicsQuery query, final Callback<Integer> onSuccess, final FailureCallback onFailure) {
        // Same task class as getTopics, but the bare TopicsQuery and the Integer callback request
        // a count instead of a page.
        new GetTopicsTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Follows the targets specified in the query.
     *
     * @param followQuery specifies what to follow
     * @param onSuccess callback
     * @param onFailure failure callback
     */
    public static void follow(final FollowQuery followQuery, final Callback<Integer> onSuccess, final FailureCallback onFailure) {
        // The Integer result is passed through from FollowTask unchanged, and the targets come
        // entirely from the query.
        new FollowTask().execute(followQuery, onSuccess, onFailure);
    }

    /**
     * Unfollows the targets specified in the query.
     *
     * @param unfollowQuery specifies what to unfollow
     * @param onSuccess callback
     * @param onFailure failure callback
     */
    public static void unfollow(final FollowQuery unfollowQuery, final Callback<Integer> onSuccess, final FailureCallback onFailure) {
        // Takes the same FollowQuery type as follow, so one query object can describe both
        // following and unfollowing. Only the task class differs.
        new UnfollowTask().execute(unfollowQuery, onSuccess, onFailure);
    }

    /**
     * Checks the following status of the given user for the targets of the query.
     *
     * @param checkingUserId checking user identifier
     * @param followQuery FollowQuery object
     * @param onSuccess callback
     * @param onFailure failure callback
     */
    public static void isFollowing(final UserId checkingUserId, final FollowQuery followQuery,
                                   final Callback<Map<String, Boolean>> onSuccess, final FailureCallback onFailure) {
        // The checking user is passed explicitly, not taken from the current user. Both ids go to
        // the task before the callbacks, and the result map is keyed by String.
        new IsFollowingTask().execute(checkingUserId, followQuery, onSuccess, onFailure);
    }

    /**
     * Fetch the followers matching the query.
     *
     * @param query FollowersQuery object
     * @param onSuccess callback
     * @param onFailure failure callback
     */
    public static void getFollowers(final PagingQuery<FollowersQuery> query,
                                    final Callback<PagingResult<User>> onSuccess, final FailureCallback onFailure) {
        // Paged followers. getFollowersCount shares GetFollowersTask and takes the bare
        // FollowersQuery instead.
        new GetFollowersTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Fetch the amount of followers matching the query.
     *
     * @param query FollowersQuery object
     * @param onSuccess callback
     * @param onFailure failure callback
     */
    public static void getFollowersCount(final FollowersQuery query, final Callback<Integer> onSuccess, final FailureCallback onFailure) {
        // Same task class as getFollowers, but the unwrapped FollowersQuery and the Integer
        // callback request a count.
        new GetFollowersTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Creates a new group.
     *
     * @param groupContent group data
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void createGroup(final GroupContent groupContent,
                                   final Callback<Group> onSuccess,
                                   final FailureCallback onFailure) {
        // The Group built from groupContent is delivered to onSuccess.
        new CreateGroupTask().execute(groupContent, onSuccess, onFailure);
    }

    /**
     * Updates an existing group.
     *
     * @param groupId group id
     * @param groupContent new group data
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void updateGroup(final String groupId,
                                   final GroupContent groupContent,
                                   final Callback<Group> onSuccess,
                                   final FailureCallback onFailure) {
        // groupId chooses the group and groupContent supplies its new data. Both go to the task in
        // this order and the updated Group comes back.
        new UpdateGroupTask().execute(groupId, groupContent, onSuccess, onFailure);
    }

    /**
     * Removes groups.
     *
     * @param removeGroupsQuery remove groups query
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void removeGroups(final RemoveGroupsQuery removeGroupsQuery,
                                    final CompletionCallback onSuccess, final FailureCallback onFailure) {
        // The query decides which groups are removed. Success carries no value.
        new RemoveGroupsTask().execute(removeGroupsQuery, onSuccess, onFailure);
    }

    /**
     * Returns an instance of the group by its ID.
     *
     * @param id Id of the group
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getGroup(final String id,
                                final Callback<Group> onSuccess,
                                final FailureCallback onFailure) {
        // Fetches one group by String id through GetGroupTask, separate from the search task.
        new GetGroupTask().execute(id, onSuccess, onFailure);
    }

    /**
     * Fetches groups.
     *
     * @param query groups query
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getGroups(final PagingQuery<GroupsQuery> query,
                                 final Callback<PagingResult<Group>> onSuccess,
                                 final FailureCallback onFailure) {
        // Paged group search. getGroupsCount shares GetGroupsTask.
        new GetGroupsTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Fetch number of groups matching to the specified search query.
     *
     * @param groupsQuery groups query
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getGroupsCount(final GroupsQuery groupsQuery,
                                      final Callback<Integer> onSuccess,
                                      final FailureCallback onFailure) {
        // Same task class as getGroups, but the bare GroupsQuery and the Integer callback request
        // a count.
        new GetGroupsTask().execute(groupsQuery, onSuccess, onFailure);
    }

    /**
     * Adds user(s) to the group specified in addGroupMembersQuery.
     *
     * @param addGroupMembersQuery add group members query
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void addGroupMembers(final AddGroupMembersQuery addGroupMembersQuery,
                                       final Callback<List<GroupMember>> onSuccess,
                                       final FailureCallback onFailure) {
        // Converts the add query into an UpdateGroupMembersQuery. Adding members then runs through
        // the same task as joinGroup and updateGroupMembers.
        UpdateGroupMembersQuery updateGroupMembersQuery = CommunityRequestMapper.toRequest(addGroupMembersQuery);
        // Unlike joinGroup, the full member list reaches onSuccess unchanged.
        new UpdateGroupMembersTask().execute(updateGroupMembersQuery, onSuccess, onFailure);
    }

    /**
     * Joins the group specified in joinGroupQuery.
     * <p>
     * onSuccess receives the first member of the result.
     *
     * @param joinGroupQuery join group query
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void joinGroup(final JoinGroupQuery joinGroupQuery,
                                 final Callback<GroupMember> onSuccess,
                                 final FailureCallback onFailure) {
        // A join is also expressed as an UpdateGroupMembersQuery through
        // CommunityRequestMapper.toRequest, so it shares the member-update task.
        UpdateGroupMembersQuery updateGroupMembersQuery = CommunityRequestMapper.toRequest(joinGroupQuery);
        // The wrapping lambda forwards only element 0 of the returned list, so this method depends
        // on the task returning at least one member. If the list is empty, get(0) throws
        // IndexOutOfBoundsException inside the lambda and neither callback is called.
        new UpdateGroupMembersTask().execute(updateGroupMembersQuery, groupMembers -> onSuccess.onSuccess(groupMembers.get(0)), onFailure);
    }

    /**
     * Updates the status of group members.
     *
     * @param updateGroupMembersQuery Update group members query
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void updateGroupMembers(final UpdateGroupMembersQuery updateGroupMembersQuery,
                                          final Callback<List<GroupMember>> onSuccess,
                                          final FailureCallback onFailure) {
        // The caller builds the UpdateGroupMembersQuery directly, so no mapping step is needed,
        // unlike in addGroupMembers and joinGroup.
        new UpdateGroupMembersTask().execute(updateGroupMembersQuery, onSuccess, onFailure);
    }

    /**
     * Remove users from the group.
     *
     * @param removeGroupMembersQuery remove group members query
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void removeGroupMembers(final RemoveGroupMembersQuery removeGroupMembersQuery,
                                          final CompletionCallback onSuccess,
                                          final FailureCallback onFailure) {
        // Removal uses its own task rather than UpdateGroupMembersTask, and success carries no
        // value.
        new RemoveGroupMembersTask().execute(removeGroupMembersQuery, onSuccess, onFailure);
    }

    /**
     * Fetches group members
     *
     * @param resultsQuery members query
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getGroupMembers(final PagingQuery<MembersQuery> resultsQuery, final Callback<PagingResult<GroupMember>> onSuccess, final FailureCallback onFailure) {
        // Paged member listing. The wrapped MembersQuery chooses the group and any filters.
        new GetGroupMembersTask().execute(resultsQuery, onSuccess, onFailure);
    }

    /**
     * Checks membership status of specified users in a group.
     *
     * @param groupId group Id
     * @param userIds user identifiers
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void areGroupMembers(final String groupId, final UserIdList userIds, final Callback<Map<String, Membership>> onSuccess, final FailureCallback onFailure) {
        // groupId and userIds go to the task in that order. The map delivered is keyed by String
        // id and holds Membership values.
        new AreGroupMembersTask().execute(groupId, userIds, onSuccess, onFailure);
    }

    /**
     * Send a chat message to selected target.
     *
     * @param messageContent message content to send, represented by ChatMessageContent
     * @param target target ChatId
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void sendChatMessage(final ChatMessageContent messageContent, final ChatId target, final Callback<ChatMessage> onSuccess,
                                       final FailureCallback onFailure) {
        // The content and target ChatId go to the task in the order received, and the sent
        // ChatMessage comes back.
        new SendChatMessageTask().execute(messageContent, target, onSuccess, onFailure);
    }

    /**
     * Get chat messages.
     * @param query holds required parameters for fetching required chat messages
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
    */
    public static void getChatMessages(final ChatMessagesPagingQuery query,
                                       final Callback<ChatMessagesPagingResult> onSuccess,
                                       final FailureCallback onFailure) {
        // Uses its own paging types, ChatMessagesPagingQuery and ChatMessagesPagingResult, rather
        // than the generic PagingQuery and PagingResult.
        new GetChatMessagesTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Get chats of the current user. Delivered through pagination.
     * @param query holds required parameters for pagination
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getChats(final SimplePagingQuery query,
                                final Callback<PagingResult<Chat>> onSuccess,
                                final FailureCallback onFailure) {
        // Takes a SimplePagingQuery, as getSuggestedFriends does, and delivers a PagingResult of
        // Chat.
        new GetChatsTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Gets a single chat of the current user.
     * @param chatId object identifying the chat
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void getChat(final ChatId chatId,
                               final Callback<Chat> onSuccess,
                               final FailureCallback onFailure) {
        // The chat is identified by a ChatId object, the same type sendChatMessage uses for its
        // target.
        new GetChatTask().execute(chatId, onSuccess, onFailure);
    }
}
