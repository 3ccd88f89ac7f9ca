/*
 * A stand-in for the server: the Communities methods that the SDK calls, with state kept in memory.
 * Friendship goes both ways; a user follows users, topics and groups (GroupsMethods.GROUPS); topics
 * are seeded with addTopic as an admin would create them, tags with addTags from an activity's text
 * (both public, for tests and other features).
 * Unknown users fail with ILLEGAL_ARGUMENT (StubState.user), unknown topics and groups with
 * NOT_FOUND; batch lookups leave unknown ids out. A cursor is an offset, the default limit 20.
 */
package im.getsocial.stub;

import im.getsocial.sdk.internal.api.model.ApiPagingQuery;
import im.getsocial.sdk.internal.api.model.SGEntityRef;
import im.getsocial.sdk.internal.api.model.EntityType;
import im.getsocial.sdk.internal.api.model.FollowRequest;
import im.getsocial.sdk.internal.api.model.FollowStatusResponse;
import im.getsocial.sdk.internal.api.model.FollowUserRequest;
import im.getsocial.sdk.internal.api.model.FriendStatusResponse;
import im.getsocial.sdk.internal.api.model.FriendsRequest;
import im.getsocial.sdk.internal.api.model.GetFollowersRequest;
import im.getsocial.sdk.internal.api.model.GetSuggestedFriendsResponse;
import im.getsocial.sdk.internal.api.model.GetTopicsResponse;
import im.getsocial.sdk.internal.api.model.GetUsersResponse;
import im.getsocial.sdk.internal.api.model.SimplePagingRequest;
import im.getsocial.sdk.internal.api.model.StringListResponse;
import im.getsocial.sdk.internal.api.model.SuggestedFriendResponse;
import im.getsocial.sdk.internal.api.model.TagsRequest;
import im.getsocial.sdk.internal.api.model.SGTopic;
import im.getsocial.sdk.internal.api.model.TopicsRequest;
import im.getsocial.sdk.internal.api.model.SGUser;
import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import im.getsocial.stub.StubServer.Failure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class CommunitiesMethods {
    /** By id; other features look up what exists here. */
    static final Map<String, SGTopic> TOPICS = new LinkedHashMap<>();
    /** Friends by user id, in the order they came. */
    private static final Map<String, Set<String>> FRIENDS = new HashMap<>();
    /** What each user follows, as "type:id", in the order they came. */
    private static final Map<String, Set<String>> FOLLOWS = new HashMap<>();
    /** Tags by the entity they were posted in, as "type:id". */
    private static final Map<String, Set<String>> TAGS = new LinkedHashMap<>();
    private static final int TOPIC = EntityType.TOPIC.value, USER = EntityType.USER.value, GROUP = EntityType.GROUP.value;
    private static final Pattern TAG = Pattern.compile("#(\\w+)");

    private CommunitiesMethods() {
    }

    /** Seeds a topic, as an admin would create it. */
    public static synchronized void addTopic(final String id, final String title) {
        final SGTopic topic = new SGTopic();
        topic.id = id;
        topic.titles = new HashMap<>(Collections.singletonMap("en", title));
        topic.enabled = true;
        TOPICS.put(id, topic);
    }

    /** Records the #tags of a text posted in the entity of the given EntityType value and id. */
    public static synchronized void addTags(final int type, final String id, final String text) {
        final Matcher matcher = TAG.matcher(text == null ? "" : text);
        while (matcher.find()) {
            TAGS.computeIfAbsent(type + ":" + id, k -> new TreeSet<>()).add(matcher.group(1));
        }
    }

    static void register(final StubServer server) {
        server.on("addFriends", call -> {
            final StubState.UserData me = call.user;
            for (final String id : users(call, readIds(call.in), false)) {
                friends(me.id).add(id);
                friends(id).add(me.id);
            }
            call.out.writeI32(friends(me.id).size());
        });
        server.on("removeFriends", call -> {
            for (final String id : users(call, readIds(call.in), false)) {
                friends(call.user.id).remove(id);
                friends(id).remove(call.user.id);
            }
            call.out.writeI32(friends(call.user.id).size());
        });
        server.on("setFriends", call -> {
            final List<String> ids = users(call, readIds(call.in), true);
            for (final String id : friends(call.user.id)) {
                friends(id).remove(call.user.id);
            }
            friends(call.user.id).clear();
            for (final String id : ids) {
                friends(call.user.id).add(id);
                friends(id).add(call.user.id);
            }
            call.out.writeI32(friends(call.user.id).size());
        });
        server.on("areFriends", call -> {
            final FriendStatusResponse response = new FriendStatusResponse();
            response.statuses = known(call, readIds(call.in)).stream()
                    .collect(Collectors.toMap(id -> id, id -> friends(call.user.id).contains(id)));
            FriendStatusResponse.write(call.out, response);
        });
        server.on("getFriendsCount", call -> call.out.writeI32(friends(owner(call, FriendsRequest.read(call.in).userId)).size()));
        server.on("getFriends", call -> {
            final FriendsRequest request = FriendsRequest.read(call.in);
            final List<SGUser> friends = toUsers(call, friends(owner(call, request.userId)));
            writeFriends(call.out, page(friends, request.pagination), friends.size(), next(friends, request.pagination));
        });
        server.on("getSuggestedFriends", call -> {
            final SimplePagingRequest request = SimplePagingRequest.read(call.in);
            final Set<String> mine = friends(call.user.id);
            final Map<String, Integer> mutual = new LinkedHashMap<>();
            for (final String friend : mine) {
                for (final String id : friends(friend)) {
                    if (!id.equals(call.user.id) && !mine.contains(id)) {
                        mutual.merge(id, 1, Integer::sum);
                    }
                }
            }
            final List<SuggestedFriendResponse> all = new ArrayList<>();
            mutual.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                final SuggestedFriendResponse friend = new SuggestedFriendResponse();
                friend.user = call.state.user(e.getKey()).toWire();
                friend.mutualFriendsCount = e.getValue();
                all.add(friend);
            });
            final GetSuggestedFriendsResponse response = new GetSuggestedFriendsResponse();
            response.friends = page(all, request.pagination);
            response.nextCursor = next(all, request.pagination);
            GetSuggestedFriendsResponse.write(call.out, response);
        });
        server.on("getUsers", call -> {
            final GetUsersResponse response = new GetUsersResponse();
            response.users = toUsers(call, known(call, readIds(call.in)));
            GetUsersResponse.write(call.out, response);
        });
        server.on("findUsers", call -> {
            final TopicsRequest request = TopicsRequest.read(call.in);
            writeUsers(call, found(call, request.searchTerm), request.pagination);
        });
        server.on("getUsersCount", call -> call.out.writeI32(found(call, TopicsRequest.read(call.in).searchTerm).size()));
        server.on("follow", call -> follow(call, FollowRequest.read(call.in), true));
        server.on("unfollow", call -> follow(call, FollowRequest.read(call.in), false));
        server.on("isFollowing", call -> {
            final FollowUserRequest request = FollowUserRequest.read(call.in);
            final Set<String> follows = follows(owner(call, request.userId));
            final FollowStatusResponse response = new FollowStatusResponse();
            response.statuses = new HashMap<>();
            for (final String id : entities(call, request)) {
                response.statuses.put(id, follows.contains(request.entityType + ":" + id));
            }
            FollowStatusResponse.write(call.out, response);
        });
        server.on("getFollowers", call -> {
            final GetFollowersRequest request = GetFollowersRequest.read(call.in);
            writeUsers(call, followers(call, request.target), request.pagination);
        });
        server.on("getFollowersCount", call -> call.out.writeI32(followers(call, GetFollowersRequest.read(call.in).target).size()));
        server.on("getTopic", call -> SGTopic.write(call.out, toWire(topic(call.in.readString()))));
        server.on("getTopics", call -> {
            final TopicsRequest request = TopicsRequest.read(call.in);
            final List<SGTopic> topics = topics(call, request);
            final GetTopicsResponse response = new GetTopicsResponse();
            response.topics = page(topics, request.pagination);
            response.nextCursor = next(topics, request.pagination);
            GetTopicsResponse.write(call.out, response);
        });
        server.on("getTopicsCount", call -> call.out.writeI32(topics(call, TopicsRequest.read(call.in)).size()));
        server.on("getTags", call -> {
            final TagsRequest request = TagsRequest.read(call.in);
            final String term = request.searchTerm == null ? "" : request.searchTerm.toLowerCase(Locale.ROOT);
            final Set<String> tags = new TreeSet<>();
            TAGS.forEach((entity, some) -> {
                if (request.target == null || entity.equals(key(call, request.target))) {
                    some.stream().filter(tag -> tag.toLowerCase(Locale.ROOT).startsWith(term)).forEach(tags::add);
                }
            });
            final StringListResponse response = new StringListResponse();
            response.values = new ArrayList<>(tags);
            StringListResponse.write(call.out, response);
        });
    }

    private static List<String> readIds(final BinaryProtocol in) {
        final int size = in.readListBegin().size;
        final List<String> ids = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ids.add(in.readString());
        }
        return ids;
    }

    /** The ids, each of a user of the caller's app other than the caller; empty only when allowed. */
    private static List<String> users(final StubServer.Call call, final List<String> ids, final boolean emptyAllowed) {
        if (ids.isEmpty() && !emptyAllowed) {
            throw new Failure(StubServer.ILLEGAL_ARGUMENT, "No user ids");
        }
        for (final String id : ids) {
            if (id.equals(call.user.id) || !call.state.user(id).appId.equals(call.user.appId)) {
                throw new Failure(StubServer.ILLEGAL_ARGUMENT, "Not a possible friend: " + id);
            }
        }
        return ids;
    }

    /** The ids of users of the caller's app, leaving others out; no ids is a bad argument. */
    private static List<String> known(final StubServer.Call call, final List<String> ids) {
        if (ids.isEmpty()) {
            throw new Failure(StubServer.ILLEGAL_ARGUMENT, "No user ids");
        }
        return ids.stream().filter(id -> call.state.users.containsKey(id) && call.state.users.get(id).appId.equals(call.user.appId))
                .distinct().collect(Collectors.toList());
    }

    /** The given user, known to the server, or the caller when none is given. */
    private static String owner(final StubServer.Call call, final String userId) {
        return userId == null || userId.isEmpty() ? call.user.id : call.state.user(userId).id;
    }

    static Set<String> friends(final String userId) {
        return FRIENDS.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private static Set<String> follows(final String userId) {
        return FOLLOWS.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private static List<SGUser> toUsers(final StubServer.Call call, final Collection<String> ids) {
        return ids.stream().map(id -> call.state.user(id).toWire()).collect(Collectors.toList());
    }

    /** Users of the caller's app whose name holds the search term, which must not be empty. */
    private static List<String> found(final StubServer.Call call, final String term) {
        if (term == null || term.trim().isEmpty()) {
            throw new Failure(StubServer.ILLEGAL_ARGUMENT, "No search term");
        }
        final String lower = term.toLowerCase(Locale.ROOT);
        return call.state.users.values().stream().filter(u -> u.appId.equals(call.user.appId) && u.displayName != null
                && u.displayName.toLowerCase(Locale.ROOT).contains(lower)).map(u -> u.id).collect(Collectors.toList());
    }

    private static void writeUsers(final StubServer.Call call, final List<String> ids, final ApiPagingQuery pagination) {
        final GetUsersResponse response = new GetUsersResponse();
        response.users = toUsers(call, page(ids, pagination));
        response.nextCursor = next(ids, pagination);
        GetUsersResponse.write(call.out, response);
    }

    /** GetFriendsResponse has no codec of its own to write with: users (1), total (2), cursor (3). */
    private static void writeFriends(final BinaryProtocol out, final List<SGUser> users, final int total, final String next) {
        out.writeFieldBegin(1, (byte) 15);
        out.writeListBegin((byte) 12, users.size());
        users.forEach(user -> SGUser.write(out, user));
        out.writeFieldBegin(2, (byte) 8);
        out.writeI32(total);
        if (next != null) {
            out.writeFieldBegin(3, (byte) 11);
            out.writeString(next);
        }
        out.writeFieldStop();
    }

    /** Follows or unfollows the entities and answers how many of their type the caller follows. */
    private static void follow(final StubServer.Call call, final FollowRequest request, final boolean follow) {
        final Set<String> follows = follows(call.user.id);
        for (final String id : entities(call, request)) {
            if (follow) {
                follows.add(request.entityType + ":" + id);
            } else {
                follows.remove(request.entityType + ":" + id);
            }
        }
        call.out.writeI32((int) follows.stream().filter(key -> key.startsWith(request.entityType + ":")).count());
    }

    /** The ids of the request, each of an existing user, topic or group. */
    private static Set<String> entities(final StubServer.Call call, final FollowRequest request) {
        if (request.ids == null || request.ids.isEmpty()) {
            throw new Failure(StubServer.ILLEGAL_ARGUMENT, "Nothing to follow");
        }
        for (final String id : request.ids) {
            final SGEntityRef ref = new SGEntityRef();
            ref.type = request.entityType;
            ref.id = id;
            key(call, ref);
        }
        return request.ids;
    }

    /** "type:id" of an existing user, topic or group; others are bad arguments. */
    private static String key(final StubServer.Call call, final SGEntityRef ref) {
        if (ref == null || ref.type == null || ref.id == null) {
            throw new Failure(StubServer.ILLEGAL_ARGUMENT, "No entity");
        }
        if (ref.type == USER) {
            call.state.user(ref.id);
        } else if (ref.type == TOPIC) {
            topic(ref.id);
        } else if (ref.type != GROUP) {
            throw new Failure(StubServer.ILLEGAL_ARGUMENT, "Can't follow entities of type " + ref.type);
        } else if (!GroupsMethods.GROUPS.containsKey(ref.id)) {
            throw new Failure(StubServer.NOT_FOUND, "No group " + ref.id);
        }
        return ref.type + ":" + ref.id;
    }

    private static List<String> followers(final StubServer.Call call, final SGEntityRef target) {
        final String key = key(call, target);
        return FOLLOWS.entrySet().stream().filter(e -> e.getValue().contains(key)).map(Map.Entry::getKey)
                .sorted().collect(Collectors.toList());
    }

    private static SGTopic topic(final String id) {
        final SGTopic topic = TOPICS.get(id);
        if (topic == null) {
            throw new Failure(StubServer.NOT_FOUND, "No topic " + id);
        }
        return topic;
    }

    /** A copy of the topic with its followers counted. */
    private static SGTopic toWire(final SGTopic topic) {
        final SGTopic copy = new SGTopic();
        copy.id = topic.id;
        copy.titles = topic.titles;
        copy.enabled = topic.enabled;
        copy.followersCount = (int) FOLLOWS.values().stream().filter(f -> f.contains(TOPIC + ":" + topic.id)).count();
        return copy;
    }

    /** Topics whose title holds the search term (any when empty) and, if given, that the follower follows. */
    private static List<SGTopic> topics(final StubServer.Call call, final TopicsRequest request) {
        final String term = request.searchTerm == null ? "" : request.searchTerm.toLowerCase(Locale.ROOT);
        final Set<String> follows = request.followerId == null ? null : follows(owner(call, request.followerId));
        final Predicate<SGTopic> followed = t -> follows == null || follows.contains(TOPIC + ":" + t.id);
        return TOPICS.values().stream().filter(followed).filter(t -> t.titles.values().stream()
                .anyMatch(title -> title.toLowerCase(Locale.ROOT).contains(term))).map(CommunitiesMethods::toWire)
                .collect(Collectors.toList());
    }

    /** The page the query asks for; the other features page with it too. */
    static <T> List<T> page(final List<T> all, final ApiPagingQuery query) {
        final int from = Math.min(all.size(), offset(query));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit(query))));
    }

    /** The cursor of the page after the one the query asks for, or null past the end. */
    static String next(final List<?> all, final ApiPagingQuery query) {
        final int to = offset(query) + limit(query);
        return to < all.size() ? String.valueOf(to) : null;
    }

    private static int limit(final ApiPagingQuery query) {
        return query == null || query.limit == null || query.limit <= 0 ? 20 : query.limit;
    }

    private static int offset(final ApiPagingQuery query) {
        if (query == null || query.next == null || query.next.isEmpty()) {
            return 0;
        }
        try {
            return Math.max(0, Integer.parseInt(query.next));
        } catch (NumberFormatException e) {
            throw new Failure(StubServer.ILLEGAL_ARGUMENT, "Bad cursor " + query.next);
        }
    }
}
