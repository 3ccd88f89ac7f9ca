/*
 * A push notification as the device got it, and whether the user clicked it (and which button,
 * by its id; null for the notification itself). The Key names let it be stored as JSON until the
 * SDK is initialized.
 */
package im.getsocial.sdk.notifications.internal.model;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.notifications.NotificationButton;

import java.util.ArrayList;
import java.util.List;

public final class PushNotificationData {
    @Key("id")
    public String id;
    @Key("type")
    public String type;
    @Key("createdAt")
    public long createdAt;
    @Key("title")
    public String title;
    @Key("text")
    public String text;
    @Key("action")
    public Action action;
    @Key("actionButtons")
    public List<NotificationButton> actionButtons = new ArrayList<>();
    @Key("imageUrl")
    public String imageUrl;
    @Key("videoUrl")
    public String videoUrl;
    @Key("clicked")
    public boolean clicked;
    @Key("clickedAction")
    public String clickedAction;

    /** A short description for the log. */
    public String cat() {
        return "PushNotificationData{id=" + id + ", title=" + title + ", text=" + text + ", clicked=" + clicked
                + (clickedAction == null ? "" : ", clickedAction=" + clickedAction) + "}";
    }
}
