/*
 * Holds the current user of this process; a new user is told to the user-changed listeners on
 * the main thread.
 */
package im.getsocial.sdk.usermanagement.internal.repository;

import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.core.user.usecase.UserChangeListenerRegistry;

public class UserRepository {
    private volatile CurrentUser user;

    public CurrentUser getUser() {
        return user;
    }

    public void setUser(final CurrentUser user) {
        final boolean changed = this.user == null || user == null || !this.user.getId().equals(user.getId());
        this.user = user;
        if (changed && user != null) {
            new UserChangeListenerRegistry().notifyListeners(user);
        }
    }
}
