/*
 * Wraps the plugin registered for a channel (or none): a channel is available when it is enabled
 * and its plugin works on this device, and the plugin's callback is turned into an
 * InviteResultListener call, errors becoming a GetSocialError.
 */
package im.getsocial.sdk.invites.internal;

import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.invites.Invite;
import im.getsocial.sdk.invites.InviteCallback;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.invites.InviteChannelPlugin;

public final class InviteChannelPluginProxy {
    private final InviteChannelPlugin plugin;

    public InviteChannelPluginProxy(final InviteChannelPlugin plugin) {
        this.plugin = plugin;
    }

    public boolean isAvailable(final InviteChannel channel) {
        return plugin != null && channel.isEnabled() && plugin.isAvailableForDevice(channel);
    }

    public void sendInvite(final InviteChannel channel, final Invite invite, final InviteResultListener listener) {
        plugin.presentChannelInterface(channel, invite, new InviteCallback() {
            @Override
            public void onComplete() {
                listener.onComplete();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(final Throwable error) {
                listener.onError(new GetSocialError(ErrorCode.UNKNOWN, String.valueOf(error.getMessage())));
            }
        });
    }
}
