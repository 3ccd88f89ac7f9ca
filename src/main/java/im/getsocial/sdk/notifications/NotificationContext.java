/* How a notification was clicked: the id of the pressed button, or null for the notification itself. */
package im.getsocial.sdk.notifications;

import im.getsocial.sdk.json.serializer.Key;

public final class NotificationContext {
    @Key("action")
    private String action;

    public NotificationContext(final String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
