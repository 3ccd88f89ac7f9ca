/* Where a member stands in a group; the value is the ordinal, the form JSON uses both ways. */
package im.getsocial.sdk.communities;

public enum MemberStatus {
    APPROVAL_PENDING,
    INVITATION_PENDING,
    MEMBER;

    public static MemberStatus findByValue(final int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
