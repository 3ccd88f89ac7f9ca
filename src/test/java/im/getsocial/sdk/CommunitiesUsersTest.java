/*
 * Tests the friends, users, follow, topic and tag calls of Communities, checking returned counts,
 * maps keyed by id, paging, search and error codes. Every call goes through SdkTest.success or
 * failure with a lambda that receives the success and failure callbacks. Small helpers build the
 * request objects from lenient JSON with GetSocialJson. The stub's state is shared across tests,
 * so tests that read the current user's own friends or follows first switch to a fresh anonymous
 * user with resetUser. Search tests use a random UUID as the term, so only the data they create
 * can match.
 */
package im.getsocial.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.common.SimplePagingQuery;
import im.getsocial.sdk.communities.*;
import im.getsocial.sdk.json.GetSocialJson;
import im.getsocial.stub.CommunitiesMethods;
import im.getsocial.stub.StubState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

public class CommunitiesUsersTest extends SdkTest {
    /**
     * Entity type codes placed in the type field of follow and followers queries and in tag
     * targets; entity() branches on them.
     */
    private static final int TOPIC = 1, USER = 2, GROUP = 4;

    private static <T> T parse(final String json, final Class<T> type) {
        return GetSocialJson.parse(json, type);
    }

    /** Makes a new anonymous user current, so what other tests did is not theirs. */
    private static String freshUser() {
        complete(GetSocial::resetUser);
        return GetSocial.getCurrentUser().getId();
    }

    private static String newUser() {
        return stub.state.newUser(APP_ID).id;
    }

    private static UserIdList ids(final String... ids) {
        // JSONArray renders the ids as a quoted JSON array. With no arguments this gives an empty
        // list, which the error test uses.
        return parse("{ids:" + new JSONArray(Arrays.asList(ids)) + "}", UserIdList.class);
    }

    private static UserId id(final String id) {
        return parse("{id:'" + id + "'}", UserId.class);
    }

    private static FollowQuery follow(final int type, final String... ids) {
        return parse("{type:" + type + ",ids:" + new JSONArray(Arrays.asList(ids)) + "}", FollowQuery.class);
    }

    private static String topic(final String title) {
        // A random id keeps the topic apart from topics that other tests add to the shared stub.
        final String id = UUID.randomUUID().toString();
        CommunitiesMethods.addTopic(id, title);
        return id;
    }

    /** A new user, topic or group. */
    private static String entity(final int type) {
        // Users and topics are created directly in the stub. Groups go through
        // Communities.createGroup, and the returned id is the one the created Group carries.
        if (type != GROUP) {
            return type == USER ? newUser() : topic("T");
        }
        final GroupContent content = parse("{id:'" + UUID.randomUUID() + "',title:'G'}", GroupContent.class);
        try {
            return json(SdkTest.<Group>success((s, f) -> Communities.createGroup(content, s, f))).getString("id");
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so entity can be called inside test
            // lambdas and loops without a throws clause.
            throw new AssertionError(e);
        }
    }

    private static List<String> idsOf(final List<? extends User> users) {
        return users.stream().map(User::getId).collect(Collectors.toList());
    }

    private static int count(final BiConsumer<Callback<Integer>, FailureCallback> call) {
        return SdkTest.<Integer>success(call);
    }

    private static JSONObject json(final Object value) throws JSONException {
        return new JSONObject(GetSocialJson.toJson(value));
    }

    private static int error(final BiConsumer<Callback<Object>, FailureCallback> call) {
        // Returns only the numeric error code. Callers adapt their typed success callbacks to
        // Callback<Object>.
        return failure(call).getErrorCode();
    }

    @Test
    public void addRemoveAndSetFriendsReportTheCount() {
        freshUser();
        final String a = newUser(), b = newUser(), c = newUser();
        // Each friends call reports the resulting friend count. Adding a and b gives 2, removing a
        // leaves 1, and setFriends replaces the list with a and c, giving 2 again.
        assertEquals(2, count((s, f) -> Communities.addFriends(ids(a, b), s, f)));
        assertEquals(1, count((s, f) -> Communities.removeFriends(ids(a), s, f)));
        assertEquals(2, count((s, f) -> Communities.setFriends(ids(a, c), s, f)));
        final FriendsQuery mine = parse("{}", FriendsQuery.class);
        assertEquals(2, count((s, f) -> Communities.getFriendsCount(mine, s, f)));
        final FriendsQuery theirs = parse("{userId:{id:'" + b + "'}}", FriendsQuery.class);
        // An empty query counts the current user's friends. For b, who was dropped by setFriends,
        // the expected count is 0.
        assertEquals(0, count((s, f) -> Communities.getFriendsCount(theirs, s, f)));
    }

    @Test
    public void areFriendsMapsEveryIdAndIsFriendReadsIt() {
        freshUser();
        final String a = newUser(), b = newUser();
        count((s, f) -> Communities.addFriends(ids(a), s, f));
        final Map<String, Boolean> expected = new HashMap<>();
        expected.put(a, true);
        expected.put(b, false);
        // Every requested id gets an entry, including an unknown one, which maps to false.
        expected.put("missing", false);
        assertEquals(expected, SdkTest.<Map<String, Boolean>>success((s, f) -> Communities.areFriends(ids(a, b, "missing"), s, f)));
        assertTrue(SdkTest.<Boolean>success((s, f) -> Communities.isFriend(id(a), s, f)));
    }

    @Test
    public void getFriendsPagesToAnEmptyPageWithoutCursor() {
        final String a = newUser(), b = newUser(), c = newUser();
        freshUser();
        count((s, f) -> Communities.setFriends(ids(a, b, c), s, f));
        // With a limit of 2, the three friends split into a page of a and b, then a page of c that
        // is flagged as the last.
        final PagingQuery<FriendsQuery> query = new PagingQuery<>(parse("{}", FriendsQuery.class)).withLimit(2);
        final PagingResult<User> first = success((s, f) -> Communities.getFriends(query, s, f));
        assertEquals(Arrays.asList(a, b), idsOf(first.getEntries()));
        final PagingResult<User> last = success((s, f) -> Communities.getFriends(query.next(first.getNextCursor()), s, f));
        assertEquals(Arrays.asList(c), idsOf(last.getEntries()));
        assertTrue(last.isLastPage());
        // The hand-made cursor "3" points past the three friends. It is expected to return an
        // empty page with an empty next cursor rather than an error.
        final PagingResult<User> past = success((s, f) -> Communities.getFriends(query.next("3"), s, f));
        assertTrue(past.getEntries().isEmpty());
        assertEquals("", past.getNextCursor());
    }

    @Test
    public void getSuggestedFriendsRanksByMutualFriends() throws JSONException {
        final String a = newUser(), b = newUser();
        // Each freshUser call switches the current user: one befriends a, two befriends a and b,
        // and the final user befriends a and b.
        final String one = freshUser();
        count((s, f) -> Communities.addFriends(ids(a), s, f));
        final String two = freshUser();
        count((s, f) -> Communities.addFriends(ids(a, b), s, f));
        freshUser();
        count((s, f) -> Communities.addFriends(ids(a, b), s, f));
        // The final user shares a and b with two (two mutual friends) and only a with one (one
        // mutual friend). So the suggestions are exactly two, then one.
        final PagingResult<SuggestedFriend> page = success((s, f) -> Communities.getSuggestedFriends(new SimplePagingQuery(), s, f));
        assertEquals(Arrays.asList(two, one), idsOf(page.getEntries()));
        assertEquals(2, json(page.getEntries().get(0)).getInt("mutualFriendsCount"));
        assertEquals(1, json(page.getEntries().get(1)).getInt("mutualFriendsCount"));
    }

    @Test
    public void getUsersMapsKnownIdsWithIdentitiesAndGetUserFailsOnUnknown() {
        final StubState.UserData a = stub.state.newUser(APP_ID), b = stub.state.newUser(APP_ID);
        a.identities.put("email", "a-" + a.id);
        final Map<String, User> users = success((s, f) -> Communities.getUsers(ids(a.id, b.id, "missing"), s, f));
        // The unknown id is left out of the map rather than mapped to null, so it holds just the
        // two known users.
        assertEquals(2, users.size());
        assertEquals("a-" + a.id, users.get(a.id).getIdentities().get("email"));
        assertEquals(b.displayName, SdkTest.<User>success((s, f) -> Communities.getUser(id(b.id), s, f)).getDisplayName());
        // getUser on an unknown id fails with ILLEGAL_ARGUMENT instead of returning null.
        assertEquals(ErrorCode.ILLEGAL_ARGUMENT, error((s, f) -> Communities.getUser(id("missing"), u -> s.onSuccess(u), f)));
    }

    @Test
    public void getUsersSearchesByNameAndCounts() {
        final String term = UUID.randomUUID().toString();
        for (int i = 0; i < 3; i++) {
            stub.state.newUser(APP_ID).displayName = "Ann " + term + i;
        }
        // The term is upper-cased to check that search ignores case. With a limit of 2, the page
        // holds the first two of the three names, while the count covers all three.
        final UsersQuery query = parse("{searchTerm:'" + term.toUpperCase() + "'}", UsersQuery.class);
        final PagingResult<User> page = success((s, f) -> Communities.getUsers(new PagingQuery<>(query).withLimit(2), s, f));
        assertEquals("Ann " + term + 0, page.getEntries().get(0).getDisplayName());
        assertEquals(2, page.getEntries().size());
        assertEquals(3, count((s, f) -> Communities.getUsersCount(query, s, f)));
    }

    @Test
    public void followUnfollowAndIsFollowingUsersTopicsAndGroups() {
        final String me = freshUser();
        // The same steps run for each entity type. Following two entities reports 2, unfollowing x
        // reports 1, and isFollowing for the current user maps x to false and y to true.
        for (final int type : new int[] {USER, TOPIC, GROUP}) {
            final String x = entity(type), y = entity(type);
            assertEquals(2, count((s, f) -> Communities.follow(follow(type, x, y), s, f)));
            assertEquals(1, count((s, f) -> Communities.unfollow(follow(type, x), s, f)));
            final Map<String, Boolean> expected = new HashMap<>();
            expected.put(x, false);
            expected.put(y, true);
            assertEquals(expected, SdkTest.<Map<String, Boolean>>success((s, f) -> Communities.isFollowing(id(me), follow(type, x, y), s, f)));
        }
    }

    @Test
    public void getFollowersListsAndCountsThem() {
        final String topic = topic("T");
        final String one = freshUser();
        count((s, f) -> Communities.follow(follow(TOPIC, topic), s, f));
        final String two = freshUser();
        count((s, f) -> Communities.follow(follow(TOPIC, topic), s, f));
        final FollowersQuery query = parse("{type:" + TOPIC + ",id:'" + topic + "'}", FollowersQuery.class);
        final PagingResult<User> page = success((s, f) -> Communities.getFollowers(new PagingQuery<>(query), s, f));
        // Compared as sets because the order of followers is not asserted.
        assertEquals(new HashSet<>(Arrays.asList(one, two)), new HashSet<>(idsOf(page.getEntries())));
        assertEquals(2, count((s, f) -> Communities.getFollowersCount(query, s, f)));
    }

    @Test
    public void getTopicsBySearchTextAndFollowerAndGetTopic() throws JSONException {
        final String term = UUID.randomUUID().toString();
        final String first = topic(term + " one");
        topic(term + " two");
        final String me = freshUser();
        count((s, f) -> Communities.follow(follow(TOPIC, first), s, f));
        final TopicsQuery all = parse("{searchTerm:'" + term.toUpperCase() + "'}", TopicsQuery.class);
        // With a limit of 1 and two matching topics, the topic created first comes first and more
        // pages remain.
        final PagingResult<Topic> page = success((s, f) -> Communities.getTopics(new PagingQuery<>(all).withLimit(1), s, f));
        assertEquals(first, json(page.getEntries().get(0)).getString("id"));
        assertTrue(!page.isLastPage());
        assertEquals(2, count((s, f) -> Communities.getTopicsCount(all, s, f)));
        // Adding followerId restricts results to topics the current user follows, so only the
        // first topic counts.
        final TopicsQuery followed = parse("{searchTerm:'" + term + "',followerId:{id:'" + me + "'}}", TopicsQuery.class);
        assertEquals(1, count((s, f) -> Communities.getTopicsCount(followed, s, f)));
        final JSONObject topic = json(SdkTest.<Topic>success((s, f) -> Communities.getTopic(first, s, f)));
        assertEquals(term + " one", topic.getString("title"));
        // The follower count is 1, because only the current user followed this topic.
        assertEquals(1, topic.getInt("followersCount"));
    }

    @Test
    public void getTagsBySearchTextAndTarget() {
        final String tag = "t" + UUID.randomUUID().toString().replace("-", "");
        final String one = topic("T"), two = topic("T");
        // Tags are taken from #-prefixed words in the text: topic one gets the b and a tags, topic
        // two the c tag and "other".
        CommunitiesMethods.addTags(TOPIC, one, "#" + tag + "b and #" + tag + "a");
        CommunitiesMethods.addTags(TOPIC, two, "#" + tag + "c #other");
        final TagsQuery query = parse("{searchTerm:'" + tag + "'}", TagsQuery.class);
        // A search returns matching tags from all topics, sorted, so a, b, c come back despite b
        // being written before a.
        assertEquals(Arrays.asList(tag + "a", tag + "b", tag + "c"), SdkTest.<List<String>>success((s, f) -> Communities.getTags(query, s, f)));
        // An empty term with a target lists only that entity's tags, again sorted, so "other"
        // comes before the tag starting with "t".
        final TagsQuery in = parse("{searchTerm:'',target:{type:" + TOPIC + ",id:'" + two + "'}}", TagsQuery.class);
        assertEquals(Arrays.asList("other", tag + "c"), SdkTest.<List<String>>success((s, f) -> Communities.getTags(in, s, f)));
    }

    @Test
    public void badArgumentsAndUnknownIdsFailWithTheServersCode() {
        // An empty id list, a blank search term and an unknown user to follow each fail with
        // ILLEGAL_ARGUMENT.
        assertEquals(ErrorCode.ILLEGAL_ARGUMENT, error((s, f) -> Communities.addFriends(ids(), n -> s.onSuccess(n), f)));
        final UsersQuery blank = parse("{searchTerm:' '}", UsersQuery.class);
        assertEquals(ErrorCode.ILLEGAL_ARGUMENT, error((s, f) -> Communities.getUsersCount(blank, n -> s.onSuccess(n), f)));
        assertEquals(ErrorCode.ILLEGAL_ARGUMENT, error((s, f) -> Communities.follow(follow(USER, "missing"), n -> s.onSuccess(n), f)));
        // An unknown topic fails with ACTIVITY_NOT_FOUND, as does following an unknown group.
        assertEquals(ErrorCode.ACTIVITY_NOT_FOUND, error((s, f) -> Communities.getTopic("missing", t -> s.onSuccess(t), f)));
        assertEquals(ErrorCode.ACTIVITY_NOT_FOUND, error((s, f) -> Communities.follow(follow(GROUP, "missing"), n -> s.onSuccess(n), f)));
    }
}
