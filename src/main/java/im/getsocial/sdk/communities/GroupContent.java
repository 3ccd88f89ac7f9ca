/* What a group is created or updated with: id, title, description, avatar, privacy, properties and who may do what. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.media.MediaAttachment;

import java.util.HashMap;
import java.util.Map;

/**
 * The constructor is private and there are no setters, so only the JSON deserializer fills these
 * fields. The getters return the held maps themselves, so a caller's changes to them show in this
 * object.
 */
public final class GroupContent {
    @Key("id")
    private String id;
    @Key("title")
    private String title;
    @Key("description")
    private String description;
    @Key("avatar")
    private MediaAttachment avatar;
    @Key("isDiscoverable")
    private boolean isDiscoverable;
    @Key("isPrivate")
    private boolean isPrivate;
    /**
     * Starts as an empty HashMap, so it is non-null unless deserialization assigns null.
     */
    @Key("properties")
    private Map<String, String> properties = new HashMap<>();
    /**
     * Maps each action to the role it needs; being a map, it holds at most one role per action.
     */
    @Key("permissions")
    private Map<CommunitiesAction, Role> permissions = new HashMap<>();

    private GroupContent() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public MediaAttachment getAvatar() {
        return avatar;
    }

    public boolean isDiscoverable() {
        return isDiscoverable;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public Map<CommunitiesAction, Role> getPermissions() {
        return permissions;
    }
}
