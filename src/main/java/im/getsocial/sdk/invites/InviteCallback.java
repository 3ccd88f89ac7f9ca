/*
 * How a channel plugin reports the end of its sharing flow.
 */
package im.getsocial.sdk.invites;

public interface InviteCallback {
    void onComplete();

    void onCancel();

    void onError(Throwable error);
}
