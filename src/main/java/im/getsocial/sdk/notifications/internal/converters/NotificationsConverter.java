/*
 * Converts notifications between the public model, pushes and the wire: server notifications and
 * pushes to Notification, queries and content to requests. A push has no status and counts as
 * unread.
 */
package im.getsocial.sdk.notifications.internal.converters;

import im.getsocial.sdk.actions.internal.converters.ActionConverter;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.internal.api.model.GetNotificationsRequest;
import im.getsocial.sdk.internal.api.model.GetNotificationsResponse;
import im.getsocial.sdk.internal.api.model.SGNotification;
import im.getsocial.sdk.internal.api.model.SGNotificationButton;
import im.getsocial.sdk.internal.api.model.SendNotificationRequest;
import im.getsocial.sdk.internal.media.model.MediaPayload;
import im.getsocial.sdk.internal.media.model.MediaSource;
import im.getsocial.sdk.internal.media.model.MediaType;
import im.getsocial.sdk.internal.util.ModelConverters;
import im.getsocial.sdk.media.MediaAttachment;
import im.getsocial.sdk.media.MediaAttachmentUtils;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.notifications.NotificationContent;
import im.getsocial.sdk.notifications.NotificationCustomization;
import im.getsocial.sdk.notifications.NotificationsQuery;
import im.getsocial.sdk.notifications.SendNotificationTarget;
import im.getsocial.sdk.notifications.internal.model.PushNotificationData;
import im.getsocial.sdk.notifications.model.data.NotificationContentData;
import im.getsocial.sdk.internal.api.model.Badge;

public final class NotificationsConverter {
    private NotificationsConverter() {
    }

    /**
     * The server date goes through ModelConverters.toLong. Each wire button becomes a
     * NotificationButton from its title and actionId, and media is built only when a URL is
     * present.
     */
    public static Notification toNotification(final SGNotification n) {
        return new Notification(n.id, n.status, n.type, ModelConverters.toLong(n.createdAt), n.title, n.text,
                ActionConverter.toAction(n.action), ModelConverters.mapList(n.buttons, b -> NotificationButton.create(b.title, b.actionId)),
                toMedia(n.imageUrl, n.videoUrl));
    }

    /**
     * A push has no status, so it gets "unread". Its date, action and buttons are already public
     * types and are used as they are.
     */
    public static Notification toNotification(final PushNotificationData push) {
        return new Notification(push.id, "unread", push.type, push.createdAt, push.title, push.text, push.action,
                push.actionButtons, toMedia(push.imageUrl, push.videoUrl));
    }

    /**
     * This is null only when both URLs are null. For example, an image URL with a null video URL
     * gives an attachment with that image URL, no video URL and no payload.
     */
    private static MediaAttachment toMedia(final String imageUrl, final String videoUrl) {
        return imageUrl == null && videoUrl == null ? null : MediaAttachmentUtils.fromUrls(imageUrl, videoUrl);
    }

    /**
     * The response's next cursor goes into the page, so the caller can fetch the next page. Each
     * element goes through the SGNotification overload of toNotification.
     */
    public static PagingResult<Notification> toNotifications(final GetNotificationsResponse response) {
        return ModelConverters.toPagingResult(response.notifications, response.next, NotificationsConverter::toNotification);
    }

    /**
     * The filter lists are shared with the query, not copied.
     */
    public static GetNotificationsRequest toRequest(final NotificationsQuery query) {
        final GetNotificationsRequest request = new GetNotificationsRequest();
        request.statuses = query.getStatuses();
        request.types = query.getTypes();
        request.actions = query.getActions();
        return request;
    }

    /**
     * The paging query must carry a NotificationsQuery, because the filter overload reads its
     * lists without a null check. The limit and the next cursor are then added to the filtered
     * request.
     */
    public static GetNotificationsRequest toRequest(final PagingQuery<NotificationsQuery> query) {
        final GetNotificationsRequest request = toRequest(query.getQuery());
        request.limit = query.getLimit();
        request.next = query.getNext();
        return request;
    }

    public static SendNotificationRequest toRequest(final NotificationContentData content, final SendNotificationTarget target) {
        final SendNotificationRequest request = new SendNotificationRequest();
        // The template name and its placeholders are sent next to the literal title and text.
        request.templateName = content.templateName;
        request.templatePlaceholders = content.placeholders;
        request.title = content.title;
        request.text = content.text;
        request.action = ActionConverter.toActionModel(content.action);
        request.buttons = ModelConverters.mapList(content.actionButtons, NotificationsConverter::toButton);
        // Both URLs are copied first. The payload bytes then go to image when the payload type is
        // IMAGE, and to video for any other type; for example, a VIDEO payload fills
        // request.video.
        final MediaSource media = content.mediaAttachment;
        if (media != null) {
            request.imageUrl = media.getUrl(MediaType.IMAGE);
            request.videoUrl = media.getUrl(MediaType.VIDEO);
            final MediaPayload payload = media.getPayload();
            if (payload != null && payload.getType() == MediaType.IMAGE) {
                request.image = payload.getBytes();
            } else if (payload != null) {
                request.video = payload.getBytes();
            }
        }
        // A missing badge stays null in the request.
        request.badge = toBadge(content.badge);
        final NotificationCustomization customization = content.customization;
        // Without a customization the three style fields stay unset in the request.
        if (customization != null) {
            request.backgroundImageConfiguration = customization.getBackgroundImageConfiguration();
            request.titleColor = customization.getTitleColor();
            request.textColor = customization.getTextColor();
        }
        // The target's lists go into the request as they are, without copying.
        request.userIds = target.getUserIds();
        request.placeholders = target.getPlaceholders();
        return request;
    }

    /**
     * The button's id is sent as actionId, the reverse of how server buttons are read in
     * toNotification.
     */
    private static SGNotificationButton toButton(final NotificationButton button) {
        final SGNotificationButton result = new SGNotificationButton();
        result.title = button.getTitle();
        result.actionId = button.getId();
        return result;
    }

    /**
     * A null badge gives null. Otherwise the value and the increase are copied into the wire
     * Badge.
     */
    private static Badge toBadge(final NotificationContent.Badge badge) {
        if (badge == null) {
            return null;
        }
        final Badge result = new Badge();
        result.value = badge.getValue();
        result.increase = badge.getIncrease();
        return result;
    }
}
