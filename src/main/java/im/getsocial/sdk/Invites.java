/*
 * Static front end for invites: the channels usable on this device, plugins for more channels,
 * building an invite or a bare invite link, sending an invite through a channel, referral data of
 * the invite that opened the app, and the users linked by referrals. Invites are built by
 * invites.send.InviteSender and shared by invites.sharing.InviteSender through the channel's
 * plugin. Results reach the caller on the main thread.
 */
package im.getsocial.sdk;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.threading.executor.MainThreadExecutor;
import im.getsocial.sdk.invites.Invite;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.invites.InviteChannelPlugin;
import im.getsocial.sdk.invites.InviteContent;
import im.getsocial.sdk.invites.ReferralDataListener;
import im.getsocial.sdk.invites.ReferralUsersQuery;
import im.getsocial.sdk.invites.ReferredUser;
import im.getsocial.sdk.invites.internal.repository.InviteChannelRegistry;
import im.getsocial.sdk.invites.internal.usecase.CreateInviteLinkTask;
import im.getsocial.sdk.invites.internal.usecase.GetAvailableChannelsTask;
import im.getsocial.sdk.invites.internal.usecase.GetReferralUsersTask;
import im.getsocial.sdk.invites.internal.usecase.SetReferrerTask;
import im.getsocial.sdk.invites.referral.ReferralHandler;
import im.getsocial.sdk.invites.send.InviteSender;

import java.util.List;
import java.util.Map;

public final class Invites {
    private static final String MANUAL_CHANNEL = "manual";

    private Invites() {
    }

    /** The enabled channels whose plugin works on this device. */
    public static void getAvailableChannels(final Callback<List<InviteChannel>> onSuccess, final FailureCallback onFailure) {
        new GetAvailableChannelsTask().execute(onSuccess, onFailure);
    }

    /** Sets the plugin that shares invites through the channel with this id. */
    public static boolean registerPlugin(final String channelId, final InviteChannelPlugin plugin) {
        Injector.get(InviteChannelRegistry.class).registerPlugin(channelId, plugin);
        return true;
    }

    /** Builds an invite from the default and the custom content, for sharing by the app itself. */
    public static void create(final InviteContent content, final Callback<Invite> onSuccess, final FailureCallback onFailure) {
        // The channel list holds the default content, so it is loaded first.
        getAvailableChannels(channels -> new InviteSender().send(content, MANUAL_CHANNEL,
                invite -> onMain(() -> onSuccess.onSuccess(invite)),
                error -> onMain(() -> onFailure.onFailure(error))), onFailure);
    }

    /** Creates an invite link carrying the link params and gives its URL. */
    public static void createLink(final Map<String, Object> linkParams, final Callback<String> onSuccess, final FailureCallback onFailure) {
        new CreateInviteLinkTask().execute(linkParams, onSuccess, onFailure);
    }

    /**
     * Builds an invite for the channel and shares it through the channel's plugin. onCancel is
     * called when the user cancels the sharing.
     */
    public static void send(final InviteContent content, final String channelId, final CompletionCallback onComplete,
                            final CompletionCallback onCancel, final FailureCallback onFailure) {
        getAvailableChannels(channels -> {
            for (final InviteChannel channel : channels) {
                if (channel.getChannelId().equals(channelId)) {
                    new InviteSender().send(content, channelId,
                            invite -> onMain(() -> new im.getsocial.sdk.invites.sharing.InviteSender().send(channel, invite, onComplete, onCancel, onFailure)),
                            error -> onMain(() -> onFailure.onFailure(error)));
                    return;
                }
            }
            onFailure.onFailure(new GetSocialError(ErrorCode.ILLEGAL_ARGUMENT, "Invite channel [" + channelId + "] is not available."));
        }, onFailure);
    }

    /** Receives the referral data of the invite that opened the app, once. */
    public static void setReferralDataListener(final ReferralDataListener listener) {
        Injector.get(ReferralHandler.class).setListener(listener);
    }

    /** Sets who referred the current user, for a referral event with custom data. */
    public static void setReferrer(final UserId referrer, final String eventName, final Map<String, String> customData,
                                   final CompletionCallback onSuccess, final FailureCallback onFailure) {
        new SetReferrerTask().execute(referrer, eventName, customData, onSuccess, onFailure);
    }

    /** One page of the users the current user referred. */
    public static void getReferredUsers(final PagingQuery<ReferralUsersQuery> query, final Callback<PagingResult<ReferredUser>> onSuccess,
                                        final FailureCallback onFailure) {
        new GetReferralUsersTask().execute(query, false, onSuccess, onFailure);
    }

    /** One page of the users who referred the current user. */
    public static void getReferrerUsers(final PagingQuery<ReferralUsersQuery> query, final Callback<PagingResult<ReferredUser>> onSuccess,
                                        final FailureCallback onFailure) {
        new GetReferralUsersTask().execute(query, true, onSuccess, onFailure);
    }

    private static void onMain(final Runnable work) {
        Injector.get(MainThreadExecutor.class).execute(work);
    }
}
