/*
 * Bridges string-based calls from a host layer into the SDK. Each call names an SDK method as text
 * and passes its arguments as one JSON string, which is parsed into typed SDK objects, dispatched,
 * and the result turned back into JSON text. A static block registers custom Getson converters
 * when the class loads, so every parse and serialization below uses them, for example dates in
 * seconds, enums as integers and media as base64. callSync returns its result directly, callAsync
 * sends results to one string callback and errors to another, and registerListener forwards SDK
 * events to a string callback. The parse, parseQuery and toParamMap helpers shape argument text
 * into typed objects, paging queries and parameter maps.
 */
package im.getsocial.sdk.json;

import android.graphics.Bitmap;
import android.util.Base64;

import im.getsocial.sdk.Analytics;
import im.getsocial.sdk.Callback;
import im.getsocial.sdk.Communities;
import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.Invites;
import im.getsocial.sdk.Notifications;
import im.getsocial.sdk.PromoCodes;
import im.getsocial.sdk.UnityHelper;
import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.SimplePagingQuery;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.AddGroupMembersQuery;
import im.getsocial.sdk.communities.AnnouncementsQuery;
import im.getsocial.sdk.communities.ChatId;
import im.getsocial.sdk.communities.ChatMessageContent;
import im.getsocial.sdk.communities.ChatMessagesPagingQuery;
import im.getsocial.sdk.communities.CommunitiesAction;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.CommunityRequestMapper;
import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.communities.FollowQuery;
import im.getsocial.sdk.communities.FollowersQuery;
import im.getsocial.sdk.communities.FriendsQuery;
import im.getsocial.sdk.communities.GroupContent;
import im.getsocial.sdk.communities.GroupsQuery;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.communities.MemberStatus;
import im.getsocial.sdk.communities.MembersQuery;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.communities.ReactionsQuery;
import im.getsocial.sdk.communities.RemoveActivitiesQuery;
import im.getsocial.sdk.communities.RemoveGroupMembersQuery;
import im.getsocial.sdk.communities.RemoveGroupsQuery;
import im.getsocial.sdk.communities.ReportingReason;
import im.getsocial.sdk.communities.Role;
import im.getsocial.sdk.communities.TagsQuery;
import im.getsocial.sdk.communities.TopicsQuery;
import im.getsocial.sdk.communities.UpdateGroupMembersQuery;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.communities.UserUpdate;
import im.getsocial.sdk.communities.UsersQuery;
import im.getsocial.sdk.api.model.users.UserUpdateData;
import im.getsocial.sdk.iap.PurchaseData;
import im.getsocial.sdk.internal.core.errors.ErrorConverter;
import im.getsocial.sdk.internal.common.logging.Logger;
import im.getsocial.sdk.internal.common.logging.LoggerFactory;
import im.getsocial.sdk.internal.media.model.MediaSource;
import im.getsocial.sdk.internal.media.model.MediaType;
import im.getsocial.sdk.internal.util.BitmapBytes;
import im.getsocial.sdk.internal.unity.BitmapFactory;
import im.getsocial.sdk.invites.InviteContent;
import im.getsocial.sdk.invites.LocalizableText;
import im.getsocial.sdk.invites.ReferralUsersQuery;
import im.getsocial.sdk.json.serializer.Getson;
import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.media.MediaAttachment;
import im.getsocial.sdk.media.MediaAttachmentUtils;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationContent;
import im.getsocial.sdk.notifications.NotificationContext;
import im.getsocial.sdk.notifications.NotificationsQuery;
import im.getsocial.sdk.notifications.SendNotificationTarget;
import im.getsocial.sdk.notifications.NotificationContentFactory;
import im.getsocial.sdk.notifications.model.data.NotificationContentData;
import im.getsocial.sdk.promocodes.PromoCodeContent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own beyond the logger and the converters registered with Getson at class
 * load; every entry point is static.
 */
public class GetSocialJson {

    private static final Logger logger = LoggerFactory.getLogger("JSON");

    static {
        // custom serializers and deserializers
        Getson.registerCustomSerializer(Bitmap.class, new Getson.Serializer<Bitmap>() {
            // Bitmaps travel as base64 text of their encoded bytes, and a null bitmap stays null.
            // Base64.DEFAULT also inserts line breaks into long output.
            @Override
            public Object toJson(Bitmap o) {
                if (o == null) {
                    return null;
                }
                return Base64.encodeToString(BitmapBytes.toByteArray(o), Base64.DEFAULT);
            }
        });
        // Writes both URLs plus the serializable image and video media into one object. A
        // JSONException is logged, and whatever was put before it is still returned.
        Getson.registerCustomSerializer(MediaAttachment.class, new Getson.Serializer<MediaAttachment>() {
            @Override
            public Object toJson(MediaAttachment mediaAttachment) {
                if (mediaAttachment == null) {
                    return null;
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("imageUrl", mediaAttachment.getImageUrl());
                    json.put("videoUrl", mediaAttachment.getVideoUrl());

                    json.put("video", MediaAttachmentUtils.toSerializableMedia(mediaAttachment, MediaType.VIDEO));

                    json.put("image", MediaAttachmentUtils.toSerializableMedia(mediaAttachment, MediaType.IMAGE));
                } catch (JSONException e) {
                    logger.error(e);
                }

                return json;
            }
        });
        // Accepts an action either by its integer value or by its name. Any other JSON type,
        // including null, yields null rather than an error.
        Getson.registerCustomDeserializer(CommunitiesAction.class, new Getson.Deserializer<CommunitiesAction>() {
            @Override
            public CommunitiesAction fromJson(Object object) {
                if (object instanceof Number) {
                    return CommunitiesAction.findByValue(((Number) object).intValue());
                }
                if (object instanceof String) {
                    return CommunitiesAction.findByName((String) object);
                }
                return null;
            }
        });
        // Member statuses, roles and entity types are read from integers only, so a string or null
        // value gives null.
        Getson.registerCustomDeserializer(MemberStatus.class, new Getson.Deserializer<MemberStatus>() {
            @Override
            public MemberStatus fromJson(Object object) {
                if (object instanceof Number) {
                    return MemberStatus.findByValue(((Number) object).intValue());
                }
                return null;
            }
        });
        Getson.registerCustomDeserializer(Role.class, new Getson.Deserializer<Role>() {
            @Override
            public Role fromJson(Object object) {
                if (object instanceof Number) {
                    return Role.findByValue(((Number) object).intValue());
                }
                return null;
            }
        });
        Getson.registerCustomDeserializer(CommunitiesEntityType.class, new Getson.Deserializer<CommunitiesEntityType>() {
            @Override
            public CommunitiesEntityType fromJson(Object object) {
                if (object instanceof Number) {
                    return CommunitiesEntityType.findByValue(((Number) object).intValue());
                }
                return null;
            }
        });

        // Roles and entity types are written back as their integer values, the same numeric form
        // the deserializers above read.
        Getson.registerCustomSerializer(Role.class, new Getson.Serializer<Role>() {
            @Override
            public Object toJson(Role o) {
                return o.getValue();
            }
        });
        Getson.registerCustomSerializer(CommunitiesEntityType.class, new Getson.Serializer<CommunitiesEntityType>() {
            @Override
            public Object toJson(CommunitiesEntityType o) {
                return o.getValue();
            }
        });
        // User updates are read in two steps: the JSON is bound to UserUpdateData and then mapped
        // into the public UserUpdate. The cast means a value that is not a JSON object throws
        // ClassCastException.
        Getson.registerCustomDeserializer(UserUpdate.class, new Getson.Deserializer<UserUpdate>() {
            @Override
            public UserUpdate fromJson(Object object) {
                return CommunityRequestMapper.toUserUpdate(Getson.fromJson((JSONObject) object, UserUpdateData.class));
            }
        });
        // Chooses exactly one source by fixed priority: image bytes, then video bytes, then image
        // URL, then video URL. For example, {"video":"…","imageUrl":"u"} yields video bytes and
        // ignores the URL. An object with none of the four keys, or only null values, gives null.
        Getson.registerCustomDeserializer(MediaSource.class, new Getson.Deserializer<MediaSource>() {
            @SneakyThrows
            @Override
            public MediaSource fromJson(Object object) {
                if (object == null) {
                    return null;
                }
                JSONObject json = (JSONObject) object;
                if (!json.isNull("image")) {
                    // Image and video entries are base64 text decoded with Base64.DEFAULT.
                    // Malformed text makes Base64.decode throw IllegalArgumentException.
                    return MediaSource.fromImageBytes(Base64.decode(json.getString("image"), Base64.DEFAULT));
                }
                if (!json.isNull("video")) {
                    return MediaSource.fromVideoBytes(Base64.decode(json.getString("video"), Base64.DEFAULT));
                }
                if (!json.isNull("imageUrl")) {
                    return MediaSource.fromImageUrl(json.getString("imageUrl"));
                }
                if (!json.isNull("videoUrl")) {
                    return MediaSource.fromVideoUrl(json.getString("videoUrl"));
                }
                return null;
            }
        });
        // Reads the same object as a MediaSource and converts that into an attachment. When no
        // source is found, the attachment is null rather than empty.
        Getson.registerCustomDeserializer(MediaAttachment.class, new Getson.Deserializer<MediaAttachment>() {
            @Override
            public MediaAttachment fromJson(Object object) {
                MediaSource mediaSource = Getson.fromJson((JSONObject) object, MediaSource.class);
                if (mediaSource == null) {
                    return null;
                }
                return MediaAttachmentUtils.fromMediaSource(mediaSource);
            }
        });

        // Notification content is bound to NotificationContentData first and then built through
        // NotificationContentFactory, mirroring the user update path.
        Getson.registerCustomDeserializer(NotificationContent.class, new Getson.Deserializer<NotificationContent>() {
            @Override
            public NotificationContent fromJson(Object object) {
                return NotificationContentFactory.toNotificationContent(Getson.fromJson((JSONObject) object, NotificationContentData.class));
            }
        });

        // Only the result of getLocalisedString is written, so the text appears in the output as
        // one plain string.
        Getson.registerCustomSerializer(LocalizableText.class, new Getson.Serializer<LocalizableText>() {
            @Override
            public Object toJson(LocalizableText o) {
                return o.getLocalisedString();
            }
        });

        // timestamps come in seconds, 0 means no date
        Getson.registerCustomDeserializer(Date.class, new Getson.Deserializer<Date>() {
            @Override
            public Date fromJson(Object object) {
                // Any non-numeric value, such as a date string or null, gives null. Seconds become
                // milliseconds: 1600000000 turns into new Date(1600000000000). longValue drops
                // fractions, so 1.9 becomes 1 second and then 1000 ms.
                if (!(object instanceof Number)) {
                    return null;
                }
                Number number = (Number) object;
                if (number.longValue() == 0) {
                    return null;
                }
                return new Date(number.longValue() * 1000);
            }
        });

        // An increase wins only when it is present and non-zero; otherwise an absolute value is
        // used. So {"increase":2,"value":5} gives increaseBy(2), {"increase":0,"value":5} gives
        // setTo(5), and an object with neither key gives null.
        Getson.registerCustomDeserializer(NotificationContent.Badge.class, new Getson.Deserializer<NotificationContent.Badge>() {
            @SneakyThrows
            @Override
            public NotificationContent.Badge fromJson(Object object) {
                if (object == null) {
                    return null;
                }
                JSONObject json = (JSONObject) object;
                if (!json.isNull("increase") && json.getInt("increase") != 0) {
                    return NotificationContent.Badge.increaseBy(json.getInt("increase"));
                }
                if (!json.isNull("value")) {
                    return NotificationContent.Badge.setTo(json.getInt("value"));
                }
                return null;
            }
        });
    }

    //region Sync JSON calls
    @SuppressWarnings("unused")
    @SneakyThrows
    public static String callSync(String method, String argsJson) {
        // Cases that return nothing leave result null, and the shared tail after the switch turns
        // result into JSON text. There is no try here, so an exception from parsing an argument
        // reaches the caller.
        Object result = null;
        switch (method) {
            case "GetSocial.init":
                // Several cases pass argsJson through unparsed as a plain string argument, as here
                // and in setLanguage and removeOnCurrentUserChangedListener.
                GetSocial.init(argsJson);
                break;

            case "GetSocial.isInitialized":
                result = GetSocial.isInitialized();
                break;

            case "GetSocial.getCurrentUser":
                result = GetSocial.getCurrentUser();
                break;

            case "GetSocial.getLanguage":
                result = GetSocial.getLanguage();
                break;

            case "GetSocial.setLanguage":
                result = GetSocial.setLanguage(argsJson);
                break;

            case "GetSocial.getDeviceId":
                result = GetSocial.Device.getIdentifier();
                break;

            case "GetSocial.isTestDevice":
                result = GetSocial.Device.isTestDevice();
                break;

            case "GetSocial.handleOnStartUnityEvent":
                UnityHelper.handleOnStartUnityEvent();
                break;

            case "GetSocial.removeOnCurrentUserChangedListener":
                GetSocial.removeOnUserChangedListener(argsJson);
                break;

            case "GetSocial.handleAction":
                // If the argument is the literal text null, parse returns null, and that null is
                // handed to GetSocial.handle as is.
                GetSocial.handle(parse(argsJson, Action.class));
                break;

            case "Analytics.trackCustomEvent":
                // The wrapper binds both fields from one object, e.g.
                // {"eventName":"level_up","eventData":{"level":"3"}}, and the boolean result of
                // tracking is returned.
                TrackCustomEventRequest trackCustomEventRequest = Getson.fromJson(new JSONObject(argsJson), TrackCustomEventRequest.class);
                result = Analytics.trackCustomEvent(trackCustomEventRequest.eventName, trackCustomEventRequest.eventData);
                break;

            case "Analytics.trackPurchase":
                result = Analytics.trackPurchaseEvent(Getson.fromJson(new JSONObject(argsJson), PurchaseData.class));
                break;

            case "Notifications.registerDevice":
                Notifications.registerDevice();
                break;

            case "Invites.registerPlugin":
                // Answered with a fixed false, without calling into the SDK.
                result = false;
                break;

            default:
                // Unknown names are only logged. The call still reaches the serialization of a
                // null result instead of throwing, unlike callAsync.
                result = null;
                logger.warn("Unknown method " + method + " {" + argsJson + "}");
        }
        // Booleans, strings and SDK objects all go through Getson. When it yields null, the caller
        // gets a null string rather than the text null.
        Object jsonResult = Getson.toJson(result);
        if (jsonResult == null) {
            return null;
        }
        return jsonResult.toString();
    }
    //endregion

    //region Async JSON calls
    @SuppressWarnings({"unused", "unchecked"})
    public static void callAsync(String method, final String argsJson, final Callback<String> resultCallback, final Callback<String> errorCallback) {
        // Created before the try so that the catch below can report through it. Because both
        // callbacks take strings, an error is serialized to JSON and delivered through
        // errorCallback's onSuccess.
        final FailureCallback errorConverter = new FailureCallback() {
            @Override
            public void onFailure(GetSocialError error) {
                errorCallback.onSuccess(Getson.toJson(error).toString());
            }
        };
        try {
            // A raw Callback, so one converter serves every result type. It serializes the result,
            // logs it, and passes a null result on as null rather than as JSON text.
            final Callback successConverter = new Callback() {
                @Override
                public void onSuccess(Object o) {
                    Object json = Getson.toJson(o);
                    logger.debug("JSON RESPONSE: " + (json == null ? "" : json.toString()));
                    resultCallback.onSuccess(json == null ? null : json.toString());
                }
            };

            // Fetched once before dispatch, whatever the method. The CurrentUser cases run only
            // when it is non-null; otherwise no SDK call is made and the error callback fires.
            CurrentUser currentUser = GetSocial.getCurrentUser();
            if (currentUser == null && method.startsWith("CurrentUser.")) {
                errorConverter.onFailure(new GetSocialError(ErrorCode.SDK_NOT_INITIALIZED, "SDK is not initialized"));
                return;
            }
            switch (method) {
                case "GetSocial.initWithIdentity":
                    // Completions that carry no value report success as null through
                    // successConverter, and every void operation below follows the same pattern.
                    GetSocial.init(parse(argsJson, Identity.class), () -> successConverter.onSuccess(null), errorConverter);
                    break;

                case "GetSocial.switchUser":
                    GetSocial.switchUser(parse(argsJson, Identity.class), () -> successConverter.onSuccess(null), errorConverter);
                    break;

                case "GetSocial.resetUser":
                    GetSocial.resetUser(() -> successConverter.onSuccess(null), errorConverter);
                    break;

                case "GetSocial.resetUserWithoutInit":
                    GetSocial.reset(() -> successConverter.onSuccess(null), errorConverter);
                    break;

                case "CurrentUser.addIdentity":
                    if (currentUser != null) {
                        // A conflicting user is also reported through the success path. The caller
                        // tells a plain success (null) from a conflict (the conflicting user's
                        // JSON) by the payload.
                        currentUser.addIdentity(
                                parse(argsJson, Identity.class),
                                () -> successConverter.onSuccess(null),
                                conflictUser -> successConverter.onSuccess(conflictUser),
                                errorConverter);
                    }
                    break;

                case "CurrentUser.removeIdentity":
                    if (currentUser != null) {
                        currentUser.removeIdentity(argsJson, () -> successConverter.onSuccess(null), errorConverter);
                    }
                    break;

                case "CurrentUser.updateDetails":
                    if (currentUser != null) {
                        currentUser.updateDetails(parse(argsJson, UserUpdate.class), () -> successConverter.onSuccess(null), errorConverter);
                    }
                    break;

                case "CurrentUser.refresh":
                    if (currentUser != null) {
                        currentUser.refresh(() -> successConverter.onSuccess(null), errorConverter);
                    }
                    break;

                //region Communities Actions
                case "Communities.getActivities":
                    // List calls expect the paging envelope read by parseQuery: a nested query
                    // object plus optional limit and next.
                    PagingQuery<ActivitiesQuery> activityQuery = parseQuery(argsJson, ActivitiesQuery.class);
                    Communities.getActivities(activityQuery, successConverter, errorConverter);
                    break;
                case "Communities.getAnnouncements":
                    AnnouncementsQuery announcementsQuery = parse(argsJson, AnnouncementsQuery.class);
                    Communities.getAnnouncements(announcementsQuery, successConverter, errorConverter);
                    break;
                case "Communities.getActivity":
                    // Lookups of a single entity take argsJson as the raw id text, not JSON, as do
                    // getTopic, getGroup and the PromoCodes get and claim cases.
                    Communities.getActivity(argsJson, successConverter, errorConverter);
                    break;
                case "Communities.postActivity":
                    PostActivityRequest postActivityRequest = parse(argsJson, PostActivityRequest.class);
                    // Argument order differs between these calls: postActivity takes content
                    // before target, while updateActivity below takes its string target first.
                    Communities.postActivity(postActivityRequest.content, postActivityRequest.target, successConverter, errorConverter);
                    break;
                case "Communities.updateActivity":
                    UpdateActivityRequest updateActivityRequest = parse(argsJson, UpdateActivityRequest.class);
                    Communities.updateActivity(updateActivityRequest.target, updateActivityRequest.content, successConverter, errorConverter);
                    break;
                case "Communities.removeActivities":
                    RemoveActivitiesQuery removeActivitiesQuery = parse(argsJson, RemoveActivitiesQuery.class);
                    Communities.removeActivities(removeActivitiesQuery, () -> successConverter.onSuccess(null), errorConverter);
                    break;
                case "Communities.getReactions":
                    PagingQuery<ReactionsQuery> reactionsQuery = parseQuery(argsJson, ReactionsQuery.class);
                    Communities.getReactions(reactionsQuery, successConverter, errorConverter);
                    break;
                case "Communities.addReaction":
                    ReactionRequest addReactionRequest = parse(argsJson, ReactionRequest.class);
                    // Adding and removing a reaction share one request shape of reaction text plus
                    // activityId.
                    Communities.addReaction(addReactionRequest.reaction, addReactionRequest.activityId, () -> successConverter.onSuccess(null), errorConverter);
                    break;
                case "Communities.removeReaction":
                    ReactionRequest removeReactionRequest = parse(argsJson, ReactionRequest.class);
                    Communities.removeReaction(removeReactionRequest.reaction, removeReactionRequest.activityId, () -> successConverter.onSuccess(null), errorConverter);
                    break;
                case "Communities.getTags":
                    TagsQuery tagsQuery = parse(argsJson, TagsQuery.class);
                    Communities.getTags(tagsQuery, successConverter, errorConverter);
                    break;
                case "Communities.reportActivity":
                    ReportActivityRequest reportActivityRequest = parse(argsJson, ReportActivityRequest.class);
                    Communities.reportActivity(reportActivityRequest.activityId, reportActivityRequest.reason, reportActivityRequest.explanation,
                            () -> successConverter.onSuccess(null), errorConverter);
                    break;
                //endregion

                //region Communities Users
                case "Communities.addFriends":
                    Communities.addFriends(parse(argsJson, UserIdList.class), successConverter, errorConverter);
                    break;
                case "Communities.removeFriends":
                    Communities.removeFriends(parse(argsJson, UserIdList.class), successConverter, errorConverter);
                    break;
                case "Communities.getFriends":
                    PagingQuery<FriendsQuery> friendsQuery = parseQuery(argsJson, FriendsQuery.class);
                    Communities.getFriends(friendsQuery, successConverter, errorConverter);
                    break;
                case "Communities.getFriendsCount":
                    // Count calls reuse the filter class of the matching list call, but they take
                    // the bare filter object, not the paging envelope.
                    Communities.getFriendsCount(parse(argsJson, FriendsQuery.class), successConverter, errorConverter);
                    break;
                case "Communities.getSuggestedFriends":
                    JSONObject suggestedFriendsJson = new JSONObject(argsJson);
                    // Suggested friends have no filter object, so limit and next are read from the
                    // top level instead of through parseQuery. A missing limit becomes 0 through
                    // optInt.
                    SimplePagingQuery suggestedFriendsQuery = SimplePagingQuery.simple(suggestedFriendsJson.optInt("limit"));
                    String offset = suggestedFriendsJson.optString("next", "");
                    // a missing "next" may arrive as the string "null"
                    if ("null".equalsIgnoreCase(offset)) {
                        offset = "";
                    }
                    suggestedFriendsQuery.next(offset);
                    Communities.getSuggestedFriends(suggestedFriendsQuery, successConverter, errorConverter);
                    break;
                case "Communities.areFriends":
                    Communities.areFriends(parse(argsJson, UserIdList.class), successConverter, errorConverter);
                    break;
                case "Communities.setFriends":
                    Communities.setFriends(parse(argsJson, UserIdList.class), successConverter, errorConverter);
                    break;
                case "Communities.isFriend":
                    Communities.isFriend(parse(argsJson, UserId.class), successConverter, errorConverter);
                    break;
                case "Communities.isFollowing":
                    IsFollowingRequest isFollowingRequest = parse(argsJson, IsFollowingRequest.class);
                    Communities.isFollowing(isFollowingRequest.userId, isFollowingRequest.query, successConverter, errorConverter);
                    break;
                case "Communities.getUsers":
                    PagingQuery<UsersQuery> usersQuery = parseQuery(argsJson, UsersQuery.class);
                    Communities.getUsers(usersQuery, successConverter, errorConverter);
                    break;
                case "Communities.getUsersByIds":
                    // Same SDK method name as the getUsers case above, but this overload takes a
                    // UserIdList instead of a paging query.
                    Communities.getUsers(parse(argsJson, UserIdList.class), successConverter, errorConverter);
                    break;
                case "Communities.getUserById":
                    Communities.getUser(parse(argsJson, UserId.class), successConverter, errorConverter);
                    break;
                case "Communities.getUsersCount":
                    Communities.getUsersCount(parse(argsJson, UsersQuery.class), successConverter, errorConverter);
                    break;
                //endregion

                //region Communities Topics
                case "Communities.getTopics":
                    PagingQuery<TopicsQuery> topicsQuery = parseQuery(argsJson, TopicsQuery.class);
                    Communities.getTopics(topicsQuery, successConverter, errorConverter);
                    break;
                case "Communities.getTopic":
                    Communities.getTopic(argsJson, successConverter, errorConverter);
                    break;
                case "Communities.getTopicsCount":
                    Communities.getTopicsCount(parse(argsJson, TopicsQuery.class), successConverter, errorConverter);
                    break;
                //endregion

                //region Communities Follow
                case "Communities.follow":
                    Communities.follow(parse(argsJson, FollowQuery.class), successConverter, errorConverter);
                    break;
                case "Communities.unfollow":
                    Communities.unfollow(parse(argsJson, FollowQuery.class), successConverter, errorConverter);
                    break;
                case "Communities.getFollowers":
                    PagingQuery<FollowersQuery> followersQuery = parseQuery(argsJson, FollowersQuery.class);
                    Communities.getFollowers(followersQuery, successConverter, errorConverter);
                    break;
                case "Communities.getFollowersCount":
                    Communities.getFollowersCount(parse(argsJson, FollowersQuery.class), successConverter, errorConverter);
                    break;
                //endregion

                //region Communities Groups
                case "Communities.createGroup":
                    Communities.createGroup(parse(argsJson, GroupContent.class), successConverter, errorConverter);
                    break;
                case "Communities.updateGroup":
                    UpdateGroupRequest updateGroupRequest = parse(argsJson, UpdateGroupRequest.class);
                    Communities.updateGroup(updateGroupRequest.groupId, updateGroupRequest.content, successConverter, errorConverter);
                    break;
                case "Communities.removeGroups":
                    // Expects a bare JSON array of group ids, such as ["g1","g2"]. An empty array
                    // passes an empty id list on to removeGroups.
                    JSONArray array = new JSONArray(argsJson);
                    List<String> groupIds = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        groupIds.add(array.getString(i));
                    }
                    RemoveGroupsQuery removeGroupsQuery = RemoveGroupsQuery.groups(groupIds);
                    Communities.removeGroups(removeGroupsQuery, () -> successConverter.onSuccess(null), errorConverter);
                    break;
                case "Communities.getGroupMembers":
                    PagingQuery<MembersQuery> membersQuery = parseQuery(argsJson, MembersQuery.class);
                    Communities.getGroupMembers(membersQuery, successConverter, errorConverter);
                    break;
                case "Communities.getGroups":
                    PagingQuery<GroupsQuery> groupsQuery = parseQuery(argsJson, GroupsQuery.class);
                    Communities.getGroups(groupsQuery, successConverter, errorConverter);
                    break;
                case "Communities.getGroupsCount":
                    Communities.getGroupsCount(parse(argsJson, GroupsQuery.class), successConverter, errorConverter);
                    break;
                case "Communities.getGroup":
                    Communities.getGroup(argsJson, successConverter, errorConverter);
                    break;
                case "Communities.updateGroupMembers":
                    Communities.updateGroupMembers(parse(argsJson, UpdateGroupMembersQuery.class), successConverter, errorConverter);
                    break;
                case "Communities.addGroupMembers":
                    Communities.addGroupMembers(parse(argsJson, AddGroupMembersQuery.class), successConverter, errorConverter);
                    break;
                case "Communities.removeGroupMembers":
                    Communities.removeGroupMembers(parse(argsJson, RemoveGroupMembersQuery.class), () -> successConverter.onSuccess(null), errorConverter);
                    break;
                case "Communities.areGroupMembers":
                    GroupMembersRequest groupMembersRequest = parse(argsJson, GroupMembersRequest.class);
                    Communities.areGroupMembers(groupMembersRequest.groupId, groupMembersRequest.userIdList, successConverter, errorConverter);
                    break;
                //endregion

                //region Communities Chats
                case "Communities.sendChatMessage":
                    SendChatMessageRequest sendChatMessageRequest = parse(argsJson, SendChatMessageRequest.class);
                    Communities.sendChatMessage(sendChatMessageRequest.content, sendChatMessageRequest.target, successConverter, errorConverter);
                    break;
                case "Communities.getChatMessages":
                    // Chat message and chat list queries are bound whole by parse rather than
                    // parseQuery, so no nested query key is expected.
                    ChatMessagesPagingQuery messagesPagingQuery = parse(argsJson, ChatMessagesPagingQuery.class);
                    Communities.getChatMessages(messagesPagingQuery, successConverter, errorConverter);
                    break;
                case "Communities.getChats":
                    SimplePagingQuery simplePagingQuery = parse(argsJson, SimplePagingQuery.class);
                    Communities.getChats(simplePagingQuery, successConverter, errorConverter);
                    break;
                case "Communities.getChat":
                    Communities.getChat(parse(argsJson, ChatId.class), successConverter, errorConverter);
                    break;
                //endregion

                //region Invites
                case "Invites.getAvailableChannels":
                    Invites.getAvailableChannels(successConverter, errorConverter);
                    break;

                case "Invites.send":
                    SendInviteRequest sendInviteRequest = parse(argsJson, SendInviteRequest.class);
                    // A cancelled share is reported as a success carrying the string "cancel",
                    // converted like any other result. That lets the caller tell it apart from a
                    // completed send, which reports null.
                    Invites.send(sendInviteRequest.content, sendInviteRequest.channelId,
                            () -> successConverter.onSuccess(null),
                            () -> successConverter.onSuccess("cancel"),
                            errorConverter);
                    break;

                case "Invites.create":
                    Invites.create(parse(argsJson, InviteContent.class), successConverter, errorConverter);
                    break;

                case "Invites.createLink":
                    // Link parameters are passed as a loose map built by toParamMap instead of a
                    // bound request class.
                    Invites.createLink(toParamMap(argsJson), successConverter, errorConverter);
                    break;

                case "Invites.getReferredUsers":
                    // Referred and referrer lookups share the ReferralUsersQuery paging envelope.
                    Invites.getReferredUsers(parseQuery(argsJson, ReferralUsersQuery.class), successConverter, errorConverter);
                    break;

                case "Invites.getReferrerUsers":
                    Invites.getReferrerUsers(parseQuery(argsJson, ReferralUsersQuery.class), successConverter, errorConverter);
                    break;

                case "Invites.setReferrer":
                    SetReferrerRequest request = parse(argsJson, SetReferrerRequest.class);
                    Invites.setReferrer(request.userId, request.eventName, request.customData, () -> successConverter.onSuccess(null), errorConverter);
                    break;
                //endregion

                //region PromoCodes
                case "PromoCodes.create":
                    PromoCodes.create(parse(argsJson, PromoCodeContent.class), successConverter, errorConverter);
                    break;

                case "PromoCodes.get":
                    PromoCodes.get(argsJson, successConverter, errorConverter);
                    break;

                case "PromoCodes.claim":
                    PromoCodes.claim(argsJson, successConverter, errorConverter);
                    break;
                //endregion

                //region Notifications
                case "Notifications.get":
                    PagingQuery<NotificationsQuery> query = parseQuery(argsJson, NotificationsQuery.class);
                    Notifications.get(query, successConverter, errorConverter);
                    break;

                case "Notifications.count":
                    NotificationsQuery notificationsQuery = parse(argsJson, NotificationsQuery.class);
                    Notifications.getCount(notificationsQuery, successConverter, errorConverter);
                    break;

                case "Notifications.setStatus":
                    SetNotificationStatusRequest setStatusRequest = parse(argsJson, SetNotificationStatusRequest.class);
                    Notifications.setStatus(setStatusRequest.status, setStatusRequest.notificationIds, () -> successConverter.onSuccess(null), errorConverter);

                    break;

                case "Notifications.setEnabled":
                    // The argument is bare text such as true. Boolean.parseBoolean treats anything
                    // but a case-insensitive true, including null, as false.
                    Notifications.setPushNotificationsEnabled(Boolean.parseBoolean(argsJson), () -> successConverter.onSuccess(null), errorConverter);
                    break;

                case "Notifications.areEnabled":
                    Notifications.arePushNotificationsEnabled(successConverter, errorConverter);
                    break;

                case "Notifications.send":
                    SendNotificationRequest sendNotificationRequest = parse(argsJson, SendNotificationRequest.class);
                    Notifications.send(sendNotificationRequest.content, sendNotificationRequest.target,
                            () -> successConverter.onSuccess(null),
                            errorConverter);
                    break;
                //endregion

                default:
                    // Thrown inside the try, so the catch below turns an unknown name into an
                    // error callback like any other failure.
                    throw new RuntimeException("Unsupported method: " + method + ", body: " + argsJson);
            }
        } catch (Exception e) {
            // Catches any exception raised while parsing or dispatching synchronously, such as
            // malformed JSON or a missing required key, and converts it into a GetSocialError for
            // errorCallback. Failures the SDK reports later reach errorConverter directly instead.
            logger.warn("Call failed: " + method + ", body: " + argsJson);
            logger.error(e);
            errorConverter.onFailure(ErrorConverter.fromException(e));
        }
    }

    /**
     * Turns a flat JSON object into a parameter map without a bound class. A null argument or the
     * literal text null gives a null map instead of an empty one.
     */
    @SuppressWarnings("unchecked")
    @SneakyThrows
    private static Map<String, Object> toParamMap(String json) {
        if (json == null || json.equals("null")) {
            return null;
        }

        JSONObject jsonObj = new JSONObject(json);
        Map<String, Object> paramMap = new HashMap<>();

        for (final Iterator<String> it = jsonObj.keys(); it.hasNext(); ) {
            String key = it.next();
            // a base64 image is also passed decoded as a bitmap under "$image"
            if (key.equals("$image64")) {
                String base64 = jsonObj.getString(key);
                Bitmap bitmap = BitmapFactory.decodeBase64(base64);
                // A failed decode adds no $image entry. The base64 text is still copied under its
                // own key on the next line.
                if (bitmap != null) {
                    paramMap.put("$image", bitmap);
                }
            }
            // Values are stored exactly as read from the JSONObject. Nested objects stay
            // JSONObject or JSONArray, and a JSON null stays the org.json NULL sentinel.
            paramMap.put(key, jsonObj.get(key));
        }

        return paramMap;
    }

    //endregion

    //region Listeners
    public static String registerListener(String method, final Callback<String> valueChangedCallback) {
        // Hooks an SDK listener to the string callback. Events are pushed as JSON text, except the
        // push token, which is forwarded as the raw string, and initialization, which sends an
        // empty string.
        switch (method) {
            case "GetSocial.addOnInitializedListener":
                GetSocial.addOnInitializeListener(() -> valueChangedCallback.onSuccess(""));
                break;
            case "GetSocial.addOnCurrentUserChangedListener":
                // The only case that returns a value: the String the SDK returns when the listener
                // is added goes back to the caller. Every other case returns null below.
                return GetSocial.addOnCurrentUserChangedListener(currentUser -> valueChangedCallback.onSuccess(Getson.toJson(currentUser).toString()));
            case "Notifications.setOnNotificationReceivedListener":
                Notifications.setOnNotificationReceivedListener(notification -> valueChangedCallback.onSuccess(Getson.toJson(notification).toString()));
                break;
            case "Notifications.setOnNotificationClickedListener":
                // Both click listener arguments are wrapped in NotificationClickData, so they
                // reach the caller as one object with notification and context keys.
                Notifications.setOnNotificationClickedListener((notification, context) -> valueChangedCallback.onSuccess(toJson(new NotificationClickData(notification, context))));
                break;
            case "Notifications.setOnTokenReceivedListener":
                Notifications.setOnTokenReceivedListener(valueChangedCallback::onSuccess);
                break;

            case "Invites.setOnReferralDataReceivedListener":
                // Missing referral data is passed on as null instead of being serialized.
                Invites.setReferralDataListener(referralData -> valueChangedCallback.onSuccess(referralData == null ? null : Getson.toJson(referralData).toString()));
                break;

            default:
                // Unknown names are logged and no listener is added, and null is returned just as
                // for the void cases.
                logger.warn("Unknown method " + method);
        }
        return null;
    }
    //endregion

    //region Helper methods
    public static String toJson(Object object) {
        // Serializes any supported object, including wrappers such as NotificationClickData, into
        // JSON text in one step.
        return Getson.toJson(object).toString();
    }

    /**
     * Binds one JSON object to clazz through Getson and the converters registered in the static
     * block. A null argument or the literal text null gives null. Any other text must be a JSON
     * object, so an array or a bare string makes the JSONObject constructor throw.
     */
    @SneakyThrows
    public static <T> T parse(String json, Class<T> clazz) {
        if (json == null || json.equals("null")) {
            return null;
        }
        return Getson.fromJson(new JSONObject(json), clazz);
    }

    /**
     * Reads an envelope such as {"query":{…},"limit":20,"next":"abc"}: the query object is bound
     * to clazz and wrapped, limit defaults to 0 when absent, and next defaults to an empty string.
     * Unlike parse, a missing query key throws instead of yielding null.
     */
    @SneakyThrows
    private static <Q> PagingQuery<Q> parseQuery(String json, Class<Q> clazz) {
        JSONObject object = new JSONObject(json);
        Q query = Getson.fromJson(object.getJSONObject("query"), clazz);
        PagingQuery<Q> pagingQuery = new PagingQuery<>(query);
        pagingQuery.withLimit(object.optInt("limit"));
        String offset = object.optString("next", "");
        // a missing "next" may arrive as the string "null"
        if ("null".equalsIgnoreCase(offset)) {
            offset = "";
        }
        // The offset is always set, so a request without a cursor sends an empty string rather
        // than leaving next unset.
        pagingQuery.next(offset);
        return pagingQuery;
    }
    //endregion

    //region Inner classes
    private static class IsFollowingRequest {
        @Key("userId")
        public UserId userId;
        @Key("query")
        public FollowQuery query;
    }

    private static class PostActivityRequest {
        @Key("content")
        ActivityContent content;
        @Key("target")
        PostActivityTarget target;
    }

    private static class UpdateActivityRequest {
        @Key("content")
        ActivityContent content;
        /**
         * Here target is a plain string, unlike the PostActivityTarget object used when posting.
         */
        @Key("target")
        String target;
    }

    private static class ReactionRequest {
        @Key("reaction")
        String reaction;
        @Key("activityId")
        String activityId;
    }

    private static class TrackCustomEventRequest {
        @Key("eventName")
        String eventName;
        /**
         * Event data is bound as a map from names to string values.
         */
        @Key("eventData")
        Map<String, String> eventData;
    }

    private static class UpdateGroupRequest {
        @Key("groupId")
        String groupId;
        @Key("content")
        GroupContent content;
    }

    private static class ReportActivityRequest {
        @Key("activityId")
        String activityId;
        /**
         * The reason is bound to ReportingReason by Getson itself; this class registers no custom
         * converter for that type.
         */
        @Key("reason")
        ReportingReason reason;
        @Key("explanation")
        String explanation;
    }

    private static class GroupMembersRequest {
        @Key("groupId")
        String groupId;
        @Key("userIdList")
        UserIdList userIdList;
    }

    /**
     * Built only on the sending side when a click is reported; it is serialized here and never
     * parsed.
     */
    private static class NotificationClickData {
        @Key("notification")
        public Notification notification;

        @Key("context")
        public NotificationContext context;

        NotificationClickData(Notification notification, NotificationContext context) {
            this.notification = notification;
            this.context = context;
        }
    }

    private static class SendNotificationRequest {
        @Key("target")
        SendNotificationTarget target;

        @Key("content")
        NotificationContent content;
    }

    private static class SetNotificationStatusRequest {
        /**
         * The status stays raw text and is passed to Notifications.setStatus unchanged, together
         * with the list of ids.
         */
        @Key("status")
        String status;

        @Key("notificationIds")
        List<String> notificationIds;
    }

    private static class SetReferrerRequest {
        @Key("userId")
        UserId userId;
        @Key("eventName")
        String eventName;
        /**
         * Custom referral data is bound as a map from names to string values, just like analytics
         * event data.
         */
        @Key("customData")
        Map<String, String> customData;
    }

    private static class SendInviteRequest {
        /**
         * Binds {"channelId":…,"content":…}, the two inputs Invites.send takes before its
         * callbacks.
         */
        @Key("channelId")
        String channelId;
        @Key("content")
        InviteContent content;
    }

    private static class SendChatMessageRequest {
        @Key("content")
        ChatMessageContent content;
        /**
         * The chat target is bound as a ChatId, the same type the getChat case parses on its own.
         */
        @Key("target")
        ChatId target;
    }
    //endregion
}
