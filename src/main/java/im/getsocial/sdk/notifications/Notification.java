/*
 * A notification the current user got, from the server list or from a push. Dates are Unix
 * seconds; status is one of the status names (e.g. "unread", "read", "consumed", "ignored").
 */
package im.getsocial.sdk.notifications;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.media.MediaAttachment;

import java.util.List;

/**
 * There are no setters, so the fields keep what the constructor was given. The Key names are the
 * JSON keys Getson uses to write and read each field.
 */
public final class Notification {
    @Key("id")
    private String id;
    /**
     * Notifications built from a push always have "unread" here, because NotificationsConverter
     * sets it.
     */
    @Key("status")
    private String status;
    @Key("type")
    private String type;
    @Key("createdAt")
    private long createdAt;
    @Key("title")
    private String title;
    @Key("text")
    private String text;
    /**
     * A server notification gets this from ActionConverter, and a push passes its Action through
     * as it is.
     */
    @Key("action")
    private Action action;
    /**
     * The list is kept and returned as the same object, not a copy, so changes to it show through
     * getActionButtons.
     */
    @Key("actionButtons")
    private List<NotificationButton> actionButtons;
    /**
     * This is null when the source had neither an image URL nor a video URL.
     */
    @Key("mediaAttachment")
    private MediaAttachment mediaAttachment;

    /**
     * No argument is checked, so any object field may be null.
     */
    public Notification(final String id, final String status, final String type, final long createdAt, final String title,
                        final String text, final Action action, final List<NotificationButton> actionButtons,
                        final MediaAttachment mediaAttachment) {
        this.id = id;
        this.status = status;
        this.type = type;
        this.createdAt = createdAt;
        this.title = title;
        this.text = text;
        this.action = action;
        this.actionButtons = actionButtons;
        this.mediaAttachment = mediaAttachment;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public Action getAction() {
        return action;
    }

    public List<NotificationButton> getActionButtons() {
        return actionButtons;
    }

    public MediaAttachment getMediaAttachment() {
        return mediaAttachment;
    }
}
