/*
 * Registers this device's push token (from the host's PushTokenProvider) for the current user and
 * then hands the token to the token listener. Failures are only logged: the caller has no
 * callbacks.
 */
package im.getsocial.sdk.notifications.internal.usecase;

import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.common.logging.Logger;
import im.getsocial.sdk.internal.common.logging.LoggerFactory;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.notifications.OnTokenReceivedListener;
import im.getsocial.sdk.notifications.internal.NotificationListeners;
import im.getsocial.sdk.notifications.internal.PushTokenProvider;

public final class RegisterDeviceTask extends BaseUseCase {
    private static final Logger logger = LoggerFactory.getLogger(RegisterDeviceTask.class);

    @Inject
    NotificationListeners listeners;

    public void execute() {
        executeAndReturn(() -> {
            final String token = Injector.get(PushTokenProvider.class).getToken();
            getCommunication().call("registerDevice", p -> p.writeString(token), p -> null);
            return token;
        }, token -> {
            final OnTokenReceivedListener listener = listeners.token;
            if (listener != null) {
                listener.onTokenReceived(token);
            }
        }, error -> logger.warn("Could not register for push notifications: " + error.getMessage()));
    }
}
