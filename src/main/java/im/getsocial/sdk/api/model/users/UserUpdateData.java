package im.getsocial.sdk.api.model.users;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

/** A user update as the JSON bridge receives it. */
public final class UserUpdateData {
    @Key("displayName")
    public String displayName;
    @Key("avatarUrl")
    public String avatarUrl;
    @Key("publicProperties")
    public Map<String, String> publicProperties;
    @Key("privateProperties")
    public Map<String, String> privateProperties;
}
