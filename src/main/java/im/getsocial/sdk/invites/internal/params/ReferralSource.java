/*
 * Where referral data is looked for, with its value on the wire.
 */
package im.getsocial.sdk.invites.internal.params;

public enum ReferralSource {
    DEEP_LINK(1);

    public final int value;

    ReferralSource(final int value) {
        this.value = value;
    }
}
