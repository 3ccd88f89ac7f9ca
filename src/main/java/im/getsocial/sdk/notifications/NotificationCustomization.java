/*
 * How a notification looks on the receiving device: a background image configuration and the
 * title and text colours (as the app's colour strings). Unset values keep the defaults.
 */
package im.getsocial.sdk.notifications;

import im.getsocial.sdk.json.serializer.Key;

public final class NotificationCustomization {
    @Key("backgroundImageConfiguration")
    private String backgroundImageConfiguration;
    @Key("titleColor")
    private String titleColor;
    @Key("textColor")
    private String textColor;

    public static NotificationCustomization withBackgroundImageConfiguration(final String configuration) {
        final NotificationCustomization customization = new NotificationCustomization();
        customization.backgroundImageConfiguration = configuration;
        return customization;
    }

    public NotificationCustomization withTitleColor(final String color) {
        titleColor = color;
        return this;
    }

    public NotificationCustomization withTextColor(final String color) {
        textColor = color;
        return this;
    }

    public String getBackgroundImageConfiguration() {
        return backgroundImageConfiguration;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTextColor() {
        return textColor;
    }
}
