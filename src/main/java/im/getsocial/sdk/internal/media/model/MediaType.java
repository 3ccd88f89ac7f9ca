/* The kind of a media item: a still image or a video (animated GIFs count as video). */
package im.getsocial.sdk.internal.media.model;

public enum MediaType {
    IMAGE,
    VIDEO
}
