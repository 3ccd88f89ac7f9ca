/*
 * Public entry point for notifications: register the device for push, send notifications, list,
 * count and mark the current user's notifications, switch push on or off, and set the listeners
 * for received and clicked pushes and for the push token.
 */
package im.getsocial.sdk;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationContent;
import im.getsocial.sdk.notifications.NotificationsQuery;
import im.getsocial.sdk.notifications.OnNotificationClickedListener;
import im.getsocial.sdk.notifications.OnNotificationReceivedListener;
import im.getsocial.sdk.notifications.OnTokenReceivedListener;
import im.getsocial.sdk.notifications.SendNotificationTarget;
import im.getsocial.sdk.notifications.internal.NotificationListeners;
import im.getsocial.sdk.notifications.internal.usecase.ArePushNotificationsEnabledTask;
import im.getsocial.sdk.notifications.internal.usecase.GetNotificationsCountTask;
import im.getsocial.sdk.notifications.internal.usecase.GetNotificationsTask;
import im.getsocial.sdk.notifications.internal.usecase.RegisterDeviceTask;
import im.getsocial.sdk.notifications.internal.usecase.SendNotificationTask;
import im.getsocial.sdk.notifications.internal.usecase.SetNotificationsStatusTask;
import im.getsocial.sdk.notifications.internal.usecase.SetPushNotificationsEnabledTask;

import java.util.List;

/**
 * Each network-backed method builds a fresh task object per call and hands it the arguments and
 * callbacks, so no state is kept here between calls; the three listener setters instead write
 * fields of the NotificationListeners object obtained from Injector.
 */
public final class Notifications {
    private Notifications() {
    }

    /**
     * Starts device registration with no callbacks, so the caller learns nothing of its outcome
     * here.
     */
    public static void registerDevice() {
        new RegisterDeviceTask().execute();
    }

    /**
     * Sends the content to the users named by the target; onSuccess is told of completion but gets
     * no result.
     */
    public static void send(final NotificationContent content, final SendNotificationTarget target,
                            final CompletionCallback onSuccess, final FailureCallback onFailure) {
        new SendNotificationTask().execute(content, target, onSuccess, onFailure);
    }

    /**
     * Gets one page of the current user's notifications; for the next page pass a query built with
     * the cursor from the returned PagingResult, and stop once its isLastPage is true.
     */
    public static void get(final PagingQuery<NotificationsQuery> query, final Callback<PagingResult<Notification>> onSuccess,
                           final FailureCallback onFailure) {
        new GetNotificationsTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Counts the notifications matching the query without paging and passes the count as a boxed
     * Integer.
     */
    public static void getCount(final NotificationsQuery query, final Callback<Integer> onSuccess, final FailureCallback onFailure) {
        new GetNotificationsCountTask().execute(query, onSuccess, onFailure);
    }

    /**
     * Applies the status string to the notifications with the listed ids.
     */
    public static void setStatus(final String status, final List<String> notificationIds, final CompletionCallback onSuccess,
                                 final FailureCallback onFailure) {
        new SetNotificationsStatusTask().execute(status, notificationIds, onSuccess, onFailure);
    }

    /**
     * Turns push on or off; the stored setting can be read back with arePushNotificationsEnabled.
     */
    public static void setPushNotificationsEnabled(final boolean enabled, final CompletionCallback onSuccess, final FailureCallback onFailure) {
        new SetPushNotificationsEnabledTask().execute(enabled, onSuccess, onFailure);
    }

    public static void arePushNotificationsEnabled(final Callback<Boolean> onSuccess, final FailureCallback onFailure) {
        new ArePushNotificationsEnabledTask().execute(onSuccess, onFailure);
    }

    /**
     * Overwrites the received field, so only the listener from the latest call is kept; the
     * clicked and token setters below behave the same way.
     */
    public static void setOnNotificationReceivedListener(final OnNotificationReceivedListener listener) {
        Injector.get(NotificationListeners.class).received = listener;
    }

    public static void setOnNotificationClickedListener(final OnNotificationClickedListener listener) {
        Injector.get(NotificationListeners.class).clicked = listener;
    }

    public static void setOnTokenReceivedListener(final OnTokenReceivedListener listener) {
        Injector.get(NotificationListeners.class).token = listener;
    }
}
