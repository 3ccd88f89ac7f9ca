/*
 * The SDK's own copy of a media attachment (what MediaAttachmentUtils.convert gives): the same
 * URLs and bytes as the source it was made from, the bytes read as the custom payload.
 */
package im.getsocial.sdk.internal.media.model;

public final class InternalMediaAttachment extends MediaSource {
    public InternalMediaAttachment(final MediaSource source) {
        super(source.getUrl(MediaType.IMAGE), source.getUrl(MediaType.VIDEO), source.getPayload());
    }

    public MediaPayload getCustomPayload() {
        return getPayload();
    }
}
