/*
 * A picture or video attached to SDK content, given by URL or by bytes. Made by
 * MediaAttachmentUtils; the source behind it stays internal.
 */
package im.getsocial.sdk.media;

import im.getsocial.sdk.internal.media.model.MediaSource;
import im.getsocial.sdk.internal.media.model.MediaType;

public final class MediaAttachment {
    final MediaSource source;

    MediaAttachment(final MediaSource source) {
        this.source = source;
    }

    public String getImageUrl() {
        return source.getUrl(MediaType.IMAGE);
    }

    public String getVideoUrl() {
        return source.getUrl(MediaType.VIDEO);
    }
}
