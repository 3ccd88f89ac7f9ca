/* Changes to the current user's details; a field left null is not changed. */
package im.getsocial.sdk.communities;

import java.util.Map;

public final class UserUpdate {
    String displayName;
    String avatarUrl;
    Map<String, String> publicProperties;
    Map<String, String> privateProperties;

    UserUpdate() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Map<String, String> getPublicProperties() {
        return publicProperties;
    }

    public Map<String, String> getPrivateProperties() {
        return privateProperties;
    }
}
