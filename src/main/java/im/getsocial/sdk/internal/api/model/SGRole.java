/*
 * A member's role in a group, as the wire numbers it (the same numbers as the public Role).
 */
package im.getsocial.sdk.internal.api.model;

public enum SGRole {
    OWNER(0),
    ADMIN(1),
    MEMBER(2);

    public final int value;

    SGRole(final int value) {
        this.value = value;
    }

    public static SGRole findByValue(final int value) {
        return Wire.find(values(), role -> role.value, value);
    }
}
