/* What an uploaded media item is for. */
package im.getsocial.sdk.internal.media.model;

public enum MediaUsage {
    CUSTOM_INVITE_IMAGE
}
