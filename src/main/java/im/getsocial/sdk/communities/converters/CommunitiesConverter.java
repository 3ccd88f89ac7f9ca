/*
 * Translates between the public communities model (topics, groups, memberships, activities,
 * mentions, chats, friends) and the API model classes used on the wire, in both directions,
 * through static methods only, with no shared state. Response objects become public objects, often
 * through ModelConverters paging helpers that carry the next cursor along. Public queries and
 * content become request objects, and numeric enum values are mapped with findByValue lookups and
 * switch statements. List responses ship their authors and entities in side tables, and each
 * activity or chat message is joined with its row from those tables before it is built.
 * Unrecognised numbers fall back to null, UNKNOWN, USER or an empty action list, depending on the
 * mapping.
 */
package im.getsocial.sdk.communities.converters;

import im.getsocial.sdk.actions.internal.converters.ActionConverter;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.common.SimplePagingQuery;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.ActivityButton;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.AnnouncementsQuery;
import im.getsocial.sdk.communities.Chat;
import im.getsocial.sdk.communities.ChatId;
import im.getsocial.sdk.communities.ChatMessage;
import im.getsocial.sdk.communities.ChatMessageContent;
import im.getsocial.sdk.communities.ChatMessagesPagingQuery;
import im.getsocial.sdk.communities.ChatMessagesPagingResult;
import im.getsocial.sdk.communities.ChatMessagesQuery;
import im.getsocial.sdk.communities.CommunitiesAction;
import im.getsocial.sdk.communities.CommunitiesEntity;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.CommunitiesSettings;
import im.getsocial.sdk.communities.CommunityRequestMapper;
import im.getsocial.sdk.communities.FollowQuery;
import im.getsocial.sdk.communities.FollowersQuery;
import im.getsocial.sdk.communities.FriendsQuery;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.Group;
import im.getsocial.sdk.communities.GroupContent;
import im.getsocial.sdk.communities.GroupMember;
import im.getsocial.sdk.communities.GroupsQuery;
import im.getsocial.sdk.communities.MemberStatus;
import im.getsocial.sdk.communities.MembersQuery;
import im.getsocial.sdk.communities.Membership;
import im.getsocial.sdk.communities.Mention;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.communities.ReactionsQuery;
import im.getsocial.sdk.communities.RemoveGroupMembersQuery;
import im.getsocial.sdk.communities.Role;
import im.getsocial.sdk.communities.SuggestedFriend;
import im.getsocial.sdk.communities.TagsQuery;
import im.getsocial.sdk.communities.Topic;
import im.getsocial.sdk.communities.TopicsQuery;
import im.getsocial.sdk.communities.UpdateGroupMembersQuery;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.communities.UserReactions;
import im.getsocial.sdk.communities.internal.FollowQueryInfo;
import im.getsocial.sdk.internal.api.model.ActionType;
import im.getsocial.sdk.internal.api.model.SGActivity;
import im.getsocial.sdk.internal.api.model.SGActivityButton;
import im.getsocial.sdk.internal.api.model.SGActivityContent;
import im.getsocial.sdk.internal.api.model.ActivityStats;
import im.getsocial.sdk.internal.api.model.Attachment;
import im.getsocial.sdk.internal.api.model.SGChat;
import im.getsocial.sdk.internal.api.model.ChatIdRequest;
import im.getsocial.sdk.internal.api.model.SGChatMessage;
import im.getsocial.sdk.internal.api.model.ChatMessageRequest;
import im.getsocial.sdk.internal.api.model.ChatMessagesRequest;
import im.getsocial.sdk.internal.api.model.SGCommunitiesSettings;
import im.getsocial.sdk.internal.api.model.CreateActivityRequest;
import im.getsocial.sdk.internal.api.model.CreateCommentRequest;
import im.getsocial.sdk.internal.api.model.CreateGroupRequest;
import im.getsocial.sdk.internal.api.model.SGEntity;
import im.getsocial.sdk.internal.api.model.SGEntityRef;
import im.getsocial.sdk.internal.api.model.EntityType;
import im.getsocial.sdk.internal.api.model.FollowQueryRequest;
import im.getsocial.sdk.internal.api.model.FollowRequest;
import im.getsocial.sdk.internal.api.model.FollowStatusResponse;
import im.getsocial.sdk.internal.api.model.FollowUserRequest;
import im.getsocial.sdk.internal.api.model.FriendStatusResponse;
import im.getsocial.sdk.internal.api.model.FriendsRequest;
import im.getsocial.sdk.internal.api.model.GetActivitiesListResponse;
import im.getsocial.sdk.internal.api.model.GetActivitiesRequest;
import im.getsocial.sdk.internal.api.model.GetActivitiesResponse;
import im.getsocial.sdk.internal.api.model.GetActivityCommentResponse;
import im.getsocial.sdk.internal.api.model.GetActivityResponse;
import im.getsocial.sdk.internal.api.model.GetAnnouncementsRequest;
import im.getsocial.sdk.internal.api.model.GetChatMessageResponse;
import im.getsocial.sdk.internal.api.model.GetChatMessagesResponse;
import im.getsocial.sdk.internal.api.model.GetChatResponse;
import im.getsocial.sdk.internal.api.model.GetChatsResponse;
import im.getsocial.sdk.internal.api.model.GetFollowersRequest;
import im.getsocial.sdk.internal.api.model.GetFriendsResponse;
import im.getsocial.sdk.internal.api.model.GetGroupMembersResponse;
import im.getsocial.sdk.internal.api.model.GetGroupsResponse;
import im.getsocial.sdk.internal.api.model.GetMembersRequest;
import im.getsocial.sdk.internal.api.model.GetReactionActivityResponse;
import im.getsocial.sdk.internal.api.model.GetSuggestedFriendsResponse;
import im.getsocial.sdk.internal.api.model.GetTopicsResponse;
import im.getsocial.sdk.internal.api.model.GetUserReactionsResponse;
import im.getsocial.sdk.internal.api.model.GetUsersResponse;
import im.getsocial.sdk.internal.api.model.SGGroup;
import im.getsocial.sdk.internal.api.model.SGGroupMember;
import im.getsocial.sdk.internal.api.model.GroupMemberships;
import im.getsocial.sdk.internal.api.model.GroupsRequest;
import im.getsocial.sdk.internal.api.model.SGMemberStatus;
import im.getsocial.sdk.internal.api.model.SGMembership;
import im.getsocial.sdk.internal.api.model.SGMention;
import im.getsocial.sdk.internal.api.model.MentionType;
import im.getsocial.sdk.internal.api.model.ReactionsRequest;
import im.getsocial.sdk.internal.api.model.RemoveGroupMembersRequest;
import im.getsocial.sdk.internal.api.model.SGRole;
import im.getsocial.sdk.internal.api.model.SGChatMessageContent;
import im.getsocial.sdk.internal.api.model.SGChatPagination;
import im.getsocial.sdk.internal.api.model.SimplePagingRequest;
import im.getsocial.sdk.internal.api.model.StringListResponse;
import im.getsocial.sdk.internal.api.model.SuggestedFriendResponse;
import im.getsocial.sdk.internal.api.model.TagsRequest;
import im.getsocial.sdk.internal.api.model.SGTopic;
import im.getsocial.sdk.internal.api.model.TopicsRequest;
import im.getsocial.sdk.internal.api.model.UpdateGroupMembersRequest;
import im.getsocial.sdk.internal.api.model.UpdateGroupMembersResponse;
import im.getsocial.sdk.internal.api.model.UpdateGroupRequest;
import im.getsocial.sdk.internal.api.model.SGUser;
import im.getsocial.sdk.internal.api.model.SGUserReactions;
import im.getsocial.sdk.internal.common.collections.CollectionConverters;
import im.getsocial.sdk.internal.media.model.MediaSource;
import im.getsocial.sdk.internal.media.model.MediaType;
import im.getsocial.sdk.internal.util.ModelConverters;
import im.getsocial.sdk.invites.LocalizableText;
import im.getsocial.sdk.media.MediaAttachment;
import im.getsocial.sdk.media.MediaAttachmentUtils;
import im.getsocial.sdk.users.internal.converters.UserConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stateless holder of static conversion methods; every method builds a new result object from its
 * argument and keeps nothing between calls.
 */
public final class CommunitiesConverter {

    /**
     * The private constructor stops instances from being created, since all members are static.
     */
    private CommunitiesConverter() {
    }

    /**
     * Builds a Topic from its API form, resolving the localized title and description maps to one
     * string each and turning nullable counters into ints through ModelConverters.toInt.
     */
    public static Topic toTopic(SGTopic topic) {
        Map<String, String> titles = topic.titles;
        // A missing titles or descriptions map is replaced with an empty one, so LocalizableText
        // is always built from a non-null map.
        if (titles == null) {
            titles = new HashMap<>();
        }

        Map<String, String> descriptions = topic.descriptions;
        if (descriptions == null) {
            descriptions = new HashMap<>();
        }

        return new Topic(
                topic.id,
                new LocalizableText(titles).getLocalisedString(),
                new LocalizableText(descriptions).getLocalisedString(),
                topic.enabled,
                ModelConverters.toInt(topic.followersCount),
                ModelConverters.toInt(topic.monthly),
                ModelConverters.toInt(topic.activitiesCount),
                ModelConverters.toInt(topic.commentsCount),
                toCommunitiesSettings(topic.settings)
        );
    }

    /**
     * Builds a Group from its API form. The membership is null when the response has none or when
     * its role or status number is not recognised, and the settings are never null because
     * toCommunitiesSettings substitutes defaults.
     */
    public static Group toGroup(SGGroup group) {
        return new Group(
                group.id,
                new LocalizableText(group.titles).getLocalisedString(),
                new LocalizableText(group.descriptions).getLocalisedString(),
                group.enabled,
                group.avatar,
                ModelConverters.toInt(group.memberCount),
                ModelConverters.toInt(group.isPrivate),
                ModelConverters.toInt(group.isDiscoverable),
                ModelConverters.toInt(group.createdAt),
                toMembership(group.membership),
                toCommunitiesSettings(group.settings)
        );
    }

    /**
     * Returns null for a null input and also when either the role or the status number cannot be
     * mapped, so callers get a complete Membership or none at all. For example, a roleValue that
     * SGRole.findByValue does not know leaves role null and ends the method at the first null
     * check.
     */
    private static Membership toMembership(SGMembership membership) {
        if (membership == null) {
            return null;
        }

        Role role = null;
        SGRole apiRole;
        Integer roleValue = membership.roleValue;
        // The assignment inside the condition runs only for a non-null number; a null from
        // findByValue means the number is unknown, so the switch is skipped and role stays null.
        if (roleValue != null && (apiRole = SGRole.findByValue(roleValue)) != null) {
            switch (apiRole) {
                case OWNER:
                    role = Role.OWNER;
                    break;
                case ADMIN:
                    role = Role.ADMIN;
                    break;
                case MEMBER:
                    role = Role.MEMBER;
                    break;
                default:
                    break;
            }
        }
        // A membership without a usable role is dropped as a whole rather than returned half
        // filled.
        if (role == null) {
            return null;
        }

        MemberStatus status = null;
        SGMemberStatus apiStatus;
        Integer statusValue = membership.statusValue;
        if (statusValue != null && (apiStatus = SGMemberStatus.findByValue(statusValue)) != null) {
            switch (apiStatus) {
                // The API name APPROVED corresponds to the public MemberStatus.MEMBER;
                // toStatusValue below applies the reverse mapping.
                case APPROVED:
                    status = MemberStatus.MEMBER;
                    break;
                case APPROVAL_PENDING:
                    status = MemberStatus.APPROVAL_PENDING;
                    break;
                case INVITATION_PENDING:
                    status = MemberStatus.INVITATION_PENDING;
                    break;
                default:
                    break;
            }
        }
        // As with the role, an unmapped or missing status discards the whole membership.
        if (status == null) {
            return null;
        }


        return new Membership(
                role,
                status,
                membership.notifications,
                ModelConverters.toLong(membership.joinedAt)
        );
    }

    /**
     * Always returns a CommunitiesSettings object. A null input is swapped for an empty
     * SGCommunitiesSettings, so every field passes through the CollectionConverters and
     * ModelConverters defaults instead of being read from null.
     */
    private static CommunitiesSettings toCommunitiesSettings(SGCommunitiesSettings communitiesSettings) {
        if (communitiesSettings == null) {
            communitiesSettings = new SGCommunitiesSettings();
        }

        return new CommunitiesSettings(
                toPermissionsByAction(CollectionConverters.toMap(communitiesSettings.permissions)),
                CollectionConverters.toMap(communitiesSettings.actionLimits),
                ModelConverters.toBoolean(communitiesSettings.enabled),
                ModelConverters.toBoolean(communitiesSettings.visible),
                toRolesByAction(CollectionConverters.toMap(communitiesSettings.roles))
        );
    }

    /**
     * Returns null for a null or empty map; otherwise returns the value of whichever entry the
     * map's iterator yields first. With several entries, the one chosen depends on the map's
     * iteration order. It is used to pick one language's content or mentions from localized maps.
     */
    private static <T> T firstValue(Map<String, T> map) {
        if (map == null) {
            return null;
        }
        if (map.isEmpty()) {
            return null;
        }
        return map.values().iterator().next();
    }

    /**
     * Iterates the map directly, so callers pass it through CollectionConverters.toMap first. One
     * action number can expand into several actions that all get the same role: a key for
     * FEED_POST_INTERACT with a role value writes both COMMENT and REACT, while unknown action
     * numbers add nothing.
     */
    private static Map<CommunitiesAction, Role> toRolesByAction(Map<Integer, Integer> roles) {
        Map<CommunitiesAction, Role> result = new HashMap<>();
        for (Map.Entry<Integer, Integer> roleByAction : roles.entrySet()) {
            CommunitiesAction[] actions = toActions(ActionType.findByValue(roleByAction.getKey()));
            for (CommunitiesAction action : actions) {
                result.put(action, Role.findByValue(roleByAction.getValue()));
            }
        }
        return result;
    }

    /**
     * Works like toRolesByAction but copies Boolean permissions. For example, a FEED_POST_INTERACT
     * key set to false yields COMMENT=false and REACT=false in the result.
     */
    private static Map<CommunitiesAction, Boolean> toPermissionsByAction(Map<Integer, Boolean> permission) {
        Map<CommunitiesAction, Boolean> result = new HashMap<>();
        for (Map.Entry<Integer, Boolean> permissionEntry : permission.entrySet()) {
            CommunitiesAction[] actions = toActions(ActionType.findByValue(permissionEntry.getKey()));
            for (CommunitiesAction action : actions) {
                result.put(action, permissionEntry.getValue());
            }
        }
        return result;
    }

    /**
     * Maps one API action type to the public actions it covers. FEED_POST gives POST,
     * FEED_POST_INTERACT gives COMMENT and REACT, and null or any other type gives an empty array,
     * so entries for those types are dropped by the callers' loops.
     */
    private static CommunitiesAction[] toActions(ActionType actionType) {
        if (actionType == null) {
            return new CommunitiesAction[0];
        }

        switch (actionType) {
            case FEED_POST:
                return new CommunitiesAction[]{CommunitiesAction.POST};

            case FEED_POST_INTERACT:
                return new CommunitiesAction[]{CommunitiesAction.COMMENT, CommunitiesAction.REACT};

            default:
                return new CommunitiesAction[0];
        }
    }

    /**
     * Joins an activity with its author record and resolved entity. It returns null when the
     * activity has no localized content. Stats and the chosen entity are read without null checks,
     * so both must be present. Author, attachments and mentions go through ModelConverters
     * helpers, and counters default via toInt and toLong.
     */
    private static GetSocialActivity toGetSocialActivity(SGActivity activity, SGUser authorUser, SGEntity entity) {
        // Only one localized content entry is used, chosen by firstValue.
        SGActivityContent content = firstValue(activity.content);
        if (content == null) {
            return null;
        }
        // The full author record from the response table, which may be null, is combined with the
        // activity's own author reference.
        User author = ModelConverters.toUser(authorUser, activity.author);
        ActivityStats stats = activity.stats;
        // Mentions are also localized, and the first entry is taken in the same way as the
        // content.
        List<SGMention> mentions = firstValue(activity.mentions);
        // A missing status becomes an empty string, so GetSocialActivity never receives a null
        // status from here.
        String status = activity.status == null ? "" : activity.status;
        String id = activity.id;
        String text = content.text;
        List<MediaAttachment> attachments = ModelConverters.mapList(content.attachments, CommunitiesConverter::toMediaAttachment);
        String source = activity.source;
        boolean isAnnouncement = ModelConverters.toBoolean(activity.announcement);
        int commentsCount = ModelConverters.toInt(stats.commentsCount);
        Map<String, Integer> reactionsCount = CollectionConverters.toMap(stats.reactionsCount);
        // The reaction names are copied into a HashSet, so duplicates in the response collapse to
        // one entry.
        Set<String> myReactions = new HashSet<>(CollectionConverters.toList(stats.myReactions));
        int totalReactionsCount = ModelConverters.toInt(stats.totalReactionsCount);
        Map<String, String> properties = CollectionConverters.toMap(activity.properties);
        long createdAt = ModelConverters.toLong(activity.createdAt);
        List<Mention> mentionList = ModelConverters.mapList(mentions, CommunitiesConverter::toMention);
        SGActivityButton buttonModel = content.button;
        // The button is optional; when present, its action is converted by ActionConverter.
        ActivityButton button = buttonModel == null ? null
                : ActivityButton.create(buttonModel.title, ActionConverter.toAction(buttonModel.action));

        // The entity resolved from the response wins over the one embedded in the activity
        SGEntity resolvedEntity = entity == null ? activity.entity : entity;
        // A missing ref is replaced by an empty SGEntityRef, so the type falls to UNKNOWN below and
        // the entity id becomes null.
        SGEntityRef ref = resolvedEntity.ref == null ? new SGEntityRef() : resolvedEntity.ref;
        Integer typeValue = ref.type;
        CommunitiesEntityType entityType;
        if (typeValue == null) {
            entityType = CommunitiesEntityType.UNKNOWN;
        } else {
            // Numbers that findByValue does not recognise also end as UNKNOWN, so entityType is
            // never null when the entity is built.
            entityType = CommunitiesEntityType.findByValue(typeValue);
            if (entityType == null) {
                entityType = CommunitiesEntityType.UNKNOWN;
            }
        }

        return new GetSocialActivity(
                id,
                text,
                author,
                attachments,
                source,
                isAnnouncement,
                commentsCount,
                reactionsCount,
                myReactions,
                totalReactionsCount,
                properties,
                createdAt,
                mentionList,
                button,
                new CommunitiesEntity(
                        entityType,
                        ref.id,
                        ModelConverters.toInt(resolvedEntity.followersCount),
                        ModelConverters.toInt(resolvedEntity.membersCount),
                        toCommunitiesSettings(resolvedEntity.settings),
                        resolvedEntity.isFollower,
                        toPermissionsByAction(CollectionConverters.toMap(resolvedEntity.permissions))
                ),
                status
        );
    }

    /**
     * Only a number that maps to MentionType.APP gives an APP mention. Any other known type, an
     * unknown number or a null type all give USER. Missing indexes become the default of
     * ModelConverters.toInt.
     */
    static Mention toMention(SGMention mention) {
        int startIndex = ModelConverters.toInt(mention.startIndex);
        int endIndex = ModelConverters.toInt(mention.endIndex);
        String userId = mention.userId;
        Integer typeValue = mention.type;
        MentionType mentionType;
        Mention.Type type;
        if (typeValue != null && (mentionType = MentionType.findByValue(typeValue)) != null) {
            switch (mentionType) {
                case APP:
                    type = Mention.Type.APP;
                    break;
                default:
                    type = Mention.Type.USER;
                    break;
            }
        } else {
            type = Mention.Type.USER;
        }
        return new Mention(startIndex, endIndex, userId, type);
    }

    /**
     * Null in gives null out; otherwise the attachment is built from its image and video URLs,
     * either of which may be absent.
     */
    static MediaAttachment toMediaAttachment(Attachment attachment) {
        if (attachment == null) {
            return null;
        }
        return MediaAttachmentUtils.fromUrls(attachment.imageUrl, attachment.videoUrl);
    }

    // Ids missing from the response are reported as false
    public static Map<String, Boolean> toStatusMap(Set<String> ids, FollowStatusResponse response) {
        // Works on the response's own map and returns that same map, so response.statuses must not
        // be null. For example, ids {a, b} with statuses {a: true} return {a: true, b: false}. Ids
        // whose value is null are also set to false, and ids in the response that were not asked
        // for are kept.
        Map<String, Boolean> statuses = response.statuses;
        for (String id : ids) {
            if (statuses.get(id) == null) {
                statuses.put(id, false);
            }
        }
        return statuses;
    }

    // Ids missing from the response are reported as false
    public static Map<String, Boolean> toStatusMap(Set<String> ids, FriendStatusResponse response) {
        // Same filling rule as the follow-status overload, applied to friend statuses: requested
        // ids without a non-null value become false.
        Map<String, Boolean> statuses = response.statuses;
        for (String id : ids) {
            if (statuses.get(id) == null) {
                statuses.put(id, false);
            }
        }
        return statuses;
    }

    /**
     * Converts a page of topics with toTopic and carries the response's next cursor into the
     * PagingResult.
     */
    public static PagingResult<Topic> toTopics(GetTopicsResponse response) {
        return ModelConverters.toPagingResult(response.topics, response.nextCursor, CommunitiesConverter::toTopic);
    }

    /**
     * The values are copied into a fresh ArrayList and then passed through ModelConverters.mapList
     * with an identity function, so each element keeps its value.
     */
    public static List<String> toStringList(StringListResponse response) {
        return ModelConverters.mapList(new ArrayList(CollectionConverters.toList(response.values)), value -> value);
    }

    /**
     * Converts a page of per-user reactions and keeps the response's next cursor.
     */
    public static PagingResult<UserReactions> toUserReactionsPage(GetUserReactionsResponse response) {
        return ModelConverters.toPagingResult(response.reactions, response.nextCursor, CommunitiesConverter::toUserReactions);
    }

    /**
     * The user is built from its reference alone, with no separate full user record, and the
     * reaction names are collected into a set, which removes duplicates.
     */
    static UserReactions toUserReactions(SGUserReactions reactions) {
        return new UserReactions(
                ModelConverters.toUser(null, reactions.user),
                new HashSet<>(CollectionConverters.toList(reactions.reactions))
        );
    }

    /**
     * Converts a page of users with UserConverter.toUser and keeps the next cursor.
     */
    public static PagingResult<User> toUsers(GetUsersResponse response) {
        return ModelConverters.toPagingResult(response.users, response.nextCursor, UserConverter::toUser);
    }

    /**
     * For each activity, the author's full record is looked up in response.authors by user id, and
     * the entity is matched against response.entities. When findEntity finds no match it returns
     * null, and toGetSocialActivity then falls back to the activity's embedded entity.
     * activity.author must be non-null, since it is dereferenced.
     */
    public static PagingResult<GetSocialActivity> toActivities(GetActivitiesResponse response) {
        return ModelConverters.toPagingResult(response.activities, response.nextCursor,
                activity -> toGetSocialActivity(
                        activity,
                        activity.author.user == null ? null : response.authors.get(activity.author.user.id),
                        findEntity(activity.entity, response.entities)
                ));
    }

    /**
     * Returns null when the member has no user or its membership cannot be mapped, since
     * toMembership then yields null. The user's public properties go through UserConverter, and a
     * constant false is passed for the flag between identities and membership.
     */
    public static GroupMember toGroupMember(SGGroupMember groupMember) {
        SGUser user = groupMember.user;
        if (user == null) {
            return null;
        }
        Membership membership = toMembership(groupMember.membership);
        if (membership == null) {
            return null;
        }
        return new GroupMember(
                user.id,
                user.displayName,
                user.avatarUrl,
                UserConverter.toProperties(user.publicProperties),
                CollectionConverters.toMap(user.identities),
                false,
                membership
        );
    }

    // Looks up the entity with the same reference in the response's entity list
    private static SGEntity findEntity(SGEntity entity, List<SGEntity> entities) {
        // Returns null when the activity has no entity or no ref, or when no candidate's ref is
        // equal. Candidates without a ref are skipped, and the list must be non-null whenever the
        // activity carries a ref, because it is iterated. The first equal candidate wins.
        if (entity != null && entity.ref != null) {
            for (SGEntity candidate : entities) {
                if (candidate.ref != null && entity.ref.equals(candidate.ref)) {
                    return candidate;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Same author and entity join as toActivities, but each item wraps its activity and the result
     * is a plain list with no cursor.
     */
    public static List<GetSocialActivity> toActivityList(GetActivitiesListResponse response) {
        return ModelConverters.mapList(response.activities,
                item -> toGetSocialActivity(
                        item.activity,
                        item.activity.author.user == null ? null
                                : response.authors.get(item.activity.author.user.id),
                        findEntity(item.activity.entity, response.entities)
                ));
    }

    /**
     * Single-activity responses carry no author or entity tables, so nulls are passed and the
     * activity's embedded author reference and entity are used.
     */
    public static GetSocialActivity toActivity(GetActivityResponse response) {
        return toGetSocialActivity(response.activity, null, null);
    }

    /**
     * Same as the other single-activity overloads: no side tables, so the embedded author and
     * entity apply.
     */
    public static GetSocialActivity toActivity(GetActivityCommentResponse response) {
        return toGetSocialActivity(response.activity, null, null);
    }

    /**
     * Likewise uses only the embedded author and entity of the activity in the response.
     */
    public static GetSocialActivity toActivity(GetReactionActivityResponse response) {
        return toGetSocialActivity(response.activity, null, null);
    }

    /**
     * Converts a page of groups with toGroup and keeps the next cursor.
     */
    public static PagingResult<Group> toGroups(GetGroupsResponse response) {
        return ModelConverters.toPagingResult(response.groups, response.nextCursor, CommunitiesConverter::toGroup);
    }

    /**
     * Converts the members as a plain list; toGroupMember gives null for a member without a user
     * or with an unmapped membership.
     */
    public static List<GroupMember> toGroupMembers(UpdateGroupMembersResponse response) {
        return ModelConverters.mapList(response.members, CommunitiesConverter::toGroupMember);
    }

    /**
     * Paged form of toGroupMembers that also keeps the next cursor.
     */
    public static PagingResult<GroupMember> toGroupMembersPage(GetGroupMembersResponse response) {
        return ModelConverters.toPagingResult(response.members, response.nextCursor, CommunitiesConverter::toGroupMember);
    }

    /**
     * Keeps every key of response.memberships, which must be non-null. A key whose membership
     * cannot be mapped stays in the result with a null value rather than being removed.
     */
    public static Map<String, Membership> toMemberships(GroupMemberships response) {
        Map<String, SGMembership> memberships = response.memberships;
        Map<String, Membership> result = new HashMap<>();
        for (Map.Entry<String, SGMembership> entry : memberships.entrySet()) {
            result.put(entry.getKey(), toMembership(entry.getValue()));
        }
        return result;
    }

    /**
     * Title and description are each stored under the single given language key and are left out,
     * giving an empty map, when absent. The avatar is sent as its image URL, properties are copied
     * into a new HashMap (so getProperties must be non-null) and permissions are re-encoded by
     * toPermissionsRequest.
     */
    public static CreateGroupRequest toCreateGroupRequest(GroupContent content, String language) {
        CreateGroupRequest request = new CreateGroupRequest();
        request.id = content.getId();
        request.titles = new HashMap<>();
        if (content.getTitle() != null) {
            request.titles.put(language, content.getTitle());
        }
        request.descriptions = new HashMap<>();
        if (content.getDescription() != null) {
            request.descriptions.put(language, content.getDescription());
        }
        request.avatarUrl = content.getAvatar() == null ? null : content.getAvatar().getImageUrl();
        request.isDiscoverable = content.isDiscoverable();
        request.isPrivate = content.isPrivate();
        request.properties = new HashMap<>(content.getProperties());
        request.permissions = toPermissionsRequest(content.getPermissions());
        return request;
    }

    /**
     * Built the same way as toCreateGroupRequest, except that the group is addressed by the
     * groupId argument instead of the content's id.
     */
    public static UpdateGroupRequest toUpdateGroupRequest(String groupId, GroupContent content, String language) {
        UpdateGroupRequest request = new UpdateGroupRequest();
        request.id = groupId;
        request.title = new HashMap<>();
        if (content.getTitle() != null) {
            request.title.put(language, content.getTitle());
        }
        request.groupDescription = new HashMap<>();
        if (content.getDescription() != null) {
            request.groupDescription.put(language, content.getDescription());
        }
        request.avatarUrl = content.getAvatar() == null ? null : content.getAvatar().getImageUrl();
        request.isDiscoverable = content.isDiscoverable();
        request.isPrivate = content.isPrivate();
        request.properties = new HashMap<>(content.getProperties());
        request.permissions = toPermissionsRequest(content.getPermissions());
        return request;
    }

    // COMMENT permissions are not sent; actions are keyed by their ordinal
    private static Map<Integer, Integer> toPermissionsRequest(Map<CommunitiesAction, Role> permissions) {
        // Actions with a null role are skipped as well. Keys are the enum ordinals, so reordering
        // the CommunitiesAction constants changes what is sent. For example, {POST: ADMIN,
        // COMMENT: MEMBER} becomes a single entry keyed by POST.ordinal() with ADMIN.getValue().
        Map<Integer, Integer> result = new HashMap<>();
        for (CommunitiesAction action : permissions.keySet()) {
            Role role;
            if (action != CommunitiesAction.COMMENT && (role = permissions.get(action)) != null) {
                result.put(action.ordinal(), role.getValue());
            }
        }
        return result;
    }

    /**
     * Puts the content under the given language as the only localized entry. The target becomes an
     * entity reference, or null when the target's entity has no type, and properties are copied
     * into a new HashMap.
     */
    public static CreateActivityRequest toCreateActivityRequest(ActivityContent content, PostActivityTarget target,
                                                                String language) {
        CreateActivityRequest request = new CreateActivityRequest();
        request.content = new HashMap<>();
        SGActivityContent localizedContent = new SGActivityContent();
        localizedContent.button = toButtonModel(content.getButton());
        localizedContent.text = content.getText();
        // Each attachment with neither an image nor a video URL is turned into null by
        // toAttachment.
        localizedContent.attachments = ModelConverters.mapList(content.getAttachments(), CommunitiesConverter::toAttachment);
        request.content.put(language, localizedContent);
        request.target = toEntityRef(CommunityRequestMapper.getEntity(target));
        request.properties = new HashMap<>(content.getProperties());
        return request;
    }

    /**
     * Same content layout as toCreateActivityRequest, but the comment is tied to activityId
     * instead of an entity target.
     */
    public static CreateCommentRequest toCreateCommentRequest(ActivityContent content, String activityId,
                                                              String language) {
        CreateCommentRequest request = new CreateCommentRequest();
        request.content = new HashMap<>();
        SGActivityContent localizedContent = new SGActivityContent();
        localizedContent.button = toButtonModel(content.getButton());
        localizedContent.text = content.getText();
        localizedContent.attachments = ModelConverters.mapList(content.getAttachments(), CommunitiesConverter::toAttachment);
        request.content.put(language, localizedContent);
        request.activityId = activityId;
        request.properties = new HashMap<>(content.getProperties());
        return request;
    }

    /**
     * A null button stays null; otherwise the title is copied and the action goes through
     * ActionConverter.toActionModel.
     */
    private static SGActivityButton toButtonModel(ActivityButton button) {
        if (button == null) {
            return null;
        }
        SGActivityButton buttonModel = new SGActivityButton();
        buttonModel.title = button.getTitle();
        buttonModel.action = ActionConverter.toActionModel(button.getAction());
        return buttonModel;
    }

    /**
     * Produces the Attachment type used in activity, comment and chat message content. It returns
     * null when the media source has neither an image nor a video URL.
     */
    private static Attachment toAttachment(MediaAttachment attachment) {
        MediaSource source = MediaAttachmentUtils.toMediaSource(attachment);
        Attachment result = new Attachment();
        result.imageUrl = source.getUrl(MediaType.IMAGE);
        result.videoUrl = source.getUrl(MediaType.VIDEO);
        if (result.imageUrl == null && result.videoUrl == null) {
            return null;
        }
        return result;
    }

    /**
     * The query holds at most one tag, which is sent as a one-element list; tags stay unset when
     * there is none. The author and target are resolved through CommunityRequestMapper, and paging
     * comes from the PagingQuery.
     */
    public static GetActivitiesRequest toActivitiesRequest(PagingQuery<ActivitiesQuery> query) {
        ActivitiesQuery activitiesQuery = query.getQuery();
        GetActivitiesRequest request = new GetActivitiesRequest();
        request.author = CommunityRequestMapper.toUserIdModel(CommunityRequestMapper.getAuthor(activitiesQuery));
        String tag = CommunityRequestMapper.getTag(activitiesQuery);
        if (tag != null) {
            request.tags = Collections.singletonList(tag);
        }
        request.target = toEntityRef(CommunityRequestMapper.getEntity(activitiesQuery));
        request.pagination = ModelConverters.toQuery(query);
        return request;
    }

    /**
     * Only the target entity is sent; toEntityRef gives null when the query's entity has no type.
     */
    public static GetAnnouncementsRequest toAnnouncementsRequest(AnnouncementsQuery query) {
        GetAnnouncementsRequest request = new GetAnnouncementsRequest();
        request.target = toEntityRef(CommunityRequestMapper.getEntity(query));
        return request;
    }

    /**
     * The entity type must be non-null, since toEntityType switches on it. The ids are copied into
     * a HashSet, so duplicates are sent once.
     */
    public static FollowRequest toFollowRequest(FollowQuery query) {
        FollowRequest request = new FollowRequest();
        FollowQueryInfo info = CommunityRequestMapper.getEntity(query);
        request.entityType = toEntityType(info.getType()).value;
        request.ids = new HashSet<>(info.getIds());
        return request;
    }

    /**
     * Same encoding as toFollowRequest: entity type as its number, ids deduplicated into a set.
     */
    public static FollowQueryRequest toFollowQueryRequest(FollowQuery query) {
        FollowQueryRequest request = new FollowQueryRequest();
        FollowQueryInfo info = CommunityRequestMapper.getEntity(query);
        request.entityType = toEntityType(info.getType()).value;
        request.ids = new HashSet<>(info.getIds());
        return request;
    }

    /**
     * Like toFollowRequest, with the user being asked about added as a user id model.
     */
    public static FollowUserRequest toFollowUserRequest(FollowQuery query, UserId userId) {
        FollowUserRequest request = new FollowUserRequest();
        FollowQueryInfo info = CommunityRequestMapper.getEntity(query);
        request.entityType = toEntityType(info.getType()).value;
        request.ids = new HashSet<>(info.getIds());
        request.userId = CommunityRequestMapper.toUserIdModel(userId);
        return request;
    }

    /**
     * Sends the search term and the follower id taken from the query; paging is added only by
     * toTopicsPagingRequest.
     */
    public static TopicsRequest toTopicsRequest(TopicsQuery query) {
        TopicsRequest request = new TopicsRequest();
        request.searchTerm = query.getSearchTerm();
        request.followerId = CommunityRequestMapper.getFollowerId(query);
        return request;
    }

    /**
     * Like toTopicsRequest, with an extra member id filter taken from the query.
     */
    public static GroupsRequest toGroupsRequest(GroupsQuery query) {
        GroupsRequest request = new GroupsRequest();
        request.searchTerm = query.getSearchTerm();
        request.followerId = CommunityRequestMapper.getFollowerId(query);
        request.memberId = CommunityRequestMapper.getMemberId(query);
        return request;
    }

    /**
     * Reuses toTopicsRequest for the filters and then adds pagination from the paging query.
     */
    public static TopicsRequest toTopicsPagingRequest(PagingQuery<TopicsQuery> query) {
        TopicsRequest request = toTopicsRequest(query.getQuery());
        request.pagination = ModelConverters.toQuery(query);
        return request;
    }

    /**
     * Reuses toGroupsRequest for the filters and then adds pagination.
     */
    public static GroupsRequest toGroupsPagingRequest(PagingQuery<GroupsQuery> query) {
        GroupsRequest request = toGroupsRequest(query.getQuery());
        request.pagination = ModelConverters.toQuery(query);
        return request;
    }

    /**
     * Only the followed entity is sent, as a reference that is null when the entity has no type.
     */
    public static GetFollowersRequest toFollowersRequest(FollowersQuery query) {
        GetFollowersRequest request = new GetFollowersRequest();
        request.target = toEntityRef(CommunityRequestMapper.getEntity(query));
        return request;
    }

    /**
     * Reuses toFollowersRequest and then adds pagination.
     */
    public static GetFollowersRequest toFollowersPagingRequest(PagingQuery<FollowersQuery> query) {
        GetFollowersRequest request = toFollowersRequest(query.getQuery());
        request.pagination = ModelConverters.toQuery(query);
        return request;
    }

    /**
     * Combines pagination, the entity whose reactions are listed and an optional reaction name to
     * filter by.
     */
    public static ReactionsRequest toReactionsRequest(PagingQuery<ReactionsQuery> query) {
        ReactionsRequest request = new ReactionsRequest();
        request.pagination = ModelConverters.toQuery(query);
        request.target = toEntityRef(CommunityRequestMapper.getEntity(query.getQuery()));
        request.reaction = query.getQuery().getReaction();
        return request;
    }

    /**
     * The target is optional; when the query has none, request.target stays unset.
     */
    public static TagsRequest toTagsRequest(TagsQuery query) {
        TagsRequest request = new TagsRequest();
        request.searchTerm = query.getSearchTerm();
        if (query.getTarget() != null) {
            request.target = toEntityRef(CommunityRequestMapper.getEntity(query.getTarget()));
        }
        return request;
    }

    /**
     * A missing user is replaced by an empty SGUser, so the friend is built with null fields
     * instead of failing, and a missing mutual-friend count defaults through toInt.
     */
    public static SuggestedFriend toSuggestedFriend(SuggestedFriendResponse response) {
        SGUser user = response.user == null ? new SGUser() : response.user;
        Map<String, String> publicProperties = UserConverter.toProperties(user.publicProperties);
        return new SuggestedFriend(
                user.id,
                user.displayName,
                user.avatarUrl,
                publicProperties,
                CollectionConverters.toMap(user.identities),
                ModelConverters.toInt(response.mutualFriendsCount)
        );
    }

    /**
     * Reuses toFriendsRequest for the user filter and then adds pagination.
     */
    public static FriendsRequest toFriendsPagingRequest(PagingQuery<FriendsQuery> query) {
        FriendsRequest request = toFriendsRequest(query.getQuery());
        request.pagination = ModelConverters.toQuery(query);
        return request;
    }

    /**
     * Only the user whose friends are listed is sent.
     */
    public static FriendsRequest toFriendsRequest(FriendsQuery query) {
        FriendsRequest request = new FriendsRequest();
        request.userId = CommunityRequestMapper.toUserIdModel(query.getUserId());
        return request;
    }

    /**
     * Converts a page of suggested friends with toSuggestedFriend and keeps the next cursor.
     */
    public static PagingResult<SuggestedFriend> toSuggestedFriends(GetSuggestedFriendsResponse response) {
        return ModelConverters.toPagingResult(response.friends, response.nextCursor, CommunitiesConverter::toSuggestedFriend);
    }

    /**
     * Converts a page of friends with UserConverter.toUser and keeps the next cursor.
     */
    public static PagingResult<User> toFriends(GetFriendsResponse response) {
        return ModelConverters.toPagingResult(response.users, response.nextCursor, UserConverter::toUser);
    }

    /**
     * Returns null when there is no info or no type, so requests then carry no target; otherwise
     * the type is sent as its number with the single id.
     */
    private static SGEntityRef toEntityRef(FollowQueryInfo info) {
        if (info != null && info.getType() != null) {
            SGEntityRef ref = new SGEntityRef();
            ref.type = toEntityType(info.getType()).value;
            ref.id = info.getId();
            return ref;
        }
        return null;
    }

    /**
     * The type must be non-null, since a Java switch on a null enum throws. Any constant not
     * listed below is sent as UNKNOWN.
     */
    private static EntityType toEntityType(CommunitiesEntityType type) {
        switch (type) {
            case ACTIVITY:
                return EntityType.ACTIVITY;
            case APP:
                return EntityType.APP;
            case TOPIC:
                return EntityType.TOPIC;
            case USER:
                return EntityType.USER;
            case GROUP:
                return EntityType.GROUP;
            default:
                return EntityType.UNKNOWN;
        }
    }

    /**
     * Status and role are converted to their API numbers and stay null when the query leaves them
     * unset; users go through CommunityRequestMapper.toUserIdListModel.
     */
    public static UpdateGroupMembersRequest toUpdateGroupMembersRequest(UpdateGroupMembersQuery query) {
        UpdateGroupMembersRequest request = new UpdateGroupMembersRequest();
        request.groupId = query.getGroupId();
        request.userIds = CommunityRequestMapper.toUserIdListModel(query.getUsers());
        request.status = toStatusValue(query.getStatus());
        request.role = toRoleValue(query.getRole());
        request.invitationToken = CommunityRequestMapper.getMetadata(query);
        return request;
    }

    /**
     * Reuses toMembersRequest for the filters and then adds pagination.
     */
    public static GetMembersRequest toMembersPagingRequest(PagingQuery<MembersQuery> query) {
        GetMembersRequest request = toMembersRequest(query.getQuery());
        request.pagination = ModelConverters.toQuery(query);
        return request;
    }

    /**
     * Filters members by group and optionally by status and role, each null when not given.
     */
    public static GetMembersRequest toMembersRequest(MembersQuery query) {
        GetMembersRequest request = new GetMembersRequest();
        request.groupId = query.getGroupId();
        request.status = toStatusValue(query.getStatus());
        request.role = toRoleValue(query.getRole());
        return request;
    }

    /**
     * Reverse of the role mapping in toMembership: null and unlisted roles give null, and the
     * others give the matching SGRole number.
     */
    private static Integer toRoleValue(Role role) {
        if (role == null) {
            return null;
        }
        switch (role) {
            case ADMIN:
                return SGRole.ADMIN.value;
            case OWNER:
                return SGRole.OWNER.value;
            case MEMBER:
                return SGRole.MEMBER.value;
            default:
                return null;
        }
    }

    /**
     * Reverse of the status mapping in toMembership, so the public MEMBER status is sent as
     * APPROVED; null and unlisted statuses give null.
     */
    private static Integer toStatusValue(MemberStatus status) {
        if (status == null) {
            return null;
        }
        switch (status) {
            case MEMBER:
                return SGMemberStatus.APPROVED.value;
            case APPROVAL_PENDING:
                return SGMemberStatus.APPROVAL_PENDING.value;
            case INVITATION_PENDING:
                return SGMemberStatus.INVITATION_PENDING.value;
            default:
                return null;
        }
    }

    /**
     * Sends only the group id and the list of users to remove.
     */
    public static RemoveGroupMembersRequest toRemoveGroupMembersRequest(RemoveGroupMembersQuery query) {
        RemoveGroupMembersRequest request = new RemoveGroupMembersRequest();
        request.groupId = query.getGroupId();
        request.userIds = CommunityRequestMapper.toUserIdListModel(query.getUsers());
        return request;
    }

    /**
     * Attachments with neither URL become null through toAttachment. Properties are passed as
     * the same map, not copied as in the activity requests.
     */
    public static ChatMessageRequest toChatMessageRequest(ChatMessageContent content) {
        ChatMessageRequest request = new ChatMessageRequest();
        SGChatMessageContent messageContent = new SGChatMessageContent();
        messageContent.text = content.getText();
        messageContent.attachments = ModelConverters.mapList(content.getAttachments(), CommunitiesConverter::toAttachment);
        request.content = messageContent;
        request.properties = content.getProperties();
        return request;
    }

    /**
     * A single-message response has no author table, so an empty map is passed and the author is
     * built from the message's own reference.
     */
    public static ChatMessage toChatMessage(GetChatMessageResponse response) {
        return toChatMessage(response.message, new HashMap<>());
    }

    /**
     * The request holds one cursor. The previous cursor is checked second, so when both are set it
     * overrides the next cursor: next "a" with previous "b" sends "b". Null or empty cursors are
     * ignored, and the cursor stays unset when neither is given.
     */
    public static ChatMessagesRequest toChatMessagesRequest(ChatMessagesPagingQuery query) {
        ChatMessagesQuery messagesQuery = query.getQuery();
        ChatMessagesRequest request = new ChatMessagesRequest();
        request.chatId = messagesQuery.getChatId().getId();
        request.userId = CommunityRequestMapper.toUserIdModel(messagesQuery.getChatId().getUserId());
        SGChatPagination pagination = new SGChatPagination();
        if (query.getNextMessagesCursor() != null && !query.getNextMessagesCursor().isEmpty()) {
            pagination.cursor = query.getNextMessagesCursor();
        }
        if (query.getPreviousMessagesCursor() != null && !query.getPreviousMessagesCursor().isEmpty()) {
            pagination.cursor = query.getPreviousMessagesCursor();
        }
        request.pagination = pagination;
        return request;
    }

    /**
     * Only pagination is sent, taken from the simple paging query.
     */
    public static SimplePagingRequest toSimplePagingRequest(SimplePagingQuery query) {
        SimplePagingRequest request = new SimplePagingRequest();
        request.pagination = ModelConverters.toQuery(query);
        return request;
    }

    /**
     * Unwraps the chat from the response and converts it with toChat.
     */
    public static Chat toChat(GetChatResponse response) {
        return toChat(response.chat);
    }

    /**
     * Addresses a chat by its id together with its user id, both taken from the ChatId.
     */
    public static ChatIdRequest toChatIdRequest(ChatId chatId) {
        ChatIdRequest request = new ChatIdRequest();
        request.chatId = chatId.getId();
        request.userId = CommunityRequestMapper.toUserIdModel(chatId.getUserId());
        return request;
    }

    /**
     * Every message is joined with the page's author table. Cursors go through
     * ModelConverters.emptyIfNull, and the result carries next, previous and refresh cursors so
     * paging can go in both directions or reload.
     */
    public static ChatMessagesPagingResult toChatMessagesPagingResult(GetChatMessagesResponse response) {
        List<ChatMessage> messages = new ArrayList<>();
        for (SGChatMessage message : response.messages) {
            messages.add(toChatMessage(message, response.authors));
        }
        String nextCursor = ModelConverters.emptyIfNull(response.nextCursor);
        String previousCursor = ModelConverters.emptyIfNull(response.previousCursor);
        String refreshCursor = ModelConverters.emptyIfNull(response.refreshCursor);
        return new ChatMessagesPagingResult(messages, nextCursor, previousCursor, refreshCursor);
    }

    /**
     * Returns null when the message or its content is missing. message.author must be non-null;
     * the full author record is taken from the table by user id and may be null when the table
     * lacks it.
     */
    private static ChatMessage toChatMessage(SGChatMessage message, Map<String, SGUser> authors) {
        if (message == null) {
            return null;
        }
        SGChatMessageContent content = message.content;
        if (content == null) {
            return null;
        }
        User author = ModelConverters.toUser(message.author.user == null ? null
                : authors.get(message.author.user.id), message.author);
        List<MediaAttachment> attachments = ModelConverters.mapList(content.attachments, CommunitiesConverter::toMediaAttachment);
        Map<String, String> properties = CollectionConverters.toMap(message.properties);
        return new ChatMessage(
                message.id,
                content.text,
                author,
                attachments,
                properties,
                ModelConverters.toLong(message.sentAt)
        );
    }

    /**
     * Converts a page of chats with toChat and keeps the next cursor.
     */
    public static PagingResult<Chat> toChats(GetChatsResponse response) {
        return ModelConverters.toPagingResult(response.chats, response.nextCursor, CommunitiesConverter::toChat);
    }

    /**
     * The last message is converted with an empty author table, so its author comes from the
     * message's own reference, and the other member is built from its reference alone.
     */
    private static Chat toChat(SGChat chat) {
        return new Chat(
                chat.id,
                chat.title,
                chat.avatarUrl,
                ModelConverters.toLong(chat.createdAt),
                ModelConverters.toLong(chat.updatedAt),
                ModelConverters.toInt(chat.membersCount),
                toChatMessage(chat.lastMessage, new HashMap<>()),
                ModelConverters.toUser(null, chat.otherMember)
        );
    }
}
