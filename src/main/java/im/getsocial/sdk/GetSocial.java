/*
 * Static entry point for SDK-wide operations: initialization, the current user and its change
 * listeners, language, action handling, device info and lifecycle hooks. Each method creates a new
 * helper object per call, such as MainUseCase, UserChangeListenerRegistry or LanguageManager, and
 * delegates to it. Any state, such as whether initialization has finished or which listeners are
 * registered, therefore lives in those helpers and not here. Switching, resetting and
 * identity-based init report back through callbacks. Two package-private methods let code in this
 * package attach the lifecycle to an Android Application and forward a Unity start event.
 */
package im.getsocial.sdk;

import android.app.Application;

import im.getsocial.sdk.core.user.usecase.UserChangeListenerRegistry;
import im.getsocial.sdk.core.user.usecase.CurrentUserProvider;
import im.getsocial.sdk.core.user.usecase.SwitchUserTask;
import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.actions.internal.usecase.ActionHandler;
import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.communities.OnCurrentUserChangedListener;
import im.getsocial.sdk.internal.device.DeviceInfo;
import im.getsocial.sdk.internal.localization.usecase.LanguageManager;
import im.getsocial.sdk.internal.usecase.ResetUserTask;
import im.getsocial.sdk.internal.usecase.SdkLifecycleManager;
import im.getsocial.sdk.internal.usecase.MainUseCase;

/**
 * Provides methods for the core functionality of the SDK
 */
public final class GetSocial {

    /**
     * Stops callers from creating instances. Every member, including the nested Device class, is
     * reached statically.
     */
    private GetSocial() {
        // This constructor is intentionally empty. Nothing special is needed here.
    }

    /**
     * Register to be notified when current user changes.
     *
     * @param listener will be notified
     * @return registration ID that can be used later to remove listener
     */
    public static String addOnCurrentUserChangedListener(final OnCurrentUserChangedListener listener) {
        // Returns the id produced by the registry. Callers need to keep it, because
        // removeOnUserChangedListener takes exactly that string to unregister. A new registry
        // object is created per call, so registrations are not held in this class.
        return new UserChangeListenerRegistry().add(listener);
    }

    /**
     * Removes listener for current user change events.
     *
     * @param registrationId ID of listener to remove
     */
    public static void removeOnUserChangedListener(final String registrationId) {
        // Takes the string returned by addOnCurrentUserChangedListener, through a separate
        // registry instance.
        new UserChangeListenerRegistry().remove(registrationId);
    }

    /**
     * Get current user
     *
     * @return current user instance.
     */
    public static CurrentUser getCurrentUser() {
        // Nothing is cached here, so each call asks a new CurrentUserProvider for the user.
        return new CurrentUserProvider().get();
    }

    /**
     * Sets the current user to a different one by using the provided identity
     *
     * @param identity a token provider
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void switchUser(final Identity identity,
                                  final CompletionCallback onSuccess,
                                  final FailureCallback onFailure) {
        // The identity goes to SwitchUserTask unchanged, and the outcome arrives only through the
        // two callbacks.
        new SwitchUserTask().execute(identity, onSuccess, onFailure);
    }

    /**
     * Resets the current user to an anonymous one.
     *
     * @param onSuccess Invoked when the request completes
     * @param onFailure Invoked when the request fails
     */
    public static void resetUser(final CompletionCallback onSuccess,
                                 final FailureCallback onFailure) {
        // Runs ResetUserTask through execute, passing only the two callbacks.
        new ResetUserTask().execute(onSuccess, onFailure);
    }

    /**
     * Reset SDK.
     *
     * @param onSuccess Invoked when the reset is done
     * @param onFailure Invoked when the reset fails
     */
    public static void reset(final CompletionCallback onSuccess,
                             final FailureCallback onFailure) {
        // Uses the same ResetUserTask type as resetUser but calls run instead of execute, so the
        // two public methods enter that task in different ways.
        new ResetUserTask().run(onSuccess, onFailure);
    }

    /**
     * Retrieve the version of SDK.
     * @return the current SDK version
     */
    public static String getSdkVersion() {
        // Returned as a string literal, so it changes only when this line is edited.
        return "7.4.5";
    }

    /**
     * Initializes the SDK without an explicit app id.
     */
    public static void init() {
        // Delegates with a null app id. The one-argument overload below passes the caller's id
        // through the same MainUseCase.init.
        new MainUseCase().init(null);
    }

    /**
     * Initializes the SDK with the app id provided.
     *
     * @param appId Your app ID.
     */
    public static void init(String appId) {
        // Takes no callbacks, so it gives no completion signal. addOnInitializeListener or
        // isInitialized show when the SDK is ready.
        new MainUseCase().init(appId);
    }

    /**
     * Initialize SDK and make the current user to {@link Identity}.
     *
     * @param identity an initial user identity
     * @param onSuccess called when the request completes
     * @param onFailure called when the request fails
     */
    public static void init(Identity identity, CompletionCallback onSuccess, FailureCallback onFailure) {
        // Unlike the other two overloads, this one sends an identity and both callbacks to
        // MainUseCase.init.
        new MainUseCase().init(identity, onSuccess, onFailure);
    }

    /**
     * Adds a listener to be notified when SDK is initialized; it runs immediately if SDK is already initialized.
     *
     * @param listener to notify
     */
    public static void addOnInitializeListener(final Runnable listener) {
        // Checks first, so a listener added after initialization runs at once on the calling
        // thread instead of being queued. Otherwise it goes to runWhenReady. The check and the
        // registration use two separate MainUseCase instances.
        if (new MainUseCase().isInitialized()) {
            listener.run();
        } else {
            new MainUseCase().runWhenReady(listener);
        }
    }

    /**
     * Check if SDK is initialized and ready to use.
     * @return if initialized or not
     */
    public static boolean isInitialized() {
        // A new MainUseCase is asked on each call, and the answer is not cached here.
        return new MainUseCase().isInitialized();
    }
    /**
     * Get the language used by the SDK.
     *
     * @return Returns the language the SDK uses
     */
    public static String getLanguage() {
        // Returns whatever language code LanguageManager currently reports.
        return new LanguageManager().getLanguage();
    }

    /**
     * Set the language the SDK uses.
     *
     * @param language language code
     * @return true if the language was set, false otherwise
     */
    public static boolean setLanguage(String language) {
        // Passes LanguageManager's boolean back unchanged, where false means the language was not
        // set.
        return new LanguageManager().setLanguage(language);
    }

    /**
     * Handles the given action.
     *
     * @param action action to handle
     */
    public static void handle(final Action action) {
        // Sends the action to a new ActionHandler and returns nothing, so any outcome stays inside
        // the handler.
        new ActionHandler().handle(action);
    }

    /**
     * Groups device queries under GetSocial.Device. Like the outer class it holds no state, and
     * each call builds a new DeviceInfo.
     */
    public static final class Device {

        /**
         * Keeps Device reachable only through its static methods.
         */
        private Device() {
            // This constructor is intentionally empty. Nothing special is needed here.
        }

        /**
         * Returns if device is a test device.
         */
        public static boolean isTestDevice() {
            // Reports DeviceInfo's answer unchanged.
            return new DeviceInfo().isTestDevice();
        }

        /**
         * Returns device identifier.
         */
        public static String getIdentifier() {
            // Returns the identifier string exactly as DeviceInfo gives it.
            return new DeviceInfo().getIdentifier();
        }
    }

    /**
     * Attaches the SDK lifecycle to the given application.
     */
    static void attachApplication(Application application) {
        // Package-private, so only code in im.getsocial.sdk can attach an Application. The
        // lifecycle manager receives it as given.
        new SdkLifecycleManager().attach(application);
    }

    /**
     * Package-private hook for a Unity start event. It forwards to
     * SdkLifecycleManager.onUnityStart with no arguments.
     */
    static void handleOnStartUnityEvent() {
        new SdkLifecycleManager().onUnityStart();
    }

}
