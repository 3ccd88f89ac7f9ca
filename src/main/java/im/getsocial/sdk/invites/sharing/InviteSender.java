/*
 * Sends an invite through the plugin registered for the channel's id, and turns the plugin's
 * result into an analytics event plus a call to one of three caller callbacks. The constructor
 * fills the registry and tracker fields through the injector, so both must be bound before an
 * InviteSender is built. An unavailable channel fails at once with code 204, before the plugin is
 * asked to send. Otherwise the listener builds a provider, token and source map for each outcome
 * and tracks invite_sent, invite_failed or invite_canceled.
 */
package im.getsocial.sdk.invites.sharing;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.analytics.tracking.AnalyticsTracker;
import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.invites.Invite;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.invites.internal.InviteChannelPluginProxy;
import im.getsocial.sdk.invites.internal.InviteResultListener;
import im.getsocial.sdk.invites.internal.repository.InviteChannelRegistry;

import java.util.HashMap;
import java.util.Map;

public class InviteSender
{
  @Inject
  InviteChannelRegistry channelRegistry;
  @Inject
  AnalyticsTracker tracker;

  public InviteSender()
  {
    // Fills the two injected fields, which stay null until this runs.
    Injector.inject(this);
  }

  public final void send(final InviteChannel channel, final Invite invite, final CompletionCallback successCallback, final CompletionCallback cancelCallback, final FailureCallback failureCallback)
  {
    InviteChannelPluginProxy plugin = channelRegistry.getPlugin(channel.getChannelId());
    if (!plugin.isAvailable(channel))
    {
      // No analytics event is tracked on this path, unlike the listener's outcomes.
      failureCallback.onFailure(new GetSocialError(ErrorCode.ILLEGAL_ARGUMENT, "Invite channel [" + channel.getChannelId() + "] is not available."));
      return;
    }
    // Each outcome is reported to analytics before the matching callback is invoked.
    plugin.sendInvite(channel, invite, new InviteResultListener()
    {
      @Override
      public final void onCompleteWithData(Map<String, String> extraProperties)
      {
        Map<String, String> properties = new HashMap<>();
        properties.put("provider", channel.getChannelId());
        properties.put("token", invite.getInviteToken());
        properties.put("source", "user");
        // The extra entries are merged after the default keys, so an extra entry such as "source"
        // overwrites the default value.
        if (extraProperties != null) {
          properties.putAll(extraProperties);
        }
        tracker.track("invite_sent", properties);
        successCallback.onSuccess();
      }

      @Override
      public void onComplete()
      {
        Map<String, String> properties = new HashMap<>();
        properties.put("provider", channel.getChannelId());
        properties.put("token", invite.getInviteToken());
        properties.put("source", "user");
        tracker.track("invite_sent", properties);
        successCallback.onSuccess();
      }

      @Override
      public void onError(GetSocialError error)
      {
        Map<String, String> properties = new HashMap<>();
        properties.put("provider", channel.getChannelId());
        properties.put("token", invite.getInviteToken());
        properties.put("source", "user");
        tracker.track("invite_failed", properties);
        failureCallback.onFailure(error);
      }

      @Override
      public void onCancel()
      {
        Map<String, String> properties = new HashMap<>();
        properties.put("provider", channel.getChannelId());
        properties.put("token", invite.getInviteToken());
        properties.put("source", "user");
        tracker.track("invite_canceled", properties);
        // A cancel is reported through the separate cancel callback's onSuccess, not through
        // failureCallback.
        cancelCallback.onSuccess();
      }
    });
  }
}
