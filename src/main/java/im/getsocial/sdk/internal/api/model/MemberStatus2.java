/*
 * Where a user stands in a group, as the wire numbers it; APPROVED is the public MEMBER status.
 */
package im.getsocial.sdk.internal.api.model;

public enum MemberStatus2 {
    APPROVAL_PENDING(0),
    INVITATION_PENDING(1),
    APPROVED(2);

    public final int value;

    MemberStatus2(final int value) {
        this.value = value;
    }

    public static MemberStatus2 findByValue(final int value) {
        return Wire.find(values(), status -> status.value, value);
    }
}
