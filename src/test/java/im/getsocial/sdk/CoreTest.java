/*
 * Tests the core GetSocial lifecycle under Robolectric: initialization, user details, switching
 * users and identities, reset, language, test-device lookup, action handling, and session-start
 * events when the app comes to the foreground. Tests expect the SDK to be already initialized for
 * APP_ID when they start. They change server data through stub.state before calling the SDK.
 * Session starts are counted from the shared CoreMethods.EVENTS list under its lock.
 */
package im.getsocial.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.api.model.users.UserUpdateData;
import im.getsocial.sdk.communities.CommunityRequestMapper;
import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.communities.UserUpdate;
import im.getsocial.sdk.json.serializer.Getson;
import im.getsocial.stub.CoreMethods;
import im.getsocial.stub.StubState;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CoreTest extends SdkTest {
    private static Identity identity(final String provider, final String userId) throws Exception {
        // The access token is a fixed string; only the provider and the provider user id vary
        // between calls.
        return Getson.fromJson(new JSONObject().put("providerId", provider).put("providerUserId", userId).put("accessToken", "t"), Identity.class);
    }

    @Test
    public void initOpensSessionForUserOfTheAppIdSetting() {
        assertTrue(GetSocial.isInitialized());
        final CurrentUser user = GetSocial.getCurrentUser();
        assertNotNull(user);
        assertTrue(stub.state.users.containsKey(user.getId()));
        final AtomicInteger calls = new AtomicInteger();
        // A listener added after init runs at once, so the count is already 1 without waiting.
        GetSocial.addOnInitializeListener(calls::incrementAndGet);
        assertEquals(1, calls.get());
    }

    @Test
    public void updateDetailsReachesServer() {
        final UserUpdateData data = new UserUpdateData();
        data.displayName = "Ann";
        // The mapper turns the API data, with only displayName set, into the public UserUpdate.
        final UserUpdate update = CommunityRequestMapper.toUserUpdate(data);
        complete((onSuccess, onFailure) -> GetSocial.getCurrentUser().updateDetails(update, onSuccess, onFailure));
        assertEquals("Ann", GetSocial.getCurrentUser().getDisplayName());
        // Both the SDK's current user and the stub's record of that user must show the new name.
        assertEquals("Ann", stub.state.users.get(GetSocial.getCurrentUser().getId()).displayName);
    }

    @Test
    public void switchUserMakesIdentityOwnerCurrentAndTellsListeners() throws Exception {
        final StubState.UserData owner = stub.state.newUser(APP_ID);
        owner.identities.put("email", "owner-" + owner.id);
        final List<String> changes = new ArrayList<>();
        // The returned registration id is kept so the listener can be removed later.
        final String registration = GetSocial.addOnCurrentUserChangedListener(user -> changes.add(user.getId()));
        final Identity identity = identity("email", "owner-" + owner.id);
        complete((onSuccess, onFailure) -> GetSocial.switchUser(identity, onSuccess, onFailure));
        assertEquals(owner.id, GetSocial.getCurrentUser().getId());
        assertEquals(Collections.singletonList(owner.id), changes);
        GetSocial.removeOnUserChangedListener(registration);
        // After the listener is removed, resetUser changes the user again, but the list stays at
        // one entry.
        complete(GetSocial::resetUser);
        assertNotEquals(owner.id, GetSocial.getCurrentUser().getId());
        assertEquals(1, changes.size());
    }

    @Test
    public void identitiesAddConflictAndRemove() throws Exception {
        final StubState.UserData other = stub.state.newUser(APP_ID);
        other.identities.put("fb", "taken-" + other.id);
        // Adding an identity that another user owns must take the conflict path, whose callback
        // receives that owner. The completion callback fails the test if it is called instead.
        final User conflict = success((onSuccess, onFailure) -> {
            try {
                GetSocial.getCurrentUser().addIdentity(identity("fb", "taken-" + other.id), () -> onFailure.onFailure(new GetSocialError(0, "no conflict")), onSuccess, onFailure);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(other.id, conflict.getId());
        final Identity mine = identity("gp", "mine-" + other.id);
        // The "gp" identity is free, so completion is expected, and a conflict is turned into a
        // failure.
        complete((onSuccess, onFailure) -> GetSocial.getCurrentUser().addIdentity(mine, onSuccess, user -> onFailure.onFailure(null), onFailure));
        assertEquals("mine-" + other.id, GetSocial.getCurrentUser().getIdentities().get("gp"));
        complete((onSuccess, onFailure) -> GetSocial.getCurrentUser().removeIdentity("gp", onSuccess, onFailure));
        assertFalse(GetSocial.getCurrentUser().getIdentities().containsKey("gp"));
        // Removing an identity the user no longer has fails with ILLEGAL_ARGUMENT.
        final GetSocialError error = failure((Callback<Object> onSuccess, FailureCallback onFailure) -> GetSocial.getCurrentUser().removeIdentity("gp", () -> onSuccess.onSuccess(null), onFailure));
        assertEquals(ErrorCode.ILLEGAL_ARGUMENT, error.getErrorCode());
    }

    @Test
    public void resetLeavesSdkUninitializedUntilInitAgain() {
        complete(GetSocial::reset);
        assertFalse(GetSocial.isInitialized());
        // Once reset, user calls fail with SDK_NOT_INITIALIZED until init is called again.
        final GetSocialError error = failure((Callback<Object> onSuccess, FailureCallback onFailure) -> GetSocial.resetUser(() -> onSuccess.onSuccess(null), onFailure));
        assertEquals(ErrorCode.SDK_NOT_INITIALIZED, error.getErrorCode());
        final AtomicInteger calls = new AtomicInteger();
        GetSocial.addOnInitializeListener(calls::incrementAndGet);
        // A listener added while uninitialized does not run until the next init completes.
        assertEquals(0, calls.get());
        GetSocial.init(APP_ID);
        waitFor(() -> calls.get() == 1);
    }

    @Test
    public void languageDeviceAndActions() {
        assertTrue(GetSocial.setLanguage("de"));
        assertEquals("de", GetSocial.getLanguage());
        // An unknown language is rejected, and the previous language stays set.
        assertFalse(GetSocial.setLanguage("xx-unknown"));
        assertEquals("de", GetSocial.getLanguage());
        // Marks this device as a test device in the stub. The check after resetUser expects the
        // SDK to report the flag.
        stub.state.testDevices.put(GetSocial.Device.getIdentifier(), true);
        complete(GetSocial::resetUser);
        assertTrue(GetSocial.Device.isTestDevice());
        // The open_url action is expected to start an ACTION_VIEW activity for the $url value,
        // read back from Robolectric's shadow of the application.
        GetSocial.handle(Action.create("open_url", Collections.singletonMap("$url", "https://example.com/a")));
        final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/a", intent.getDataString());
    }

    @Test
    public void appComingToForegroundStartsSession() {
        final int before = sessionStarts();
        // Bringing an activity to the foreground starts one session. After it stops, the Unity
        // start hook starts another.
        final ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        waitFor(() -> sessionStarts() == before + 1);
        activity.stop();
        GetSocial.handleOnStartUnityEvent();
        waitFor(() -> sessionStarts() == before + 2);
    }

    private static int sessionStarts() {
        // Locked because the SDK may append events from another thread while they are counted.
        synchronized (CoreMethods.EVENTS) {
            return (int) CoreMethods.EVENTS.stream().filter(event -> "app_session_start".equals(event.name)).count();
        }
    }
}
