/*
 * What the app learns about how it was opened from an invite: the invite's token, who sent it and
 * through which channel, whether the match is the first one and a guaranteed one, and the link
 * params.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

public final class ReferralData {
    @Key("token")
    private final String token;
    @Key("referrerUserId")
    private final String referrerUserId;
    @Key("referrerChannelId")
    private final String referrerChannelId;
    @Key("isFirstMatch")
    private final boolean firstMatch;
    @Key("isGuaranteedMatch")
    private final boolean guaranteedMatch;
    @Key("linkParams")
    private final Map<String, String> linkParams;

    public ReferralData(final String token, final String referrerUserId, final String referrerChannelId,
                        final boolean firstMatch, final boolean guaranteedMatch, final Map<String, String> linkParams) {
        this.token = token;
        this.referrerUserId = referrerUserId;
        this.referrerChannelId = referrerChannelId;
        this.firstMatch = firstMatch;
        this.guaranteedMatch = guaranteedMatch;
        this.linkParams = linkParams;
    }
}
