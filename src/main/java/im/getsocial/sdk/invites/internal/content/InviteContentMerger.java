/*
 * Merges invite content: each part is taken from the custom content if set, else from the
 * channel's, else from the default. Image and video bytes and attached media come from the custom
 * content only.
 */
package im.getsocial.sdk.invites.internal.content;

import im.getsocial.sdk.invites.internal.model.InviteContentData;

public final class InviteContentMerger {
    private InviteContentMerger() {
    }

    public static InviteContentData merge(final InviteContentData defaults, final InviteContentData channel, final InviteContentData custom) {
        final InviteContentData merged = new InviteContentData();
        merged.text = first(custom.text, channel.text, defaults.text);
        merged.subject = first(custom.subject, channel.subject, defaults.subject);
        merged.imageUrl = first(custom.imageUrl, channel.imageUrl, defaults.imageUrl);
        merged.gifUrl = first(custom.gifUrl, channel.gifUrl, defaults.gifUrl);
        merged.videoUrl = first(custom.videoUrl, channel.videoUrl, defaults.videoUrl);
        merged.image = custom.image;
        merged.video = custom.video;
        merged.mediaAttachments.addAll(custom.mediaAttachments);
        return merged;
    }

    private static <T> T first(final T custom, final T channel, final T defaults) {
        return custom != null ? custom : channel != null ? channel : defaults;
    }
}
