/*
 * Base of the code that shares an invite through one channel: it says whether the channel works on
 * this device and presents the channel's own sharing UI.
 */
package im.getsocial.sdk.invites;

import android.content.Context;

import im.getsocial.sdk.internal.util.ContextHolder;

public abstract class InviteChannelPlugin {
    public abstract boolean isAvailableForDevice(InviteChannel inviteChannel);

    public abstract void presentChannelInterface(InviteChannel inviteChannel, Invite invite, InviteCallback callback);

    protected Context getContext() {
        return ContextHolder.get();
    }
}
