/*
 * The app's invite channels with the default content they share.
 */
package im.getsocial.sdk.invites.internal.model;

import im.getsocial.sdk.invites.InviteChannel;

import java.util.List;

public final class InviteChannelList {
    private final List<InviteChannel> channels;
    private final InviteContentData defaultContent;

    public InviteChannelList(final List<InviteChannel> channels, final InviteContentData defaultContent) {
        this.channels = channels;
        this.defaultContent = defaultContent;
    }

    public List<InviteChannel> getChannels() {
        return channels;
    }

    /** The channel with that id, or null. */
    public InviteChannel getChannel(final String channelId) {
        for (final InviteChannel channel : channels) {
            if (channel.getChannelId().equals(channelId)) {
                return channel;
            }
        }
        return null;
    }

    public InviteContentData getDefaultContent() {
        return defaultContent;
    }
}
