/* Told when the current user changes (switch, reset, init with an identity). */
package im.getsocial.sdk.communities;

public interface OnCurrentUserChangedListener {
    void onUserChanged(CurrentUser user);
}
