/* A user's identity with an auth provider: provider id, the user's id there and an access token. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class Identity {
    @Key("providerId")
    private String providerId;
    @Key("providerUserId")
    private String providerUserId;
    @Key("accessToken")
    private String accessToken;

    private Identity() {
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderUserId() {
        return providerUserId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
