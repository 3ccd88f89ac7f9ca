/*
 * Drives the SDK through its string bridge, GetSocialJson, and compares what it returns with the
 * typed API or with the stub server's state. callSync hands back JSON text at once, callAsync
 * delivers result or error text to one of two callbacks, and registerListener attaches listeners
 * that receive JSON strings. The ok and error helpers wrap callAsync with waitFor so each async
 * call reads as one step. Value results come wrapped as {"result":...}, and errors arrive as JSON
 * with errorCode and message. Tests also reach into stub stores such as stub.state,
 * CoreMethods.EVENTS, InvitesMethods.LINKS and PushServiceStandIn to set up or verify server-side
 * effects.
 */
package im.getsocial.sdk.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.Invites;
import im.getsocial.sdk.SdkTest;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.common.storage.LocalStorage;
import im.getsocial.sdk.invites.Invite;
import im.getsocial.sdk.invites.InviteCallback;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.invites.InviteChannelPlugin;
import im.getsocial.sdk.invites.referral.ReferralHandler;
import im.getsocial.stub.CoreMethods;
import im.getsocial.stub.InvitesMethods;
import im.getsocial.stub.PushServiceStandIn;
import im.getsocial.stub.StubState;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class GetSocialJsonTest extends SdkTest {
    /** Calls through callAsync; returns the result text, or fails if errorCallback was called. */
    private static String ok(final String method, final String args) {
        // got[1] is passed as the assertion message, so an unexpected error shows its JSON text;
        // the returned result may be null for calls that produce no value.
        final String[] got = async(method, args);
        assertEquals(got[1], "ok", got[0]);
        return got[1];
    }

    /** Calls through callAsync; returns the error as JSON, or fails if resultCallback was called. */
    private static JSONObject error(final String method, final String args) throws Exception {
        // Parses the error text, which holds errorCode and message.
        final String[] got = async(method, args);
        assertEquals(got[1], "error", got[0]);
        return new JSONObject(got[1]);
    }

    /**
     * Each callback tags its payload with "ok" or "error", because the text alone can't tell which
     * callback ran; waitFor idles the main looper until one of them sets the reference.
     */
    private static String[] async(final String method, final String args) {
        final AtomicReference<String[]> got = new AtomicReference<>();
        GetSocialJson.callAsync(method, args, r -> got.set(new String[] {"ok", r}), e -> got.set(new String[] {"error", e}));
        waitFor(() -> got.get() != null);
        return got.get();
    }

    private static JSONObject currentUser() throws Exception {
        return new JSONObject(GetSocialJson.callSync("GetSocial.getCurrentUser", null));
    }

    @Test
    public void coreSyncCalls() throws Exception {
        // Sync calls wrap their value under "result", and setLanguage reports true.
        assertEquals("{\"result\":true}", GetSocialJson.callSync("GetSocial.isInitialized", null));
        assertEquals(GetSocial.getCurrentUser().getId(), currentUser().getString("id"));
        assertEquals("{\"result\":true}", GetSocialJson.callSync("GetSocial.setLanguage", "fr"));
        assertEquals("{\"result\":\"fr\"}", GetSocialJson.callSync("GetSocial.getLanguage", null));
        assertEquals(GetSocial.Device.getIdentifier(), new JSONObject(GetSocialJson.callSync("GetSocial.getDeviceId", null)).getString("result"));
        assertEquals("{\"result\":false}", GetSocialJson.callSync("GetSocial.isTestDevice", null));
        assertEquals("{\"result\":true}", GetSocialJson.callSync("Analytics.trackCustomEvent", "{\"eventName\":\"lvl\",\"eventData\":{\"a\":\"1\"}}"));
        // With null arguments, Invites.registerPlugin reports false through the bridge.
        assertEquals("{\"result\":false}", GetSocialJson.callSync("Invites.registerPlugin", null));
    }

    @Test
    public void currentUserDetailsAndIdentities() throws Exception {
        // Calls with no value deliver null result text through resultCallback.
        assertNull(ok("CurrentUser.updateDetails", "{\"displayName\":\"Zed\",\"publicProperties\":{\"a\":\"b\"}}"));
        assertEquals("Zed", currentUser().getString("displayName"));
        assertEquals("b", currentUser().getJSONObject("publicProperties").getString("a"));
        // A second stub user already holds this "fb" identity, so adding it to the current user
        // conflicts; the bridge reports that as a result carrying the other user's JSON, not as an
        // error.
        final StubState.UserData other = stub.state.newUser(APP_ID);
        other.identities.put("fb", "json-" + other.id);
        final String conflict = ok("CurrentUser.addIdentity", "{\"providerId\":\"fb\",\"providerUserId\":\"json-" + other.id + "\",\"accessToken\":\"t\"}");
        assertEquals(other.id, new JSONObject(conflict).getString("id"));
        // An identity nobody holds attaches with a null result and then shows up under identities.
        assertNull(ok("CurrentUser.addIdentity", "{\"providerId\":\"js\",\"providerUserId\":\"mine-" + other.id + "\",\"accessToken\":\"t\"}"));
        assertEquals("mine-" + other.id, currentUser().getJSONObject("identities").getString("js"));
        assertNull(ok("CurrentUser.removeIdentity", "js"));
        // The check after refresh confirms the removed identity is also gone from the user data
        // reloaded from the server.
        assertNull(ok("CurrentUser.refresh", null));
        assertTrue(!currentUser().getJSONObject("identities").has("js"));
    }

    @Test
    public void errorsUnknownMethodsAndMalformedArguments() throws Exception {
        // The stub answers an unknown provider with error 204 and a message naming it.
        final JSONObject serverError = error("CurrentUser.removeIdentity", "no-such-provider");
        assertEquals(204, serverError.getInt("errorCode"));
        assertTrue(serverError.getString("message").contains("no-such-provider"));
        // Bridge-level failures use errorCode 0: an unknown method gives an "Unsupported method"
        // message, and malformed args also fail with 0.
        final JSONObject unknown = error("Nope.nothing", "{}");
        assertEquals(0, unknown.getInt("errorCode"));
        assertTrue(unknown.getString("message").contains("Unsupported method: Nope.nothing"));
        assertEquals(0, error("CurrentUser.updateDetails", "{bad").getInt("errorCode"));
        // The sync and listener paths return null for unknown methods, and the listener passed in
        // must never run.
        assertNull(GetSocialJson.callSync("Nope.nothing", "{}"));
        assertNull(GetSocialJson.registerListener("Nope.nothing", value -> fail(value)));
        // A sync call with malformed arguments throws JSONException instead of reaching the SDK.
        try {
            GetSocialJson.callSync("Analytics.trackCustomEvent", "{bad");
            fail("malformed text reached the SDK");
        } catch (Exception expected) {
            assertTrue(expected instanceof org.json.JSONException);
        }
    }

    @Test
    public void listenersAndUserSwitching() throws Exception {
        final List<String> initialized = new ArrayList<>();
        // startSdk has already initialized the SDK, so the listener fires during registration with
        // an empty string payload.
        GetSocialJson.registerListener("GetSocial.addOnInitializedListener", initialized::add);
        assertEquals(1, initialized.size());
        assertEquals("", initialized.get(0));

        final List<String> changes = new ArrayList<>();
        // The returned registration text is what removeOnCurrentUserChangedListener takes later.
        final String registration = GetSocialJson.registerListener("GetSocial.addOnCurrentUserChangedListener", changes::add);
        final StubState.UserData owner = stub.state.newUser(APP_ID);
        owner.identities.put("email", "json-owner-" + owner.id);
        // Switching to the owner's identity fires the listener once, with the new user's JSON
        // including that identity.
        assertNull(ok("GetSocial.switchUser", "{\"providerId\":\"email\",\"providerUserId\":\"json-owner-" + owner.id + "\",\"accessToken\":\"t\"}"));
        assertEquals(1, changes.size());
        assertEquals(owner.id, new JSONObject(changes.get(0)).getString("id"));
        assertEquals("json-owner-" + owner.id, new JSONObject(changes.get(0)).getJSONObject("identities").getString("email"));
        // After removal, resetUser changes the user again, yet changes stays at one entry; the
        // reset user gets a new id.
        assertNull(GetSocialJson.callSync("GetSocial.removeOnCurrentUserChangedListener", registration));
        assertNull(ok("GetSocial.resetUser", null));
        assertEquals(1, changes.size());
        assertTrue(!owner.id.equals(currentUser().getString("id")));
    }

    @Test
    public void unityStartActivatesTheApp() {
        // The timestamp is zeroed first so the wait only passes once handleOnStartUnityEvent
        // writes a new value.
        final LocalStorage storage = Injector.get(LocalStorage.class);
        storage.put("application_did_become_active_event_timestamp", 0L);
        assertNull(GetSocialJson.callSync("GetSocial.handleOnStartUnityEvent", null));
        waitFor(() -> storage.getLong("application_did_become_active_event_timestamp") > 0);
        assertEquals("{\"result\":true}", GetSocialJson.callSync("GetSocial.isInitialized", null));
    }

    @Test
    public void communitiesGroupThroughBridge() throws Exception {
        final String id = "json-group-" + System.nanoTime();
        // The action arrives by name ("post") and comes back under numeric key "0" with value 1;
        // the creator's role is 0, and createdAt is in seconds, within 600 of now.
        final JSONObject group = new JSONObject(ok("Communities.createGroup",
                "{\"id\":\"" + id + "\",\"title\":\"" + id + "\",\"isDiscoverable\":true,\"permissions\":{\"post\":1}}"));
        assertEquals(id, group.getString("id"));
        assertEquals(0, group.getJSONObject("membership").getInt("role"));
        assertEquals(1, group.getJSONObject("settings").getJSONObject("roles").getInt("0"));
        assertTrue(Math.abs(group.getLong("createdAt") - System.currentTimeMillis() / 1000) < 600);
        // A search term equal to the unique id makes the new group the first entry.
        final JSONObject page = new JSONObject(ok("Communities.getGroups", "{\"query\":{\"searchTerm\":\"" + id + "\"},\"limit\":5,\"next\":null}"));
        assertEquals(id, page.getJSONArray("entries").getJSONObject(0).getString("id"));
        // Creating a group with an id already in use fails with 303.
        assertEquals(303, error("Communities.createGroup", "{\"id\":\"" + id + "\",\"title\":\"again\"}").getInt("errorCode"));
    }

    @Test
    public void promoCodeThroughBridgeWithDatesInSeconds() throws Exception {
        final String code = "JSON" + System.nanoTime();
        // Seconds, one minute before now; get returns the same startDate, so the bridge keeps
        // seconds unchanged both ways.
        final long start = System.currentTimeMillis() / 1000 - 60;
        final JSONObject created = new JSONObject(ok("PromoCodes.create",
                "{\"code\":\"" + code + "\",\"data\":{\"k\":\"v\"},\"maxClaimCount\":2,\"startDate\":" + start + ",\"endDate\":0}"));
        assertEquals(code, created.getString("code"));
        final JSONObject got = new JSONObject(ok("PromoCodes.get", code));
        assertEquals(start, got.getLong("startDate"));
        assertEquals("v", got.getJSONObject("data").getString("k"));
        assertEquals(2, got.getInt("maxClaimCount"));
        // An unknown code through the bridge gives errorCode 401.
        assertEquals(401, error("PromoCodes.get", code + "-none").getInt("errorCode"));
    }

    @Test
    public void notificationsCountThroughBridge() throws Exception {
        // The count comes back under "result".
        assertEquals(0, new JSONObject(ok("Notifications.count", "{\"statuses\":[\"unread\"]}")).getInt("result"));
    }

    @Test
    public void invitesChannelsLinkAndReferralListenerThroughBridge() throws Exception {
        // The email plugin always reports available and completes at once, so getAvailableChannels
        // lists the email channel.
        Invites.registerPlugin("email", new InviteChannelPlugin() {
            @Override
            public boolean isAvailableForDevice(final InviteChannel channel) {
                return true;
            }

            @Override
            public void presentChannelInterface(final InviteChannel channel, final Invite invite, final InviteCallback callback) {
                callback.onComplete();
            }
        });
        final String channels = ok("Invites.getAvailableChannels", null);
        assertTrue(channels, channels.startsWith("[") && channels.contains("\"channelId\":\"email\""));
        // The stub keeps each created link by URL, with its params and token.
        final String url = new JSONObject(ok("Invites.createLink", "{\"promo\":\"J1\"}")).getString("result");
        assertEquals("J1", InvitesMethods.LINKS.get(url).params.get("promo"));
        final List<String> referrals = new ArrayList<>();
        // registerListener returns null for this listener.
        assertNull(GetSocialJson.registerListener("Invites.setOnReferralDataReceivedListener", referrals::add));
        // The URL is fed to ReferralHandler, and the test waits for data carrying this link's
        // token, since other referral data may also arrive; the latest entry is then checked.
        Injector.get(ReferralHandler.class).handleDeepLink(url);
        waitFor(() -> referrals.stream().anyMatch(data -> data.contains(InvitesMethods.LINKS.get(url).token)));
        final JSONObject data = new JSONObject(referrals.get(referrals.size() - 1));
        assertEquals(InvitesMethods.LINKS.get(url).token, data.getString("token"));
        assertEquals("J1", data.getJSONObject("linkParams").getString("promo"));
    }

    @Test
    public void purchaseThroughBridgeReachesServerAsEvent() {
        final String id = "json-" + System.nanoTime();
        // productType 1 must reach the server as SUBSCRIPTION, and purchaseDate as the seconds
        // text; the Unity start event runs before the test waits for the recorded event.
        assertEquals("{\"result\":true}", GetSocialJson.callSync("Analytics.trackPurchase",
                "{\"productId\":\"gems\",\"productType\":1,\"price\":2.5,\"priceCurrency\":\"EUR\",\"purchaseId\":\"" + id + "\",\"purchaseDate\":1600000000}"));
        GetSocialJson.callSync("GetSocial.handleOnStartUnityEvent", null);
        waitFor(() -> {
            // The stub's event list is scanned under its own lock.
            synchronized (CoreMethods.EVENTS) {
                return CoreMethods.EVENTS.stream().anyMatch(e -> "purchase".equals(e.name) && id.equals(e.properties.get("purchase_id"))
                        && "SUBSCRIPTION".equals(e.properties.get("product_type")) && "1600000000".equals(e.properties.get("purchase_date")));
            }
        });
    }

    @Test
    public void pushListenersAndStatusThroughBridge() throws Exception {
        PushServiceStandIn.install();
        final List<String> tokens = new ArrayList<>();
        final List<String> received = new ArrayList<>();
        final List<String> clicked = new ArrayList<>();
        GetSocialJson.registerListener("Notifications.setOnTokenReceivedListener", tokens::add);
        GetSocialJson.registerListener("Notifications.setOnNotificationReceivedListener", received::add);
        GetSocialJson.registerListener("Notifications.setOnNotificationClickedListener", clicked::add);
        assertNull(GetSocialJson.callSync("Notifications.registerDevice", null));
        waitFor(() -> tokens.contains(PushServiceStandIn.TOKEN));
        final String target = "{\"target\":{\"userIds\":[\"" + GetSocial.getCurrentUser().getId() + "\"]},\"content\":{\"text\":";
        assertNull(ok("Notifications.send", target + "\"hello\"}}"));
        PushServiceStandIn.deliver(false, null);
        waitFor(() -> received.size() == 1);
        assertEquals("hello", new JSONObject(received.get(0)).getString("text"));
        assertNull(ok("Notifications.send", target + "\"press\",\"actionButtons\":[{\"title\":\"Ok\",\"id\":\"consume\"}]}}"));
        PushServiceStandIn.deliver(true, "consume");
        waitFor(() -> clicked.size() == 1);
        final JSONObject click = new JSONObject(clicked.get(0));
        assertEquals("press", click.getJSONObject("notification").getString("text"));
        assertEquals("consume", click.getJSONObject("context").getString("action"));
        // Both notification ids are marked read, so the read count becomes 2.
        final String ids = "[\"" + new JSONObject(received.get(0)).getString("id") + "\",\"" + click.getJSONObject("notification").getString("id") + "\"]";
        assertNull(ok("Notifications.setStatus", "{\"status\":\"read\",\"notificationIds\":" + ids + "}"));
        assertEquals(2, new JSONObject(ok("Notifications.count", "{\"statuses\":[\"read\"]}")).getInt("result"));
    }
}
