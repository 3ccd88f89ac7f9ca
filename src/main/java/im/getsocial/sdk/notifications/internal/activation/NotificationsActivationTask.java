/* Notification set-up when the app becomes active: makes sure the notification channels exist. */
package im.getsocial.sdk.notifications.internal.activation;

import im.getsocial.sdk.notifications.channels.NotificationChannels;

public final class NotificationsActivationTask {
    public void run() {
        NotificationChannels.createChannels();
    }
}
