/*
 * Tests the invite flow against the stub backend: listing channels, creating invites and links,
 * sending through channel plugins, the Facebook Stories channel, referral data from deep links,
 * and referred and referrer user lists. Invites.send builds an invite from the given content and
 * hands it to the plugin registered for the channel. The plugin's callback decides the outcome,
 * and the SDK records an analytics event carrying the invite token. The stub's
 * InvitesMethods.LINKS, keyed by referral URL, shows what each link was created with. Referral
 * data reaches the app through ReferralHandler, either from a launch intent or from a direct
 * handleDeepLink call. Results and errors are collected through AtomicReference and the SdkTest
 * wait helpers.
 */
package im.getsocial.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.media.model.MediaAttachmentData;
import im.getsocial.sdk.invites.Invite;
import im.getsocial.sdk.invites.InviteCallback;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.invites.InviteChannelPlugin;
import im.getsocial.sdk.invites.InviteContent;
import im.getsocial.sdk.invites.ReferralData;
import im.getsocial.sdk.invites.ReferralUsersQuery;
import im.getsocial.sdk.invites.ReferredUser;
import im.getsocial.sdk.invites.internal.repository.InviteChannelRegistry;
import im.getsocial.sdk.invites.referral.ReferralHandler;
import im.getsocial.sdk.json.serializer.Getson;
import im.getsocial.stub.CoreMethods;
import im.getsocial.stub.InvitesMethods;
import im.getsocial.stub.StubState;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class InvitesTest extends SdkTest {
    /** A channel plugin that keeps the invite it is given and ends the sharing as told. */
    private static final class Plugin extends InviteChannelPlugin {
        /**
         * Returned from isAvailableForDevice; false makes the channel count as unusable on this
         * device.
         */
        final boolean available;
        /**
         * Receives the SDK's callback, so each test chooses completion, cancel or error.
         */
        final Consumer<InviteCallback> outcome;
        /**
         * Null until presentChannelInterface runs, so a null value proves the plugin was never
         * asked to present.
         */
        Invite invite;

        Plugin(final boolean available, final Consumer<InviteCallback> outcome) {
            this.available = available;
            this.outcome = outcome;
        }

        @Override
        public boolean isAvailableForDevice(final InviteChannel channel) {
            return available;
        }

        @Override
        public void presentChannelInterface(final InviteChannel channel, final Invite invite, final InviteCallback callback) {
            this.invite = invite;
            outcome.accept(callback);
        }
    }

    private static InviteContent content(final String json) throws Exception {
        // Parses JSON into InviteContent with the SDK's own Getson mapper.
        return Getson.fromJson(new JSONObject(json), InviteContent.class);
    }

    private static JSONObject json(final Object value) {
        // The result of Getson.toJson is cast to JSONObject, so it fits only values that serialise
        // to a JSON object.
        return (JSONObject) Getson.toJson(value);
    }

    /** Sends through the channel; gives "done", "cancel" or the error. */
    private static Object send(final InviteContent content, final String channelId) {
        // Success stores "done", cancel stores "cancel", and failure stores the error object
        // itself through outcome::set; the first outcome to arrive is what the test sees.
        final AtomicReference<Object> outcome = new AtomicReference<>();
        Invites.send(content, channelId, () -> outcome.set("done"), () -> outcome.set("cancel"), outcome::set);
        // Send may finish on another thread; polling until some outcome is set makes the result
        // readable below.
        waitFor(() -> outcome.get() != null);
        return outcome.get();
    }

    private static void waitForEvent(final String name, final String token) {
        // Retried by waitFor until an event with this name carries this invite token in its
        // "token" property.
        waitFor(() -> {
            // The scan runs while holding the EVENTS list's monitor.
            synchronized (CoreMethods.EVENTS) {
                return CoreMethods.EVENTS.stream().anyMatch(e -> name.equals(e.name) && token.equals(e.properties.get("token")));
            }
        });
    }

    private static String userName() {
        return GetSocial.getCurrentUser().getDisplayName();
    }

    @Test
    public void availableChannelsAreEnabledOnesWithAWorkingPlugin() {
        // Each channel gets a plugin that completes at once; only availability differs.
        Invites.registerPlugin("email", new Plugin(true, InviteCallback::onComplete));
        Invites.registerPlugin("sms", new Plugin(false, InviteCallback::onComplete));
        Invites.registerPlugin("whatsapp", new Plugin(true, InviteCallback::onComplete));
        final List<InviteChannel> channels = success(Invites::getAvailableChannels);
        final List<String> ids = channels.stream().map(InviteChannel::getChannelId).collect(Collectors.toList());
        // Email is listed: its plugin reports it available.
        assertTrue(ids.contains("email"));
        // SMS is left out because its plugin reports it unavailable.
        assertFalse(ids.contains("sms"));
        // WhatsApp is left out although its plugin says it is available, so a working plugin alone
        // does not make a channel available.
        assertFalse(ids.contains("whatsapp"));
    }

    @Test
    public void createFillsTokensAndRecordsItsLink() throws Exception {
        // USER_NAME, REFERRAL_URL and APP_ID are built-in placeholders; [promo] is filled from the
        // link param of that name.
        final InviteContent content = content("{\"text\":\"[USER_NAME] gives [promo] at [REFERRAL_URL] for [APP_ID]\",\"linkParams\":{\"promo\":\"P1\"}}");
        final byte[] image = {1, 2, 3};
        // Raw bytes are put under $image among the link params.
        content.getLinkParams().put("$image", image);
        final Invite invite = success((onSuccess, onFailure) -> Invites.create(content, onSuccess, onFailure));
        // the link params' image, with no custom image, becomes their $media
        assertArrayEquals(image, ((MediaAttachmentData) content.getLinkParams().get("$media")).getPayload().getBytes());
        // Traced: with display name N and app id A the text becomes "N gives P1 at <referral url>
        // for A".
        assertEquals(userName() + " gives P1 at " + invite.getReferralUrl() + " for " + APP_ID, invite.getText());
        final InvitesMethods.Link link = InvitesMethods.LINKS.get(invite.getReferralUrl());
        // The invite's token matches the token the backend stored for its link.
        assertEquals(link.token, invite.getInviteToken());
        // The link is credited to the user who created the invite.
        assertEquals(GetSocial.getCurrentUser().getId(), link.creatorId);
        assertEquals("P1", link.params.get("promo"));
        // The content sets no subject, yet the serialised invite has one.
        assertEquals("Join me", json(invite).getString("subject"));
    }

    @Test
    public void createLinkGivesUrlOfALinkWithTheParams() {
        // Only a params map is given, with no invite content or channel.
        final String url = success((onSuccess, onFailure) -> Invites.createLink(Collections.singletonMap("k", "v"), onSuccess, onFailure));
        final InvitesMethods.Link link = InvitesMethods.LINKS.get(url);
        // A link made this way carries no channel id.
        assertNull(link.channelId);
        assertEquals("v", link.params.get("k"));
    }

    @Test
    public void sendMergesCustomChannelAndDefaultContentThenPluginCompletes() throws Exception {
        // A plugin that completes as soon as it is shown the invite.
        final Plugin plugin = new Plugin(true, InviteCallback::onComplete);
        Invites.registerPlugin("email", plugin);
        // The custom content supplies only the text; everything else must come from the channel's
        // and the default content.
        assertEquals("done", send(content("{\"text\":\"Hi [REFERRAL_URL]\"}"), "email"));
        final Invite invite = plugin.invite;
        // The custom text wins, with the referral URL filled in.
        assertEquals("Hi " + invite.getReferralUrl(), invite.getText());
        // The subject comes from the email channel's content, with the sender's display name
        // filled in.
        assertEquals("Mail from " + userName(), json(invite).getString("subject"));
        // The video comes from the stub's default content, since neither the custom nor the
        // channel content sets one.
        assertEquals(InvitesMethods.DEFAULT_CONTENT.videoUrl, invite.getVideoUrl());
        // The link behind a sent invite records the channel it went through.
        assertEquals("email", InvitesMethods.LINKS.get(invite.getReferralUrl()).channelId);
        // A completed send is followed by an invite_sent event for the same token.
        waitForEvent("invite_sent", invite.getInviteToken());
    }

    @Test
    public void sendCancelAndErrorReachTheirCallbackAndEvent() {
        final Plugin canceling = new Plugin(true, InviteCallback::onCancel);
        Invites.registerPlugin("email", canceling);
        // Null content means only channel and default content are used; the cancel reaches the
        // cancel callback.
        assertEquals("cancel", send(null, "email"));
        // A cancel is recorded as invite_canceled with the invite's token.
        waitForEvent("invite_canceled", canceling.invite.getInviteToken());

        final Plugin failing = new Plugin(true, callback -> callback.onError(new IllegalStateException("no mail app")));
        // Registering under the same channel id replaces the earlier plugin; it is the failing one
        // that gets the invite.
        Invites.registerPlugin("email", failing);
        final GetSocialError error = (GetSocialError) send(null, "email");
        // A plain exception from the plugin arrives as an UNKNOWN GetSocialError that keeps the
        // exception's message.
        assertEquals(ErrorCode.UNKNOWN, error.getErrorCode());
        assertEquals("no mail app", error.getMessage());
        waitForEvent("invite_failed", failing.invite.getInviteToken());
    }

    @Test
    public void sendThroughUnavailableChannelFailsBeforeThePluginIsAsked() {
        final Plugin plugin = new Plugin(false, InviteCallback::onComplete);
        Invites.registerPlugin("sms", plugin);
        // An unavailable channel is rejected as an illegal argument.
        assertEquals(ErrorCode.ILLEGAL_ARGUMENT, ((GetSocialError) send(null, "sms")).getErrorCode());
        // The plugin's invite field stays null, so the plugin was never asked to present.
        assertNull(plugin.invite);
    }

    @Test
    public void facebookStoriesNeedsTheAppThenLaunchesTheStoryWithTheDownloadedVideo() throws Exception {
        // Before the Facebook app is installed, the facebookstories channel is rejected.
        assertEquals(ErrorCode.ILLEGAL_ARGUMENT, ((GetSocialError) send(null, "facebookstories")).getErrorCode());
        final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        final PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installs the Facebook package in Robolectric's package manager.
        shadowOf(packageManager).installPackage(facebook);
        final ComponentName storyScreen = new ComponentName("com.facebook.katana", "Story");
        // The story screen exists but has no intent filter yet.
        shadowOf(packageManager).addActivityIfNotPresent(storyScreen);
        // The filter is attached only later, to reach the "Can not find activity" path first.
        final IntentFilter filter = new IntentFilter("com.facebook.stories.ADD_TO_STORY");
        filter.addDataType("video/*");
        // Port 0 lets the system pick a free port; the real port is read back into videoBase.
        final HttpServer videos = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        videos.createContext("/v.mp4", exchange -> {
            // A length of 3 announces exactly the 3 bytes written next.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[] {1, 2, 3});
            exchange.close();
        });
        videos.start();
        // Saved so the finally block can restore the shared default content for other tests.
        final String defaultVideo = InvitesMethods.DEFAULT_CONTENT.videoUrl;
        final String videoBase = "http://127.0.0.1:" + videos.getAddress().getPort();
        // The server has no /missing.mp4 context, so that download fails.
        InvitesMethods.DEFAULT_CONTENT.videoUrl = videoBase + "/missing.mp4";
        // the registry keeps the channels that it loaded: make it load them again, here and after
        final Field channels = InviteChannelRegistry.class.getDeclaredField("channels");
        channels.setAccessible(true);
        // Setting the field to null clears the registry's loaded channels.
        channels.set(Injector.get(InviteChannelRegistry.class), null);
        try {
            // a video that can't be downloaded fails the send
            assertTrue(((GetSocialError) send(null, "facebookstories")).getMessage().startsWith("Can not download video"));
            InvitesMethods.DEFAULT_CONTENT.videoUrl = videoBase + "/v.mp4";
            // Reload again so the channel picks up the working video URL.
            channels.set(Injector.get(InviteChannelRegistry.class), null);
            // installed, but with no screen for the story action the send fails
            assertTrue(((GetSocialError) send(null, "facebookstories")).getMessage().startsWith("Can not find activity"));
            shadowOf(packageManager).addIntentFilterForActivity(storyScreen, filter);
            assertEquals("done", send(null, "facebookstories"));
        } finally {
            // Restores the default video, clears the loaded channels and stops the server, even if
            // an assertion above failed.
            InvitesMethods.DEFAULT_CONTENT.videoUrl = defaultVideo;
            channels.set(Injector.get(InviteChannelRegistry.class), null);
            videos.stop(0);
        }
        // The activity the successful send started, read after cleanup.
        final Intent story = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.facebook.stories.ADD_TO_STORY", story.getAction());
        assertEquals("video/*", story.getType());
        // The intent points at a local file of 3 bytes, the size the server sent.
        assertEquals(3, new File(story.getData().getPath()).length());
        // The story's content_url extra is a referral link the stub created.
        assertTrue(InvitesMethods.LINKS.containsKey(story.getStringExtra("content_url")));
    }

    @Test
    public void referralDataOfDeepLinkReachesListenerOnce() throws Exception {
        // A link with one param, promo=R1, whose opening should produce referral data.
        final String url = success((onSuccess, onFailure) -> Invites.createLink(Collections.singletonMap("promo", "R1"), onSuccess, onFailure));
        final ReferralHandler handler = Injector.get(ReferralHandler.class);
        final List<ReferralData> received = new ArrayList<>();
        // received::add appends each delivered ReferralData to the list.
        Invites.setReferralDataListener(received::add);
        // The app opens with the link: its activity's intent carries it.
        final ActivityController<Activity> app = Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url + "?utm=x"))).setup();
        // Referral data is delivered asynchronously; wait for exactly one delivery.
        waitFor(() -> received.size() == 1);
        app.stop();
        final JSONObject data = json(received.get(0));
        assertEquals(GetSocial.getCurrentUser().getId(), data.getString("referrerUserId"));
        assertEquals(InvitesMethods.LINKS.get(url).token, data.getString("token"));
        assertEquals("R1", data.getJSONObject("linkParams").getString("promo"));
        // The first open of this link is reported as its first match.
        assertTrue(data.getBoolean("isFirstMatch"));

        // An unknown link fails and delivers nothing; tasks run in order, so the next call's answer marks its end.
        handler.handleDeepLink(url + "-unknown");
        // The unknown link must produce no delivery; success waits for this later call to answer.
        success(Invites::getAvailableChannels);
        // Without a link, nothing is asked and nothing is delivered.
        handler.handleDeepLink(null);
        assertEquals(1, received.size());

        // Data that comes with no listener set waits for the next listener.
        Invites.setReferralDataListener(null);
        handler.handleDeepLink(url);
        success(Invites::getAvailableChannels);
        Invites.setReferralDataListener(received::add);
        // Setting a listener delivers waiting data at once; no wait is needed before the count
        // reaches 2.
        assertEquals(2, received.size());
        // A second open of the same link is no longer a first match.
        assertFalse(json(received.get(1)).getBoolean("isFirstMatch"));
    }

    @Test
    public void referredUsersArePagedFromTheLinkOpeners() throws Exception {
        // A link with null params still serves as a referral link.
        final String url = success((onSuccess, onFailure) -> Invites.createLink(null, onSuccess, onFailure));
        final StubState.UserData first = stub.state.newUser(APP_ID);
        final StubState.UserData second = stub.state.newUser(APP_ID);
        // Three opens by two users: first, second, then first again.
        InvitesMethods.open(stub.state, first, url);
        InvitesMethods.open(stub.state, second, url);
        InvitesMethods.open(stub.state, first, url);
        // Filters the referred users by the stub's install event.
        final ReferralUsersQuery installs = Getson.fromJson(new JSONObject().put("eventName", InvitesMethods.INSTALL_EVENT), ReferralUsersQuery.class);
        final List<String> ids = new ArrayList<>();
        // The first page is asked for with an empty cursor, and an empty next cursor ends the
        // loop.
        String next = "";
        do {
            // Limit 1 forces one page per referred user.
            final PagingQuery<ReferralUsersQuery> query = new PagingQuery<>(installs).withLimit(1).next(next);
            final PagingResult<ReferredUser> page = success((onSuccess, onFailure) -> Invites.getReferredUsers(query, onSuccess, onFailure));
            // Every page, including the last, must hold exactly one entry.
            assertEquals(1, page.getEntries().size());
            ids.add(json(page.getEntries().get(0)).getJSONObject("user").getString("id"));
            next = page.getNextCursor();
        } while (!next.isEmpty());
        // Only the tail is compared. It ends with first and then second, so first's repeat open
        // added no entry and did not move first after second.
        assertEquals(List.of(first.id, second.id), ids.subList(ids.size() - 2, ids.size()));
    }

    @Test
    public void setReferrerMakesThemAReferrerOfTheEvent() throws Exception {
        final StubState.UserData referrer = stub.state.newUser(APP_ID);
        // The event name includes the referrer's id, so no other referral can match it.
        final String event = "signup-" + referrer.id;
        final UserId id = Getson.fromJson(new JSONObject().put("id", referrer.id), UserId.class);
        // Marks that user as referrer of the current user for this event, with extra event data
        // via=test.
        complete((onSuccess, onFailure) -> Invites.setReferrer(id, event, Map.of("via", "test"), onSuccess, onFailure));
        final ReferralUsersQuery query = Getson.fromJson(new JSONObject().put("eventName", event), ReferralUsersQuery.class);
        // A PagingQuery with no limit or cursor; the unique event name keeps the result to one
        // entry.
        final PagingResult<ReferredUser> page = success((onSuccess, onFailure) -> Invites.getReferrerUsers(new PagingQuery<>(query), onSuccess, onFailure));
        assertEquals(1, page.getEntries().size());
        final JSONObject user = json(page.getEntries().get(0));
        assertEquals(referrer.id, user.getJSONObject("user").getString("id"));
        // The event data given to setReferrer comes back with the referrer.
        assertEquals("test", user.getJSONObject("eventData").getString("via"));
    }
}
