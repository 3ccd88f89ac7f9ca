/* Told about a push notification that arrived while the app runs. */
package im.getsocial.sdk.notifications;

public interface OnNotificationReceivedListener {
    void onNotificationReceived(Notification notification);
}
