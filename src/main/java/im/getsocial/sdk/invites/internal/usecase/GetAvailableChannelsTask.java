/*
 * Lists the invite channels that can be used here: enabled, with a plugin that works on this
 * device. Loads the channel list from the server the first time.
 */
package im.getsocial.sdk.invites.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.invites.internal.repository.InviteChannelRegistry;

import java.util.ArrayList;
import java.util.List;

public final class GetAvailableChannelsTask extends BaseUseCase {
    @Inject
    InviteChannelRegistry channelRegistry;

    public void execute(final Callback<List<InviteChannel>> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            final List<InviteChannel> available = new ArrayList<>();
            for (final InviteChannel channel : channelRegistry.getInviteChannels().getChannels()) {
                if (channelRegistry.getPlugin(channel.getChannelId()).isAvailable(channel)) {
                    available.add(channel);
                }
            }
            return available;
        }, onSuccess, onFailure);
    }
}
