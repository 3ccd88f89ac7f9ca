/*
 * A ready-to-share invite: resolved text and subject, media, the referral URL with its token and
 * the string link params.
 */
package im.getsocial.sdk.invites;

import android.graphics.Bitmap;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

public final class Invite {
    @Key("text")
    private String text;
    @Key("subject")
    private String subject;
    @Key("imageUrl")
    private String imageUrl;
    @Key("gifUrl")
    private String gifUrl;
    @Key("videoUrl")
    private String videoUrl;
    @Key("image")
    private Bitmap image;
    @Key("referralUrl")
    private String referralUrl;
    @Key("userName")
    private String userName;
    @Key("linkParams")
    private Map<String, String> linkParams;
    @Key("inviteToken")
    private String inviteToken;

    public String getText() {
        return text;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public void setSubject(final String subject) {
        this.subject = subject;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setGifUrl(final String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(final String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(final Bitmap image) {
        this.image = image;
    }

    public String getReferralUrl() {
        return referralUrl;
    }

    public void setReferralUrl(final String referralUrl) {
        this.referralUrl = referralUrl;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public void setLinkParams(final Map<String, String> linkParams) {
        this.linkParams = linkParams;
    }

    public String getInviteToken() {
        return inviteToken;
    }

    public void setInviteToken(final String inviteToken) {
        this.inviteToken = inviteToken;
    }
}
