/* Makes the upload data for media bytes and their usage. */
package im.getsocial.sdk.internal.media.processing;

import im.getsocial.sdk.internal.media.model.MediaAttachmentData;
import im.getsocial.sdk.internal.media.model.MediaPayload;
import im.getsocial.sdk.internal.media.model.MediaUsage;

public final class Builder {
    public MediaAttachmentData withMediaPayload(final MediaPayload payload, final MediaUsage usage) {
        return new MediaAttachmentData(payload, usage);
    }
}
