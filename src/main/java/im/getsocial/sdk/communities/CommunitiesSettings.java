/* What a topic, group or entity allows: permissions and roles per action, limits, and whether it is on and visible. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

public final class CommunitiesSettings {
    @Key("permissions")
    private final Map<CommunitiesAction, Boolean> permissions;
    @Key("actionLimits")
    private final Map<Integer, Integer> actionLimits;
    @Key("enabled")
    private final boolean enabled;
    @Key("visible")
    private final boolean visible;
    @Key("roles")
    private final Map<CommunitiesAction, Role> roles;

    public CommunitiesSettings(final Map<CommunitiesAction, Boolean> permissions, final Map<Integer, Integer> actionLimits,
                               final boolean enabled, final boolean visible, final Map<CommunitiesAction, Role> roles) {
        this.permissions = permissions;
        this.actionLimits = actionLimits;
        this.enabled = enabled;
        this.visible = visible;
        this.roles = roles;
    }
}
