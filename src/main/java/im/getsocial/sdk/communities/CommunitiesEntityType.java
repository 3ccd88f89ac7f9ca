/* Kinds of community entities; the values are the server's entity type numbers, also used in JSON. */
package im.getsocial.sdk.communities;

public enum CommunitiesEntityType {
    UNKNOWN(0),
    TOPIC(1),
    USER(2),
    ACTIVITY(3),
    GROUP(4),
    APP(5);

    private final int value;

    CommunitiesEntityType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CommunitiesEntityType findByValue(final int value) {
        for (CommunitiesEntityType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
