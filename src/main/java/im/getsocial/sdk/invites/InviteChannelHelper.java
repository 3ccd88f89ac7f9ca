/*
 * Reaches the internal parts of InviteChannel for the SDK: builds channels from the server's answer
 * and hands out their invite content.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.internal.api.model.InviteChannel2;
import im.getsocial.sdk.internal.api.model.InviteChannelsResponse;
import im.getsocial.sdk.internal.api.model.InviteContent2;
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
            for (final InviteChannel2 channel2 : response.channels) {
                final InviteChannel channel = new InviteChannel();
                channel.channelId = channel2.id;
                channel.name = new LocalizableText(orEmpty(channel2.name));
                channel.iconImageUrl = channel2.iconUrl;
                channel.enabled = channel2.enabled != null && channel2.enabled;
                channel.content = toContentData(channel2.content);
                channels.add(channel);
            }
        }
        return new InviteChannelList(channels, toContentData(response.defaultContent));
    }

    private static InviteContentData toContentData(final InviteContent2 content2) {
        final InviteContentData content = new InviteContentData();
        if (content2 != null) {
            content.text = content2.text == null ? null : new LocalizableText(content2.text);
            content.subject = content2.subject == null ? null : new LocalizableText(content2.subject);
            content.imageUrl = content2.imageUrl;
            content.gifUrl = content2.gifUrl;
            content.videoUrl = content2.videoUrl;
        }
        return content;
    }

    private static Map<String, String> orEmpty(final Map<String, String> map) {
        return map == null ? new HashMap<>() : map;
    }
}
