/*
 * Holds the app's invite channels (asked from the server on first use), the plugin of each channel
 * (Facebook Stories is built in) and the latest referral data. Storing referral data tells
 * referralDataObserver.
 */
package im.getsocial.sdk.invites.internal.repository;

import im.getsocial.sdk.internal.api.model.InviteChannelsResponse;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.communication.Communication;
import im.getsocial.sdk.invites.InviteChannelHelper;
import im.getsocial.sdk.invites.InviteChannelPlugin;
import im.getsocial.sdk.invites.ReferralData;
import im.getsocial.sdk.invites.ReferralDataListener;
import im.getsocial.sdk.invites.internal.InviteChannelPluginProxy;
import im.getsocial.sdk.invites.internal.model.InviteChannelList;
import im.getsocial.sdk.invites.stories.FacebookStoriesChannelPlugin;

import java.util.HashMap;
import java.util.Map;

public class InviteChannelRegistry {
    public static final String FACEBOOK_STORIES = "facebookstories";

    public volatile ReferralDataListener referralDataObserver;
    private final Map<String, InviteChannelPlugin> plugins = new HashMap<>();
    private InviteChannelList channels;
    private volatile ReferralData referralData;

    public InviteChannelRegistry() {
        plugins.put(FACEBOOK_STORIES, new FacebookStoriesChannelPlugin());
    }

    /** Blocks on the server call the first time; throws ApiException when it fails. */
    public synchronized InviteChannelList getInviteChannels() {
        if (channels == null) {
            channels = InviteChannelHelper.toChannelList(Injector.get(Communication.class)
                    .call("getInviteChannels", null, InviteChannelsResponse::read));
        }
        return channels;
    }

    public synchronized void registerPlugin(final String channelId, final InviteChannelPlugin plugin) {
        plugins.put(channelId, plugin);
    }

    public synchronized InviteChannelPluginProxy getPlugin(final String channelId) {
        return new InviteChannelPluginProxy(plugins.get(channelId));
    }

    public ReferralData getReferralData() {
        return referralData;
    }

    public void setReferralData(final ReferralData data) {
        referralData = data;
        final ReferralDataListener observer = referralDataObserver;
        if (data != null && observer != null) {
            observer.onReferralDataReceived(data);
        }
    }
}
