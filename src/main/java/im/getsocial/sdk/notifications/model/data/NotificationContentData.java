/*
 * The plain data of a notification to send, filled by NotificationContent or bound from JSON
 * under the Key names. Placeholders and buttons start empty; everything else is unset.
 */
package im.getsocial.sdk.notifications.model.data;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.internal.media.model.MediaSource;
import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.notifications.NotificationContent;
import im.getsocial.sdk.notifications.NotificationCustomization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NotificationContentData {
    @Key("action")
    public Action action;
    @Key("title")
    public String title;
    @Key("text")
    public String text;
    @Key("templateName")
    public String templateName;
    @Key("templatePlaceholders")
    public Map<String, String> placeholders = new HashMap<>();
    @Key("mediaAttachment")
    public MediaSource mediaAttachment;
    @Key("actionButtons")
    public List<NotificationButton> actionButtons = new ArrayList<>();
    @Key("customization")
    public NotificationCustomization customization;
    @Key("badge")
    public NotificationContent.Badge badge;
}
