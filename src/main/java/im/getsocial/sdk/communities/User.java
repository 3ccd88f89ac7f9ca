/* A user as others see them: id, display name, avatar, identities by provider and public properties. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

public class User {
    @Key("id")
    private final String id;
    @Key("displayName")
    private final String displayName;
    @Key("avatarUrl")
    private final String avatarUrl;
    @Key("identities")
    private final Map<String, String> identities;
    @Key("publicProperties")
    private final Map<String, String> publicProperties;
    /** Set for the app posting as itself rather than a real user. */
    @Key("isApp")
    private final boolean isApp;

    public User(final String id, final String displayName, final String avatarUrl, final Map<String, String> identities,
                final Map<String, String> publicProperties, final boolean isApp) {
        this.id = id;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        this.identities = identities;
        this.publicProperties = publicProperties;
        this.isApp = isApp;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Map<String, String> getIdentities() {
        return identities;
    }

    public Map<String, String> getPublicProperties() {
        return publicProperties;
    }
}
