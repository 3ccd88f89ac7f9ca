/* The listeners the app set for received and clicked notifications and for the push token. */
package im.getsocial.sdk.notifications.internal;

import im.getsocial.sdk.notifications.OnNotificationClickedListener;
import im.getsocial.sdk.notifications.OnNotificationReceivedListener;
import im.getsocial.sdk.notifications.OnTokenReceivedListener;

public class NotificationListeners {
    public volatile OnNotificationReceivedListener received;
    public volatile OnNotificationClickedListener clicked;
    public volatile OnTokenReceivedListener token;
}
