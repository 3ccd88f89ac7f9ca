/*
 * A created invite link: the referral URL and the invite's token.
 */
package im.getsocial.sdk.invites.internal.model;

public final class InviteLinkData {
    private final String referralUrl;
    private final String inviteToken;

    public InviteLinkData(final String referralUrl, final String inviteToken) {
        this.referralUrl = referralUrl;
        this.inviteToken = inviteToken;
    }

    public String getReferralUrl() {
        return referralUrl;
    }

    public String getInviteToken() {
        return inviteToken;
    }
}
