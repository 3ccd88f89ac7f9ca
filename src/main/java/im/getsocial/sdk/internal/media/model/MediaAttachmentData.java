/* Media bytes to upload together with what they are used for. */
package im.getsocial.sdk.internal.media.model;

public final class MediaAttachmentData {
    private final MediaPayload payload;
    private final MediaUsage usage;

    public MediaAttachmentData(final MediaPayload payload, final MediaUsage usage) {
        this.payload = payload;
        this.usage = usage;
    }

    public MediaPayload getPayload() {
        return payload;
    }

    public MediaUsage getUsage() {
        return usage;
    }
}
