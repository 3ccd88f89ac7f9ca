/*
 * Invite content inside the SDK, as default, channel, custom or merged content: localizable text
 * and subject, media URLs, raw image and video bytes, and media attached while the invite is built.
 */
package im.getsocial.sdk.invites.internal.model;

import im.getsocial.sdk.internal.media.model.MediaAttachmentData;
import im.getsocial.sdk.invites.LocalizableText;

import java.util.ArrayList;
import java.util.List;

public final class InviteContentData {
    public LocalizableText text;
    public LocalizableText subject;
    public String imageUrl;
    public String gifUrl;
    public String videoUrl;
    public byte[] image;
    public byte[] video;
    public final List<MediaAttachmentData> mediaAttachments = new ArrayList<>();

    /** Custom media is attached, so the image at imageUrl is not needed. */
    public boolean shouldSkipImageDownload() {
        return !mediaAttachments.isEmpty();
    }
}
