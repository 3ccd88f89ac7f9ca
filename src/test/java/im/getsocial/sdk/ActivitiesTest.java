/*
 * Tests the Communities activity calls end to end against the stub: posting to each target type,
 * updates and removals with author checks, paged and filtered feeds, announcements, reactions,
 * reports, mentions and error codes. Queries are built by parse from JSON written with unquoted
 * keys and single quotes. Calls run through success, complete or failure, and json turns results
 * into JSONObject so fields are read by name. Every test makes its own group with a random id, so
 * feeds don't see other tests' posts. switchToNewUser changes the acting user midway to check
 * per-author rules and per-user fields.
 */
package im.getsocial.sdk;

import static im.getsocial.sdk.GroupsTest.json;
import static im.getsocial.sdk.GroupsTest.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.*;
import im.getsocial.stub.ActivitiesMethods;
import im.getsocial.stub.CommunitiesMethods;
import im.getsocial.stub.StubState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;

public class ActivitiesTest extends SdkTest {
    /**
     * These are the target type codes that entity.type reports in responses; the tests pass them
     * both into targets and into the assertions.
     */
    private static final int TOPIC = 1, USER = 2, ACTIVITY = 3, GROUP = 4;

    private static String me() {
        return GetSocial.getCurrentUser().getId();
    }

    private static String group() throws JSONException {
        // A random UUID id gives every call a fresh group, so a feed filtered by that group sees
        // only this test's posts.
        final GroupContent content = parse("{id:'" + UUID.randomUUID() + "',title:'G',isDiscoverable:true}", GroupContent.class);
        return json(SdkTest.<Group>success((s, f) -> Communities.createGroup(content, s, f))).getString("id");
    }

    private static String target(final int type, final String id) {
        // target(4, "g1") gives {type:4,id:'g1'}, which is parsed both as a PostActivityTarget and
        // as an ActivitiesQuery.
        return "{type:" + type + ",id:'" + id + "'}";
    }

    private static JSONObject post(final String content, final int type, final String id) throws JSONException {
        final ActivityContent c = parse(content, ActivityContent.class);
        final PostActivityTarget t = parse(target(type, id), PostActivityTarget.class);
        return json(SdkTest.<GetSocialActivity>success((s, f) -> Communities.postActivity(c, t, s, f)));
    }

    private static String postText(final String text, final int type, final String id) throws JSONException {
        return post("{text:'" + text + "'}", type, id).getString("id");
    }

    private static JSONObject get(final String id) throws JSONException {
        return json(SdkTest.<GetSocialActivity>success((s, f) -> Communities.getActivity(id, s, f)));
    }

    private static PagingResult<GetSocialActivity> feed(final String query, final int limit, final String cursor) {
        // The tests pass an empty cursor for the first page, and the previous page's getNextCursor
        // for later pages.
        final PagingQuery<ActivitiesQuery> paging = new PagingQuery<>(parse(query, ActivitiesQuery.class)).withLimit(limit).next(cursor);
        return success((s, f) -> Communities.getActivities(paging, s, f));
    }

    private static String texts(final List<?> activities) throws JSONException {
        // Texts are joined with no separator, so an expected value like "3 #News2" pins both the
        // content and the order.
        String texts = "";
        for (final Object activity : activities) {
            texts += json(activity).getString("text");
        }
        return texts;
    }

    private static int error(final BiConsumer<Callback<Object>, FailureCallback> call) {
        // Only the error code of a failing call is returned; call sites fit typed success
        // callbacks to Callback<Object> by forwarding, as in a -> s.onSuccess(a).
        return failure(call).getErrorCode();
    }

    private static int postError(final String text, final int type, final String id) {
        final PostActivityTarget t = parse(target(type, id), PostActivityTarget.class);
        // The typed success callback is forwarded so that postActivity fits the Callback<Object>
        // signature that error expects.
        return error((s, f) -> Communities.postActivity(parse("{text:'" + text + "'}", ActivityContent.class), t, a -> s.onSuccess(a), f));
    }

    /** Switches to a new user of the app through an identity of theirs. */
    private static String switchToNewUser() throws JSONException {
        final StubState.UserData user = stub.state.newUser(APP_ID);
        // The email identity is stored on the stub user before the switch, so the identity passed
        // to switchUser matches that user.
        user.identities.put("email", "activities-" + user.id);
        // Only providerId and providerUserId are stored on the stub user, and accessToken here is
        // an arbitrary value.
        final Identity identity = parse("{providerId:'email',providerUserId:'activities-" + user.id + "',accessToken:'t'}", Identity.class);
        complete((s, f) -> GetSocial.switchUser(identity, s, f));
        return user.id;
    }

    @Test
    public void postActivityToTopicGroupTimelineAndAsComment() throws JSONException {
        // One content with attachments, a button and properties is posted to every target type, so
        // each round trip is checked field by field.
        final String content = "{text:'Hi',attachments:[{imageUrl:'http://i/1'},{videoUrl:'http://v/1'}],"
                + "button:{title:'Go',action:{type:'open_url',data:{'$url':'http://u'}}},properties:{k:'v'}}";
        // The targets are a group, another user, and a topic put straight into the stub under a
        // time-based id.
        final String groupId = group(), userId = stub.state.newUser(APP_ID).id, topicId = "topic-" + System.nanoTime();
        CommunitiesMethods.addTopic(topicId, "Cooking");
        // This first group post becomes the ACTIVITY target in the loop, so the loop's last post
        // is a comment on it.
        final JSONObject first = post(content, GROUP, groupId);
        final int[] types = {TOPIC, GROUP, USER, ACTIVITY};
        final String[] ids = {topicId, groupId, userId, first.getString("id")};
        for (int i = 0; i < types.length; i++) {
            final JSONObject activity = post(content, types[i], ids[i]);
            assertEquals("Hi", activity.getString("text"));
            assertEquals(me(), activity.getJSONObject("author").getString("id"));
            assertEquals(types[i], activity.getJSONObject("entity").getInt("type"));
            assertEquals(ids[i], activity.getJSONObject("entity").getString("id"));
            assertEquals("http://i/1", activity.getJSONArray("attachments").getJSONObject(0).getString("imageUrl"));
            assertEquals("http://v/1", activity.getJSONArray("attachments").getJSONObject(1).getString("videoUrl"));
            assertEquals("Go", activity.getJSONObject("button").getString("title"));
            assertEquals("v", activity.getJSONObject("properties").getString("k"));
        }
        // Only the loop's last post targets first, so first ends with exactly one comment, even
        // though the loop posts to the group again.
        assertEquals(1, get(first.getString("id")).getInt("commentsCount"));
    }

    @Test
    public void updateActivityReplacesContentAndOnlyForItsAuthor() throws JSONException {
        final String id = postText("Old", GROUP, group());
        final ActivityContent content = parse("{text:'New',properties:{k:'2'}}", ActivityContent.class);
        // The update answers with the new text, and a fresh get shows the replaced properties.
        assertEquals("New", json(SdkTest.<GetSocialActivity>success((s, f) -> Communities.updateActivity(id, content, s, f))).getString("text"));
        assertEquals("2", get(id).getJSONObject("properties").getString("k"));
        // After the switch the acting user is not the author, so both update and remove are
        // refused with ACTION_DENIED.
        switchToNewUser();
        assertEquals(ErrorCode.ACTION_DENIED, error((s, f) -> Communities.updateActivity(id, content, a -> s.onSuccess(a), f)));
        assertEquals(ErrorCode.ACTION_DENIED, error((s, f) -> Communities.removeActivities(
                parse("{ids:['" + id + "']}", RemoveActivitiesQuery.class), () -> s.onSuccess(null), f)));
    }

    @Test
    public void removeActivitiesRemovesThemWithTheirComments() throws JSONException {
        final String groupId = group();
        // comment targets a, so removing a and b must remove it as well, even though its id is not
        // listed.
        final String a = postText("A", GROUP, groupId), b = postText("B", GROUP, groupId), comment = postText("C", ACTIVITY, a);
        complete((s, f) -> Communities.removeActivities(parse("{ids:['" + a + "','" + b + "']}", RemoveActivitiesQuery.class), s, f));
        for (final String id : new String[] {a, b, comment}) {
            assertEquals(ErrorCode.ACTIVITY_NOT_FOUND, error((s, f) -> Communities.getActivity(id, x -> s.onSuccess(x), f)));
        }
        // The group feed is empty afterwards; comments never appear in it, because they target an
        // activity.
        assertTrue(feed(target(GROUP, groupId), 5, "").getEntries().isEmpty());
    }

    @Test
    public void getActivitiesPagesNewestFirstByTargetAuthorAndTag() throws JSONException {
        final String groupId = group();
        final String first = postText("1 #news", GROUP, groupId);
        postText("2", GROUP, groupId);
        postText("c1", ACTIVITY, first);
        postText("c2", ACTIVITY, first);
        final String author = switchToNewUser();
        postText("3 #News", GROUP, groupId);
        // The feed is newest first with limit 2. The group holds 1 #news, 2 and 3 #News, so page
        // one is "3 #News" then "2". c1 and c2 are left out because they target an activity.
        final PagingResult<GetSocialActivity> page = feed(target(GROUP, groupId), 2, "");
        assertEquals("3 #News2", texts(page.getEntries()));
        // The next cursor yields the one remaining post and marks the last page.
        final PagingResult<GetSocialActivity> last = feed(target(GROUP, groupId), 2, page.getNextCursor());
        assertEquals("1 #news", texts(last.getEntries()));
        assertTrue(last.isLastPage());
        // The author filter keeps only the second user's post.
        assertEquals("3 #News", texts(feed("{type:4,id:'" + groupId + "',author:{id:'" + author + "'}}", 5, "").getEntries()));
        // The tag 'news' matches both #news and #News, so the test requires tags to match without
        // regard to case.
        assertEquals("3 #News1 #news", texts(feed("{type:4,id:'" + groupId + "',tag:'news'}", 5, "").getEntries()));
        // A feed for an ACTIVITY target lists that activity's comments, also newest first: c2
        // before c1.
        assertEquals("c2c1", texts(feed(target(ACTIVITY, first), 5, "").getEntries()));
    }

    @Test
    public void listsJoinAuthorsAndEntitiesFromSideTables() throws JSONException {
        final String groupId = group();
        postText("A", GROUP, groupId);
        // List entries must carry author and entity details joined from the response's side
        // tables; membersCount is 1 for a group nobody else has joined.
        final JSONObject listed = json(feed(target(GROUP, groupId), 5, "").getEntries().get(0));
        assertEquals(stub.state.users.get(me()).displayName, listed.getJSONObject("author").getString("displayName"));
        assertEquals(GROUP, listed.getJSONObject("entity").getInt("type"));
        assertEquals(1, listed.getJSONObject("entity").getInt("membersCount"));
    }

    @Test
    public void getAnnouncementsOfAnEntityOnlyAndLeftOutOfFeeds() throws JSONException {
        final String groupId = group(), other = group();
        // The announcements are seeded directly in the stub: two on this group, and one on other
        // that must not appear in this group's list.
        ActivitiesMethods.addAnnouncement(me(), GROUP, groupId, "N1");
        ActivitiesMethods.addAnnouncement(me(), GROUP, groupId, "N2");
        ActivitiesMethods.addAnnouncement(me(), GROUP, other, "X");
        final AnnouncementsQuery query = parse(target(GROUP, groupId), AnnouncementsQuery.class);
        final List<GetSocialActivity> announcements = success((s, f) -> Communities.getAnnouncements(query, s, f));
        // Announcements come back in posting order, N1 then N2, unlike the newest-first feeds.
        assertEquals("N1N2", texts(announcements));
        assertTrue(json(announcements.get(1)).getBoolean("isAnnouncement"));
        final JSONObject first = json(announcements.get(0));
        // The announcement's author is flagged as the app.
        assertTrue(first.getJSONObject("author").getBoolean("isApp"));
        // joined from the list's side tables, as in getActivities
        assertEquals(stub.state.users.get(me()).displayName, first.getJSONObject("author").getString("displayName"));
        assertEquals(1, first.getJSONObject("entity").getInt("membersCount"));
        // Announcements stay out of the regular feed, which is empty here because nothing was
        // posted.
        assertTrue(feed(target(GROUP, groupId), 5, "").getEntries().isEmpty());
    }

    @Test
    public void reactionsAreCountedPagedAndRemoved() throws JSONException {
        final String id = postText("A", GROUP, group());
        // The first user adds like and love and the second user adds like, giving like 2, love 1,
        // total 3, and myReactions holding only the second user's like.
        complete((s, f) -> Communities.addReaction("like", id, s, f));
        complete((s, f) -> Communities.addReaction("love", id, s, f));
        final String other = switchToNewUser();
        complete((s, f) -> Communities.addReaction("like", id, s, f));
        JSONObject activity = get(id);
        assertEquals(2, activity.getJSONObject("reactionsCount").getInt("like"));
        assertEquals(3, activity.getInt("totalReactionsCount"));
        assertEquals("[\"like\"]", activity.getJSONArray("myReactions").toString());
        final ReactionsQuery query = parse("{activityId:'" + id + "'}", ReactionsQuery.class);
        // With limit 1 the pages are per user: the first page holds the first user's two
        // reactions, and the second page holds the other user and is the last page.
        final PagingResult<UserReactions> first = success((s, f) -> Communities.getReactions(new PagingQuery<>(query).withLimit(1), s, f));
        final PagingResult<UserReactions> last = success((s, f) -> Communities.getReactions(new PagingQuery<>(query).withLimit(1).next(first.getNextCursor()), s, f));
        assertEquals(2, json(first.getEntries().get(0)).getJSONArray("reactions").length());
        assertEquals(other, json(last.getEntries().get(0)).getJSONObject("user").getString("id"));
        assertTrue(last.isLastPage());
        // Filtering by love leaves only the first user.
        final PagingQuery<ReactionsQuery> loves = new PagingQuery<>(parse("{activityId:'" + id + "',reaction:'love'}", ReactionsQuery.class));
        assertEquals(1, SdkTest.<PagingResult<UserReactions>>success((s, f) -> Communities.getReactions(loves, s, f)).getEntries().size());
        // Removing the current (second) user's like drops the like count to 1 and empties
        // myReactions.
        complete((s, f) -> Communities.removeReaction("like", id, s, f));
        activity = get(id);
        assertEquals(1, activity.getJSONObject("reactionsCount").getInt("like"));
        assertEquals(0, activity.getJSONArray("myReactions").length());
    }

    @Test
    public void reportActivitySendsReasonAndText() throws JSONException {
        final String id = postText("A", GROUP, group());
        complete((s, f) -> Communities.reportActivity(id, ReportingReason.SPAM, "ads", s, f));
        complete((s, f) -> Communities.reportActivity(id, ReportingReason.INAPPROPRIATE_CONTENT, null, s, f));
        // The stub records each report as the reason name and the text joined by a colon; a null
        // text is recorded as empty.
        assertEquals(Arrays.asList("SPAM:ads", "INAPPROPRIATE_CONTENT:"), ActivitiesMethods.REPORTS.get(id));
        // Reporting an unknown activity id fails with ACTIVITY_NOT_FOUND.
        assertEquals(ErrorCode.ACTIVITY_NOT_FOUND, error((s, f) -> Communities.reportActivity("missing", ReportingReason.SPAM, "", () -> s.onSuccess(null), f)));
    }

    @Test
    public void mentionsMapToUserAndAppTypes() throws JSONException {
        final String userId = stub.state.newUser(APP_ID).id;
        // @app and the real user id become mentions; @nobody matches no user and is dropped, which
        // leaves 2.
        final JSONArray mentions = post("{text:'@app hi @" + userId + " @nobody'}", GROUP, group()).getJSONArray("mentions");
        assertEquals(2, mentions.length());
        assertEquals(Mention.Type.APP.ordinal(), mentions.getJSONObject(0).getInt("type"));
        assertEquals(Mention.Type.USER.ordinal(), mentions.getJSONObject(1).getInt("type"));
        assertEquals(userId, mentions.getJSONObject(1).getString("userId"));
        // "@app hi " is 8 characters long, so the user mention starts at index 8.
        assertEquals(8, mentions.getJSONObject(1).getInt("startIndex"));
    }

    @Test
    public void postingEmptyContentOrToMissingTargetFails() throws JSONException {
        final String groupId = group();
        // Text that is only a space counts as empty and fails with ILLEGAL_ARGUMENT.
        assertEquals(ErrorCode.ILLEGAL_ARGUMENT, postError(" ", GROUP, groupId));
        // A missing group, topic or activity target gives ACTIVITY_NOT_FOUND, while a missing user
        // target gives ILLEGAL_ARGUMENT.
        assertEquals(ErrorCode.ACTIVITY_NOT_FOUND, postError("A", GROUP, "missing"));
        assertEquals(ErrorCode.ACTIVITY_NOT_FOUND, postError("A", TOPIC, "missing"));
        assertEquals(ErrorCode.ACTIVITY_NOT_FOUND, postError("A", ACTIVITY, "missing"));
        assertEquals(ErrorCode.ILLEGAL_ARGUMENT, postError("A", USER, "missing"));
        // None of the failed posts reached the group feed.
        assertTrue(feed(target(GROUP, groupId), 5, "").getEntries().isEmpty());
    }
}
