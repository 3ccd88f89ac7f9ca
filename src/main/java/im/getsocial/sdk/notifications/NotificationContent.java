/*
 * A fluent builder for the content of a notification, wrapping a single NotificationContentData.
 * Each with or add call writes straight into that data object and returns the same builder, so
 * calls can be chained in any order. The package-private getContentData hands back that same
 * object to the rest of the SDK. The nested Badge describes the badge either as an absolute value
 * or as an increase.
 */
package im.getsocial.sdk.notifications;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.media.MediaAttachment;
import im.getsocial.sdk.media.MediaAttachmentUtils;
import im.getsocial.sdk.notifications.model.data.NotificationContentData;

import java.util.List;
import java.util.Map;

public final class NotificationContent {
    /**
     * The only state the builder has. It is never copied, so calls made after getContentData still
     * change the object that was handed out.
     */
    private final NotificationContentData contentData;

    private NotificationContent() {
        // Both public factories start from here with a new, unset data object.
        this(new NotificationContentData());
    }

    /**
     * Wraps the given data object without copying it, so chained calls modify the caller's object.
     */
    NotificationContent(NotificationContentData data) {
        this.contentData = data;
    }

    /**
     * Creates notification with given text
     *
     * @param text text
     * @return notification with text
     */
    public static NotificationContent notificationWithText(String text) {
        // For example, notificationWithText("Hi") sets only the text, and title, template and
        // action stay unset until their setters are called.
        return new NotificationContent().withText(text);
    }

    /**
     * Creates notification from template
     *
     * @param templateName template name
     * @return notification from template with given name
     */
    public static NotificationContent notificationFromTemplate(String templateName) {
        return new NotificationContent().withTemplateName(templateName);
    }

    /**
     * Sets action for notification
     *
     * @param action {@link Action}
     * @return notification with action
     */
    public final NotificationContent withAction(Action action) {
        // Each with method overwrites its field, so when a method is called twice the last value
        // wins.
        contentData.action = action;
        return this;
    }

    /**
     * Sets notification title
     *
     * @param title title
     * @return notification with title
     */
    public final NotificationContent withTitle(String title) {
        contentData.title = title;
        return this;
    }

    /**
     * Sets notification text
     *
     * @param text text
     * @return notification with text
     */
    public final NotificationContent withText(String text) {
        contentData.text = text;
        return this;
    }

    /**
     * Sets notification template name
     *
     * @param templateName template name
     * @return notification with template
     */
    public final NotificationContent withTemplateName(String templateName) {
        contentData.templateName = templateName;
        return this;
    }

    /**
     * Add a placeholder to fill the template
     *
     * @param placeholder placeholder for template
     * @param value       value for placeholder
     * @return notification content with the placeholder
     */
    public final NotificationContent addTemplatePlaceholder(String placeholder, String value) {
        // Uses put, so the same placeholder given twice keeps the later value: "name" set to "A"
        // and then to "B" ends up as "B".
        contentData.placeholders.put(placeholder, value);
        return this;
    }

    /**
     * Add placeholders to fill the template
     *
     * @param placeholders map of placeholders, mapping {placeholder -> value}
     * @return notification content with the placeholders
     */
    public final NotificationContent addTemplatePlaceholders(Map<String, String> placeholders) {
        // Merges into the placeholders already added rather than replacing them. Keys already
        // present take the values from the given map.
        contentData.placeholders.putAll(placeholders);
        return this;
    }

    /**
     * Sets notification media attachment
     *
     * @param mediaAttachment media attachment
     * @return notification with media attachment
     */
    public final NotificationContent withMediaAttachment(MediaAttachment mediaAttachment) {
        // Stores the result of MediaAttachmentUtils.convert, not the given object itself.
        contentData.mediaAttachment = MediaAttachmentUtils.convert(mediaAttachment);
        return this;
    }

    /**
     * Adds notification action button
     *
     * @param button button
     * @return notification with action button
     */
    public final NotificationContent addActionButton(NotificationButton button) {
        // Appends to the existing buttons instead of replacing them, unlike the with setters.
        contentData.actionButtons.add(button);
        return this;
    }

    /**
     * Adds notification action buttons
     *
     * @param buttons buttons
     * @return notification with action buttons
     */
    public final NotificationContent addActionButtons(List<NotificationButton> buttons) {
        // Adds every button in the list after any buttons already added.
        contentData.actionButtons.addAll(buttons);
        return this;
    }

    /**
     * Sets customization {@link NotificationCustomization} for notification
     * <p>
     * Current object is the NotificationContent itself, allowing multiple calls in one line
     *
     * @param customization new customisation
     * @return notification with given customization
     */
    public final NotificationContent withCustomization(NotificationCustomization customization) {
        contentData.customization = customization;
        return this;
    }

    /**
     * Sets notification badge
     *
     * @param badge {@link Badge}
     * @return notification with badge
     */
    public final NotificationContent withBadge(Badge badge) {
        contentData.badge = badge;
        return this;
    }

    /**
     * Package-private, so code outside this package cannot reach the data directly.
     */
    final NotificationContentData getContentData() {
        return contentData;
    }

    /**
     * Notification badge, either set to an absolute value or increased by a number.
     */
    public static class Badge {
        /**
         * Only the two factories call the private constructor, so exactly one of value and
         * increase is non-null.
         */
        private final Integer value;
        private final Integer increase;

        private Badge(Integer value, Integer increase) {
            this.value = value;
            this.increase = increase;
        }

        /**
         * Increase current badge value by given number
         *
         * @param increase number to increase badge value by
         * @return badge
         */
        public static Badge increaseBy(int increase) {
            // increaseBy(2) yields value null and increase 2, with the int autoboxed.
            return new Badge(null, increase);
        }

        /**
         * Set current badge value to the given number
         *
         * @param value number to set badge value to
         * @return badge
         */
        public static Badge setTo(int value) {
            // setTo(5) yields value 5 and increase null.
            return new Badge(value, null);
        }

        /**
         * Badge value. Null if the badge is an increase
         *
         * @return absolute badge value or null
         */
        public Integer getValue() {
            return value;
        }

        /**
         * Number to increase badge value by. Null if the badge is an absolute value
         *
         * @return badge value increase value or null
         */
        public Integer getIncrease() {
            return increase;
        }
    }
}
