/*
 * Where a user stands in a group, as the wire numbers it; APPROVED is the public MEMBER status.
 */
package im.getsocial.sdk.internal.api.model;

public enum SGMemberStatus {
    APPROVAL_PENDING(0),
    INVITATION_PENDING(1),
    APPROVED(2);

    public final int value;

    SGMemberStatus(final int value) {
        this.value = value;
    }

    public static SGMemberStatus findByValue(final int value) {
        return Wire.find(values(), status -> status.value, value);
    }
}
