/*
 * Exercises group operations end to end against the stub backend: creating, updating, removing,
 * searching and counting groups, then adding, updating, removing, listing and checking members,
 * and joining. Queries are built by writing lenient JSON text (unquoted keys, single-quoted
 * strings) and parsing it into the SDK's query types with GetSocialJson. Results are turned back
 * into JSONObject so fields can be read by name. Each SDK call is wrapped in a lambda that
 * receives the success and failure callbacks. The success, complete and failure helpers from
 * SdkTest take that lambda; the test asserts on the value they return or on the error they report.
 */
package im.getsocial.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.*;
import im.getsocial.sdk.json.GetSocialJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

public class GroupsTest extends SdkTest {
    /**
     * Role codes as they appear in the JSON of a membership; they are written into query JSON and
     * compared with the parsed "role" field.
     */
    private static final int OWNER = 0, ADMIN = 1, MEMBER = 2;
    private static final int PENDING = 0, INVITED = 1, APPROVED = 2;

    /**
     * Thin alias so query literals stay short; the JSON text may use the lenient form seen
     * throughout this class.
     */
    static <T> T parse(final String json, final Class<T> type) {
        return GetSocialJson.parse(json, type);
    }

    /**
     * Serialises an SDK object with GetSocialJson, then re-reads it as a JSONObject so assertions
     * can pick fields by name.
     */
    static JSONObject json(final Object value) throws JSONException {
        return new JSONObject(GetSocialJson.toJson(value));
    }

    /**
     * Creates a discoverable group whose content sets the permission key '0' to 1. The id and
     * title go into the JSON text as they are, so they must not contain a single quote. The
     * explicit type witness on success fixes the callback type to Group.
     */
    private static JSONObject create(final String id, final String title, final boolean isPrivate) throws JSONException {
        final GroupContent content = parse("{id:'" + id + "',title:'" + title + "',isPrivate:" + isPrivate + ",isDiscoverable:true,permissions:{'0':1}}", GroupContent.class);
        return json(SdkTest.<Group>success((s, f) -> Communities.createGroup(content, s, f)));
    }

    /**
     * Gives a fresh UUID as id so repeated runs and tests never reuse a group; returns the id the
     * server echoes back.
     */
    private static String newGroup(final boolean isPrivate) throws JSONException {
        return create(UUID.randomUUID().toString(), "G", isPrivate).getString("id");
    }

    /**
     * Reads the "membership" object nested in a serialised GroupMember or Group.
     */
    private static JSONObject membership(final Object value) throws JSONException {
        return json(value).getJSONObject("membership");
    }

    private static String me() {
        return GetSocial.getCurrentUser().getId();
    }

    /**
     * JSONArray renders each id as a double-quoted string, e.g. ids "a","b" give {ids:["a","b"]},
     * which parses into a UserIdList.
     */
    private static String users(final String... ids) {
        return "{ids:" + new JSONArray(Arrays.asList(ids)) + "}";
    }

    /**
     * Two brand-new stub users, so the members added never overlap with the creator or with other
     * tests.
     */
    private static String users() {
        return users(stub.state.newUser(APP_ID).id, stub.state.newUser(APP_ID).id);
    }

    /**
     * The users argument is the JSON text from users(...), spliced in whole as the userIdList
     * value.
     */
    private static List<GroupMember> add(final String groupId, final String users, final int role, final int status) {
        final AddGroupMembersQuery query = parse("{groupId:'" + groupId + "',userIdList:" + users + ",role:" + role + ",status:" + status + "}", AddGroupMembersQuery.class);
        return success((s, f) -> Communities.addGroupMembers(query, s, f));
    }

    private static JSONObject get(final String id) throws JSONException {
        return json(SdkTest.<Group>success((s, f) -> Communities.getGroup(id, s, f)));
    }

    /**
     * Returns only the error code of a call that is expected to fail. Callers whose SDK method
     * takes a typed callback adapt it, e.g. g -> s.onSuccess(g).
     */
    private static int error(final BiConsumer<Callback<Object>, FailureCallback> call) {
        return failure(call).getErrorCode();
    }

    @Test
    public void createAndGetGroupsWithCreatorAsOwner() throws JSONException {
        // Both visibilities go through the same checks: the creator becomes the only member, as
        // approved owner.
        for (final boolean isPrivate : new boolean[] {false, true}) {
            final String id = UUID.randomUUID().toString();
            // The title is set to the id, so the echoed title proves the create response carries
            // the content sent.
            assertEquals(id, create(id, id, isPrivate).getString("title"));
            final JSONObject group = get(id);
            assertEquals(isPrivate, group.getBoolean("isPrivate"));
            assertEquals(1, group.getInt("membersCount"));
            assertEquals(OWNER, group.getJSONObject("membership").getInt("role"));
            assertEquals(APPROVED, group.getJSONObject("membership").getInt("status"));
            // The permission sent as the number 1 comes back as the boolean true.
            assertTrue(group.getJSONObject("settings").getJSONObject("permissions").getBoolean("0"));
        }
    }

    @Test
    public void updateGroupReplacesItsContent() throws JSONException {
        final String id = newGroup(false);
        // The content leaves out the id; the title, description and privacy flag all change on the
        // existing group.
        final GroupContent content = parse("{title:'New',description:'About',isPrivate:true}", GroupContent.class);
        assertEquals("New", json(SdkTest.<Group>success((s, f) -> Communities.updateGroup(id, content, s, f))).getString("title"));
        assertEquals("About", get(id).getString("description"));
        assertTrue(get(id).getBoolean("isPrivate"));
    }

    @Test
    public void removeGroupsRemovesEach() throws JSONException {
        final List<String> ids = Arrays.asList(newGroup(false), newGroup(true));
        // One call removes both groups, the public and the private one.
        complete((s, f) -> Communities.removeGroups(RemoveGroupsQuery.groups(ids), s, f));
        for (final String id : ids) {
            // Every removed id must now fail to load with this code.
            assertEquals(ErrorCode.ACTIVITY_NOT_FOUND, error((s, f) -> Communities.getGroup(id, g -> s.onSuccess(g), f)));
        }
    }

    @Test
    public void getGroupsPagesBySearchTextAndCounts() throws JSONException {
        final String term = UUID.randomUUID().toString();
        // Three groups whose titles share one random term, suffixed 0, 1 and 2.
        for (int i = 0; i < 3; i++) {
            create(UUID.randomUUID().toString(), term + i, false);
        }
        // The term is upper-cased while the titles keep its lower-case hex, so the search must
        // ignore case.
        final GroupsQuery query = parse("{searchTerm:'" + term.toUpperCase() + "'}", GroupsQuery.class);
        // Limit 2 over 3 matches: the first page holds 2 entries, and its cursor leads to a page
        // holding the third.
        final PagingResult<Group> first = success((s, f) -> Communities.getGroups(new PagingQuery<>(query).withLimit(2), s, f));
        final PagingResult<Group> last = success((s, f) -> Communities.getGroups(new PagingQuery<>(query).withLimit(2).next(first.getNextCursor()), s, f));
        assertEquals(2, first.getEntries().size());
        // The last page starts with the title ending in 2, so the results come back in creation
        // order.
        assertEquals(term + 2, json(last.getEntries().get(0)).getString("title"));
        assertTrue(last.isLastPage());
        // Filtering by the current user as member still finds all 3, since the creator is owner of
        // each.
        final GroupsQuery mine = parse("{searchTerm:'" + term + "',memberId:{id:'" + me() + "'}}", GroupsQuery.class);
        assertEquals(3, (int) SdkTest.<Integer>success((s, f) -> Communities.getGroupsCount(mine, s, f)));
    }

    @Test
    public void addGroupMembersWithRoleAndStatus() throws JSONException {
        final String id = newGroup(true);
        // Two invited admins are added to a private group, and the returned list holds one member
        // per id.
        final List<GroupMember> members = add(id, users(), ADMIN, INVITED);
        assertEquals(2, members.size());
        assertEquals(ADMIN, membership(members.get(1)).getInt("role"));
        assertEquals(INVITED, membership(members.get(1)).getInt("status"));
        // The count stays 1: only the owner is counted, so invited members do not add to it.
        assertEquals(1, get(id).getInt("membersCount"));
    }

    @Test
    public void updateGroupMembersChangesRoles() throws JSONException {
        final String id = newGroup(false);
        final String users = users();
        // Both users are first added as approved plain members.
        add(id, users, MEMBER, APPROVED);
        // Role 1 and status 2 are ADMIN and APPROVED, so each listed user is promoted.
        final UpdateGroupMembersQuery query = parse("{groupId:'" + id + "',userIdList:" + users + ",role:1,status:2}", UpdateGroupMembersQuery.class);
        final List<GroupMember> members = success((s, f) -> Communities.updateGroupMembers(query, s, f));
        for (final GroupMember member : members) {
            assertEquals(ADMIN, membership(member).getInt("role"));
        }
        // Owner plus the two approved users gives 3.
        assertEquals(3, get(id).getInt("membersCount"));
    }

    @Test
    public void removeGroupMembersAndAreGroupMembers() throws JSONException {
        final String id = newGroup(false);
        final String a = stub.state.newUser(APP_ID).id, b = stub.state.newUser(APP_ID).id;
        add(id, users(a, b), MEMBER, APPROVED);
        final UserIdList ids = parse(users(a, b), UserIdList.class);
        // Both added users are reported as members, one map entry each.
        assertEquals(2, SdkTest.<Map<String, Membership>>success((s, f) -> Communities.areGroupMembers(id, ids, s, f)).size());
        complete((s, f) -> Communities.removeGroupMembers(parse("{groupId:'" + id + "',userIdList:" + users(a, b) + "}", RemoveGroupMembersQuery.class), s, f));
        final UserIdList all = parse(users(me(), a, b), UserIdList.class);
        // After removal, asking about the owner and both removed users yields entries only for
        // users who are still members.
        final JSONObject memberships = json(SdkTest.<Map<String, Membership>>success((s, f) -> Communities.areGroupMembers(id, all, s, f)));
        assertEquals(1, memberships.length());
        assertEquals(OWNER, memberships.getJSONObject(me()).getInt("role"));
    }

    @Test
    public void getGroupMembersPagesByRoleAndStatus() throws JSONException {
        final String id = newGroup(false);
        // Two approved members, then two invited ones.
        add(id, users(), MEMBER, APPROVED);
        add(id, users(), MEMBER, INVITED);
        // Role 2 with status 2 matches only the two approved plain members, not the invited pair
        // or the owner.
        final MembersQuery query = parse("{groupId:'" + id + "',role:2,status:2}", MembersQuery.class);
        // With limit 1 the first page holds one of the two matches.
        final PagingResult<GroupMember> first = success((s, f) -> Communities.getGroupMembers(new PagingQuery<>(query).withLimit(1), s, f));
        // The second page is asked for with no limit, and it must be the last page.
        final PagingResult<GroupMember> last = success((s, f) -> Communities.getGroupMembers(new PagingQuery<>(query).next(first.getNextCursor()), s, f));
        assertEquals(1, first.getEntries().size());
        assertTrue(last.isLastPage());
        // The two pages hold different members, so paging neither repeats nor skips the first
        // entry.
        assertTrue(!first.getEntries().get(0).getId().equals(last.getEntries().get(0).getId()));
    }

    @Test
    public void joinGroupLeavesPendingInPrivateGroupOnly() throws JSONException {
        final String open = newGroup(false), closed = newGroup(true);
        // Gives the private group a second owner before the current user leaves it.
        add(closed, users(stub.state.newUser(APP_ID).id), OWNER, APPROVED);
        for (final String id : new String[] {open, closed}) {
            // The current user removes themself from both groups, becoming an outsider to each.
            complete((s, f) -> Communities.removeGroupMembers(parse("{groupId:'" + id + "',userIdList:" + users(me()) + "}", RemoveGroupMembersQuery.class), s, f));
        }
        // Once outside the private group, the user may no longer edit it.
        assertEquals(ErrorCode.ACTION_DENIED, error((s, f) -> Communities.updateGroup(closed, parse("{title:'x'}", GroupContent.class), g -> s.onSuccess(g), f)));
        for (final String id : new String[] {open, closed}) {
            final JoinGroupQuery join = parse("{groupId:'" + id + "'}", JoinGroupQuery.class);
            final GroupMember member = success((s, f) -> Communities.joinGroup(join, s, f));
            // Joining the public group approves at once; joining the private one leaves the
            // request pending.
            assertEquals(id.equals(open) ? APPROVED : PENDING, membership(member).getInt("status"));
        }
        // A pending member of the private group may not add others.
        assertEquals(ErrorCode.ACTION_DENIED, error((s, f) -> Communities.addGroupMembers(
                parse("{groupId:'" + closed + "',userIdList:" + users() + "}", AddGroupMembersQuery.class), m -> s.onSuccess(m), f)));
    }

    @Test
    public void joiningMissingGroupFails() {
        // No group has the id 'missing', so the join must fail with the not-found code.
        final JoinGroupQuery join = parse("{groupId:'missing'}", JoinGroupQuery.class);
        assertEquals(ErrorCode.ACTIVITY_NOT_FOUND, error((s, f) -> Communities.joinGroup(join, m -> s.onSuccess(m), f)));
    }
}
