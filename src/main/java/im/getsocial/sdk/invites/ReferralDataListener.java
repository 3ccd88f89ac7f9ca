/*
 * Receives the referral data of the invite that opened the app.
 */
package im.getsocial.sdk.invites;

public interface ReferralDataListener {
    void onReferralDataReceived(ReferralData referralData);
}
