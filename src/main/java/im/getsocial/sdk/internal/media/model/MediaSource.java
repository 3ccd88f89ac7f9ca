/*
 * Where a media item comes from: an image URL, a video URL and/or bytes given by the app (the
 * custom payload). The factories set exactly one of them.
 */
package im.getsocial.sdk.internal.media.model;

public class MediaSource {
    private final String imageUrl;
    private final String videoUrl;
    private final MediaPayload payload;

    public MediaSource(final String imageUrl, final String videoUrl, final MediaPayload payload) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.payload = payload;
    }

    public static MediaSource fromImageBytes(final byte[] bytes) {
        return new MediaSource(null, null, new MediaPayload(bytes, MediaType.IMAGE));
    }

    public static MediaSource fromVideoBytes(final byte[] bytes) {
        return new MediaSource(null, null, new MediaPayload(bytes, MediaType.VIDEO));
    }

    public static MediaSource fromImageUrl(final String url) {
        return new MediaSource(url, null, null);
    }

    public static MediaSource fromVideoUrl(final String url) {
        return new MediaSource(null, url, null);
    }

    /** The URL of the given type, or null. */
    public String getUrl(final MediaType type) {
        return type == MediaType.IMAGE ? imageUrl : videoUrl;
    }

    public MediaPayload getPayload() {
        return payload;
    }
}
