/*
 * Bridges NotificationContent and its data for the rest of the SDK: wraps bound data in a
 * builder, and hands out the data a builder holds (the same objects, not copies).
 */
package im.getsocial.sdk.notifications;

import im.getsocial.sdk.notifications.model.data.NotificationContentData;

public final class NotificationContentFactory {
    private NotificationContentFactory() {
    }

    public static NotificationContent toNotificationContent(final NotificationContentData data) {
        return new NotificationContent(data);
    }

    public static NotificationContentData toContentData(final NotificationContent content) {
        return content.getContentData();
    }
}
