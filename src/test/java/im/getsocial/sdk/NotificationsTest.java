package im.getsocial.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.internal.api.model.SGNotification;
import im.getsocial.sdk.internal.common.SdkState;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.common.storage.LocalStorage;
import im.getsocial.sdk.internal.core.ResourceKeys;
import im.getsocial.sdk.internal.core.StringResolver;
import im.getsocial.sdk.json.GetSocialJson;
import im.getsocial.sdk.media.MediaAttachmentUtils;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.notifications.NotificationContent;
import im.getsocial.sdk.notifications.NotificationContext;
import im.getsocial.sdk.notifications.NotificationsQuery;
import im.getsocial.sdk.notifications.SendNotificationTarget;
import im.getsocial.sdk.notifications.channels.NotificationChannels;
import im.getsocial.sdk.notifications.internal.model.PushNotificationData;
import im.getsocial.sdk.notifications.internal.processing.NotificationProcessor;
import im.getsocial.stub.NotificationsMethods;
import im.getsocial.stub.PushServiceStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class NotificationsTest extends SdkTest {
    private static String me() {
        return GetSocial.getCurrentUser().getId();
    }

    private static void send(final NotificationContent content, final String... userIds) {
        // Sends to the given user ids; complete fails the test unless the send succeeds.
        complete((ok, ko) -> Notifications.send(content, SendNotificationTarget.usersWithIds(Arrays.asList(userIds)), ok, ko));
    }

    private static SGNotification latest(final String userId) {
        // Entry 0 is the newest: after sending "one" and then "two", latest gives "two".
        return NotificationsMethods.inbox(userId).get(0);
    }

    private static void registerDevice() {
        PushServiceStandIn.install();
        final AtomicReference<String> token = new AtomicReference<>();
        // token::set records the token the SDK reports to the listener.
        Notifications.setOnTokenReceivedListener(token::set);
        Notifications.registerDevice();
        // The token arrives asynchronously; wait until the listener has run.
        waitFor(() -> token.get() != null);
        assertEquals(PushServiceStandIn.TOKEN, token.get());
    }

    @Test
    public void registerDeviceSendsTokenToServerAndListener() {
        registerDevice();
        assertTrue(NotificationsMethods.DEVICES.get(me()).contains(PushServiceStandIn.TOKEN));
    }

    @Test
    public void sendStoresOneNotificationPerRecipientWithTemplateFilled() {
        // Both title and text use [name] placeholders filled from the content.
        NotificationsMethods.addTemplate("welcome", "Hi [name]", "[name], [what] waits");
        final String a = stub.state.newUser(APP_ID).id;
        final String b = stub.state.newUser(APP_ID).id;
        // Traced: name=Ann and what=cake turn "Hi [name]" into "Hi Ann" and "[name], [what] waits"
        // into "Ann, cake waits".
        send(NotificationContent.notificationFromTemplate("welcome").addTemplatePlaceholder("name", "Ann").addTemplatePlaceholder("what", "cake")
                .withAction(Action.create("open_url", Collections.singletonMap("url", "https://x")))
                .addActionButton(NotificationButton.create("Open", "consume"))
                .withMediaAttachment(MediaAttachmentUtils.fromUrls("https://img", null))
                .withBadge(NotificationContent.Badge.setTo(3)), a, b);
        for (String id : Arrays.asList(a, b)) {
            final SGNotification n = latest(id);
            // Each recipient gets exactly one stored notification.
            assertEquals(1, NotificationsMethods.inbox(id).size());
            assertEquals("Hi Ann", n.title);
            assertEquals("Ann, cake waits", n.text);
            assertEquals("https://x", n.action.data.get("url"));
            assertEquals("consume", n.buttons.get(0).actionId);
            assertEquals("https://img", n.imageUrl);
            // Badge.setTo(3) sets each recipient's badge to 3.
            assertEquals(3, (int) NotificationsMethods.BADGES.get(id));
        }
        // Badge.increaseBy(2) adds to the stored value: 3 + 2 = 5 for user a only.
        send(NotificationContent.notificationWithText("t").withBadge(NotificationContent.Badge.increaseBy(2)), a);
        assertEquals(5, (int) NotificationsMethods.BADGES.get(a));
    }

    @Test
    public void sendFailsWithoutTextOrKnownTemplateOrReceiver() {
        final String a = stub.state.newUser(APP_ID).id;
        // A null text and an unknown template name must each be refused.
        for (NotificationContent content : Arrays.asList(NotificationContent.notificationWithText(null),
                NotificationContent.notificationFromTemplate("no-such-template"))) {
            // Send reports success with no value; ok.onSuccess(null) adapts it to the callback
            // failure expects.
            failure((ok, ko) -> Notifications.send(content, SendNotificationTarget.usersWithIds(Arrays.asList(a)), () -> ok.onSuccess(null), ko));
        }
        // An id with no user behind it also fails the send.
        failure((ok, ko) -> Notifications.send(NotificationContent.notificationWithText("x"),
                SendNotificationTarget.usersWithIds(Arrays.asList("no-such-user")), () -> ok.onSuccess(null), ko));
        // None of the failed sends left anything in a's inbox.
        assertTrue(NotificationsMethods.inbox(a).isEmpty());
    }

    @Test
    public void receiverPlaceholdersReachTheSendersFriendsAndReferrer() {
        final String friend = stub.state.newUser(APP_ID).id;
        final String referrer = stub.state.newUser(APP_ID).id;
        // Makes the new user a friend of the current user; the returned Integer is not checked.
        SdkTest.<Integer>success((ok, ko) -> Communities.addFriends(GetSocialJson.parse("{ids:['" + friend + "']}", UserIdList.class), ok, ko));
        // Makes the second user the current user's referrer for the "invite" event, with no event
        // data.
        complete((ok, ko) -> Invites.setReferrer(GetSocialJson.parse("{id:'" + referrer + "'}", UserId.class), "invite", null, ok, ko));
        // No explicit ids: the receivers come only from the "friends" and "referrer" placeholders.
        complete((ok, ko) -> Notifications.send(NotificationContent.notificationWithText("hi"),
                SendNotificationTarget.usersWithIds(new ArrayList<>()).addReceiverPlaceholder("friends").addReceiverPlaceholder("referrer"), ok, ko));
        assertEquals("hi", latest(friend).text);
        assertEquals("hi", latest(referrer).text);
        // A placeholder name with no meaning makes the send fail.
        failure((ok, ko) -> Notifications.send(NotificationContent.notificationWithText("x"),
                SendNotificationTarget.usersWithIds(new ArrayList<>()).addReceiverPlaceholder("nobody"), () -> ok.onSuccess(null), ko));
    }

    @Test
    public void getPagesAndCountsByStatusAndSetStatusChangesThem() {
        send(NotificationContent.notificationWithText("one"), me());
        send(NotificationContent.notificationWithText("two"), me());
        // The id of "two", the newer notification, kept for the status change below.
        final String two = latest(me()).id;
        // The unread count taken before the change; the later check is relative, so older unread
        // notifications do not matter.
        final int unread = success((ok, ko) -> Notifications.getCount(NotificationsQuery.withStatuses("unread"), ok, ko));
        // Limit 1 returns only the newest unread, "two".
        final PagingResult<Notification> page = success((ok, ko) -> Notifications.get(new PagingQuery<>(NotificationsQuery.withStatuses("unread")).withLimit(1), ok, ko));
        assertEquals(Arrays.asList("two"), texts(page.getEntries()));
        // Following the cursor gives the next older unread, "one".
        final PagingResult<Notification> next = success((ok, ko) ->
                Notifications.get(new PagingQuery<>(NotificationsQuery.withStatuses("unread")).withLimit(1).next(page.getNextCursor()), ok, ko));
        assertEquals(Arrays.asList("one"), texts(next.getEntries()));

        // Marks only "two" as read.
        complete((ok, ko) -> Notifications.setStatus("read", Arrays.asList(two), ok, ko));
        final int after = success((ok, ko) -> Notifications.getCount(NotificationsQuery.withStatuses("unread"), ok, ko));
        // Exactly one notification left the unread set.
        assertEquals(unread - 1, after);
        final PagingResult<Notification> read = success((ok, ko) -> Notifications.get(new PagingQuery<>(NotificationsQuery.withStatuses("read")), ok, ko));
        assertTrue(texts(read.getEntries()).contains("two"));
    }

    @Test
    public void setStatusFailsForUnknownStatusOrOthersNotification() {
        final String other = stub.state.newUser(APP_ID).id;
        send(NotificationContent.notificationWithText("theirs"), other);
        send(NotificationContent.notificationWithText("mine"), me());
        final String mine = latest(me()).id;
        // "done" is not a status the call accepts, so it fails.
        failure((ok, ko) -> Notifications.setStatus("done", Arrays.asList(mine), () -> ok.onSuccess(null), ko));
        // The list mixes the user's own notification with another user's, so the whole call fails.
        failure((ok, ko) -> Notifications.setStatus("read", Arrays.asList(mine, latest(other).id), () -> ok.onSuccess(null), ko));
        // Neither notification changed, so the refused call changed nothing.
        assertEquals("unread", latest(me()).status);
        assertEquals("unread", latest(other).status);
    }

    @Test
    public void pushGoesOutOnlyWhilePushIsEnabled() {
        registerDevice();
        // Its count is ignored, so the later counts cover only pushes sent after this point.
        PushServiceStandIn.deliver(false, null);
        complete((ok, ko) -> Notifications.setPushNotificationsEnabled(false, ok, ko));
        // The flag read back from the server is now off.
        assertFalse(success(Notifications::arePushNotificationsEnabled));
        send(NotificationContent.notificationWithText("quiet"), me());
        // Nothing is delivered for a notification sent while push is off, though it is still sent.
        assertEquals(0, PushServiceStandIn.deliver(false, null));
        complete((ok, ko) -> Notifications.setPushNotificationsEnabled(true, ok, ko));
        assertTrue(success(Notifications::arePushNotificationsEnabled));
        send(NotificationContent.notificationWithText("loud"), me());
        // With push back on, exactly the one new notification is delivered.
        assertEquals(1, PushServiceStandIn.deliver(false, null));
    }

    @Test
    public void pushesReachReceivedAndClickedListeners() {
        registerDevice();
        final List<String> received = new ArrayList<>();
        final AtomicReference<NotificationContext> clicked = new AtomicReference<>();
        // The received listener records the text of each delivered notification.
        Notifications.setOnNotificationReceivedListener(n -> received.add(n.getText()));
        Notifications.setOnNotificationClickedListener((n, context) -> clicked.set(context));
        send(NotificationContent.notificationWithText("hello"), me());
        // Delivered without a click, so only the received listener should fire.
        PushServiceStandIn.deliver(false, null);
        waitFor(() -> received.contains("hello"));
        send(NotificationContent.notificationWithText("press").addActionButton(NotificationButton.create("Ok", "consume")), me());
        // Delivered as clicked through the "consume" button.
        PushServiceStandIn.deliver(true, "consume");
        waitFor(() -> clicked.get() != null);
        // The click context carries the id of the button pressed.
        assertEquals("consume", clicked.get().getAction());
    }

    @Test
    public void pushBeforeInitIsStoredAndProcessedAfterInit() {
        final AtomicReference<String> clicked = new AtomicReference<>();
        // Joins id, action URL and clicked action into one string, checked in one assertion.
        Notifications.setOnNotificationClickedListener((n, c) -> clicked.set(n.getId() + " " + n.getAction().getData().get("url") + " " + c.getAction()));
        final PushNotificationData push = new PushNotificationData();
        push.id = "early";
        push.action = Action.create("open_url", Collections.singletonMap("url", "https://x"));
        push.actionButtons.add(NotificationButton.create("Ok", "consume"));
        // The push is marked as clicked through the "consume" button.
        push.clicked = true;
        push.clickedAction = "consume";
        // Makes the SDK act as not yet initialised, so the push cannot be handled now.
        Injector.get(SdkState.class).setStatus(SdkState.Status.NOT_INITIALIZED);
        new NotificationProcessor().handle(push);
        // The push was saved in local storage under this key instead of being handled.
        assertTrue(Injector.get(LocalStorage.class).getString("pending_push_notification") != null);
        // Init picks up the saved push and sends it to the click listener.
        GetSocial.init();
        waitFor(() -> clicked.get() != null);
        assertEquals("early https://x consume", clicked.get());
        // Once handled, the saved push is removed, so it is not processed a second time.
        assertNull(Injector.get(LocalStorage.class).getString("pending_push_notification"));
    }

    @Test
    public void channelsAreNamedFromResourceElseAppName() {
        final Application app = RuntimeEnvironment.getApplication();
        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the default string resolver, the channels are created from app metadata.
        NotificationChannels.createChannels();
        final NotificationChannel channel = manager.getNotificationChannel("getsocial_channel_id");
        // The default channel is named after the app's label.
        assertEquals(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(), channel.getName().toString());
        assertNull(channel.getDescription());
        // Makes a channel with a custom sound; its returned id is used to look it up.
        final String sound = NotificationChannels.createSoundChannel("chime", Uri.parse("content://chime"));
        assertEquals(Uri.parse("content://chime"), manager.getNotificationChannel(sound).getSound());

        final StringResolver resolver = Injector.get(StringResolver.class);
        // The replacement resolver returns a resource name, not text: android:string/ok for the
        // channel name key and android:string/cancel for any other key.
        Injector.bind(StringResolver.class, new StringResolver() {
            @Override
            public String resolve(final ResourceKeys key) {
                return key == ResourceKeys.Channel.Keys.name ? "android:string/ok" : "android:string/cancel";
            }
        });
        try {
            // Creating again updates the channels that already exist, the sound channel included.
            NotificationChannels.createChannels();
            for (String id : Arrays.asList("getsocial_channel_id", sound)) {
                // The resource names are resolved into the app's strings before they are used.
                assertEquals(app.getString(android.R.string.ok), manager.getNotificationChannel(id).getName().toString());
                assertEquals(app.getString(android.R.string.cancel), manager.getNotificationChannel(id).getDescription());
            }
        } finally {
            // Restores the injector's original resolver so later tests are unaffected.
            Injector.bind(StringResolver.class, resolver);
        }
    }

    private static List<String> texts(final List<Notification> notifications) {
        // Keeps the texts in page order, so assertions can compare order as well as content.
        final List<String> texts = new ArrayList<>();
        notifications.forEach(n -> texts.add(n.getText()));
        return texts;
    }
}
