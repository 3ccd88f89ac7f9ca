/*
 * Keys of the params sent with a referral data request.
 */
package im.getsocial.sdk.invites.internal.params;

public final class ReferralParams {
    public static final String LINK = "link";

    private ReferralParams() {
    }
}
