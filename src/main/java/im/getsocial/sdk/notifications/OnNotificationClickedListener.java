/* Told about a push notification the user clicked, and how it was clicked. */
package im.getsocial.sdk.notifications;

public interface OnNotificationClickedListener {
    void onNotificationClicked(Notification notification, NotificationContext context);
}
