/*
 * Delivers a push notification to the app: a clicked one to the clicked listener with its
 * context, any other to the received listener, on the main thread. handle keeps a push that
 * arrives before init for MainUseCase to process afterwards.
 */
package im.getsocial.sdk.notifications.internal.processing;

import im.getsocial.sdk.internal.common.SdkState;
import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.threading.executor.MainThreadExecutor;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationContext;
import im.getsocial.sdk.notifications.OnNotificationClickedListener;
import im.getsocial.sdk.notifications.OnNotificationReceivedListener;
import im.getsocial.sdk.notifications.internal.NotificationListeners;
import im.getsocial.sdk.notifications.internal.converters.NotificationsConverter;
import im.getsocial.sdk.notifications.internal.model.PushNotificationData;
import im.getsocial.sdk.notifications.internal.pending.PendingNotificationStore;

public final class NotificationProcessor {
    @Inject
    NotificationListeners listeners;
    @Inject
    MainThreadExecutor mainThread;
    @Inject
    SdkState sdkState;
    @Inject
    PendingNotificationStore pending;

    public NotificationProcessor() {
        Injector.inject(this);
    }

    /** Entry for the host's push service. */
    public void handle(final PushNotificationData data) {
        if (sdkState.isInitialized()) {
            process(data);
        } else {
            pending.setPending(data);
        }
    }

    public void process(final PushNotificationData data) {
        final Notification notification = NotificationsConverter.toNotification(data);
        mainThread.execute(() -> {
            if (data.clicked) {
                final OnNotificationClickedListener clicked = listeners.clicked;
                if (clicked != null) {
                    clicked.onNotificationClicked(notification, new NotificationContext(data.clickedAction));
                }
            } else {
                final OnNotificationReceivedListener received = listeners.received;
                if (received != null) {
                    received.onNotificationReceived(notification);
                }
            }
        });
    }
}
