/*
 * Community action kinds as the server numbers them, the keys of permission and role maps.
 */
package im.getsocial.sdk.internal.api.model;

public enum ActionType {
    FEED_POST(0),
    FEED_POST_INTERACT(1);

    public final int value;

    ActionType(final int value) {
        this.value = value;
    }

    public static ActionType findByValue(final int value) {
        return Wire.find(values(), type -> type.value, value);
    }
}
