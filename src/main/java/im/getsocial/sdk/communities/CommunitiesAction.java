/*
 * What a user may do in a community entity. The value is the ordinal, which is also the server's
 * action number for POST and REACT (COMMENT shares REACT's number on the server and is not sent).
 */
package im.getsocial.sdk.communities;

public enum CommunitiesAction {
    POST,
    REACT,
    COMMENT;

    public static CommunitiesAction findByValue(final int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }

    /** By name, in any case, or by the value as text (JSON map keys carry it so). */
    public static CommunitiesAction findByName(final String name) {
        for (CommunitiesAction action : values()) {
            if (action.name().equalsIgnoreCase(name) || String.valueOf(action.ordinal()).equals(name)) {
                return action;
            }
        }
        return null;
    }
}
