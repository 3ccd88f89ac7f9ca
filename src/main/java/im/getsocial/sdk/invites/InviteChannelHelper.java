/*
 * Reaches the internal parts of InviteChannel for the SDK: builds channels from the server's answer
 * and hands out their invite content.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.internal.api.model.SGInviteChannel;
import im.getsocial.sdk.internal.api.model.InviteChannelsResponse;
import im.getsocial.sdk.internal.api.model.SGInviteContent;
import im.getsocial.sdk.invites.internal.model.InviteChannelList;
import im.getsocial.sdk.invites.internal.model.InviteContentData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InviteChannelHelper {
    private InviteChannelHelper() {
    }

    /** The channel's content; a missing channel gives empty content. */
    public static InviteContentData getContentData(final InviteChannel channel) {
        return channel == null || channel.content == null ? new InviteContentData() : channel.content;
    }

    public static InviteChannelList toChannelList(final InviteChannelsResponse response) {
        final List<InviteChannel> channels = new ArrayList<>();
        if (response.channels != null) {
            for (final SGInviteChannel apiChannel : response.channels) {
                final InviteChannel channel = new InviteChannel();
                channel.channelId = apiChannel.id;
                channel.name = new LocalizableText(orEmpty(apiChannel.name));
                channel.iconImageUrl = apiChannel.iconUrl;
                channel.enabled = apiChannel.enabled != null && apiChannel.enabled;
                channel.content = toContentData(apiChannel.content);
                channels.add(channel);
            }
        }
        return new InviteChannelList(channels, toContentData(response.defaultContent));
    }

    private static InviteContentData toContentData(final SGInviteContent apiContent) {
        final InviteContentData content = new InviteContentData();
        if (apiContent != null) {
            content.text = apiContent.text == null ? null : new LocalizableText(apiContent.text);
            content.subject = apiContent.subject == null ? null : new LocalizableText(apiContent.subject);
            content.imageUrl = apiContent.imageUrl;
            content.gifUrl = apiContent.gifUrl;
            content.videoUrl = apiContent.videoUrl;
        }
        return content;
    }

    private static Map<String, String> orEmpty(final Map<String, String> map) {
        return map == null ? new HashMap<>() : map;
    }
}
