/*
 * Kinds of community entities (things that can be followed or posted to) as the wire numbers them.
 */
package im.getsocial.sdk.internal.api.model;

public enum EntityType {
    UNKNOWN(0),
    TOPIC(1),
    USER(2),
    ACTIVITY(3),
    GROUP(4),
    APP(5);

    public final int value;

    EntityType(final int value) {
        this.value = value;
    }

    public static EntityType findByValue(final int value) {
        return Wire.find(values(), type -> type.value, value);
    }
}
