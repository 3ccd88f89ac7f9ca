/*
 * Whom a mention in an activity points at, as the wire numbers it.
 */
package im.getsocial.sdk.internal.api.model;

public enum MentionType {
    USER(0),
    APP(1);

    public final int value;

    MentionType(final int value) {
        this.value = value;
    }

    public static MentionType findByValue(final int value) {
        return Wire.find(values(), type -> type.value, value);
    }
}
