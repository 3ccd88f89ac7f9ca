/*
 * Reads the current user from the injected UserRepository each time get is called and keeps no
 * copy, so whatever setUser stored last is what comes back.
 */
package im.getsocial.sdk.core.user.usecase;

import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.usermanagement.internal.repository.UserRepository;

/** The current user, or null before init. */
public final class CurrentUserProvider {
    public CurrentUser get() {
        return Injector.get(UserRepository.class).getUser();
    }
}
