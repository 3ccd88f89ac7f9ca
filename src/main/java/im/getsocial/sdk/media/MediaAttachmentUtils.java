/*
 * Converts media attachments to and from their internal sources. A null attachment converts to
 * null. toSerializableMedia gives the attachment's own bytes as base64 text when they are of the
 * given type, otherwise null.
 */
package im.getsocial.sdk.media;

import android.util.Base64;

import im.getsocial.sdk.internal.media.model.InternalMediaAttachment;
import im.getsocial.sdk.internal.media.model.MediaPayload;
import im.getsocial.sdk.internal.media.model.MediaSource;
import im.getsocial.sdk.internal.media.model.MediaType;

public final class MediaAttachmentUtils {
    private MediaAttachmentUtils() {
    }

    public static InternalMediaAttachment convert(final MediaAttachment attachment) {
        return attachment == null ? null : new InternalMediaAttachment(attachment.source);
    }

    public static MediaSource toMediaSource(final MediaAttachment attachment) {
        return attachment.source;
    }

    public static MediaAttachment fromMediaSource(final MediaSource source) {
        return new MediaAttachment(source);
    }

    public static MediaAttachment fromUrls(final String imageUrl, final String videoUrl) {
        return new MediaAttachment(new MediaSource(imageUrl, videoUrl, null));
    }

    public static String toSerializableMedia(final MediaAttachment attachment, final MediaType type) {
        final MediaPayload payload = attachment.source.getPayload();
        return payload == null || payload.getType() != type ? null : Base64.encodeToString(payload.getBytes(), Base64.DEFAULT);
    }
}
