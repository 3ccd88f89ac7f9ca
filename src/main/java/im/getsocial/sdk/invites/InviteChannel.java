/*
 * One way to send invites (e-mail, a messenger, stories...), as configured for the app: id, name,
 * icon and whether it is enabled. The channel's own invite content stays internal.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.invites.internal.model.InviteContentData;
import im.getsocial.sdk.json.serializer.Key;

public final class InviteChannel {
    @Key("channelId")
    String channelId;
    @Key("name")
    LocalizableText name;
    @Key("iconImageUrl")
    String iconImageUrl;
    @Key("enabled")
    boolean enabled;
    InviteContentData content;

    InviteChannel() {
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
