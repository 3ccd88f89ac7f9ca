/*
 * The current user's server jobs: add or remove an identity, update details, refresh. Each makes
 * the user that the server answers with the current one.
 */
package im.getsocial.sdk.core.user.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.internal.api.model.IdentityInfo;
import im.getsocial.sdk.internal.api.model.UpdateUserRequest;
import im.getsocial.sdk.internal.api.model.SGUser;
import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.usermanagement.internal.repository.UserRepository;
import im.getsocial.sdk.users.internal.converters.UserConverter;

/**
 * Every success path except an identity conflict goes through update, which both converts the
 * server's SGUser and replaces the user in the repository.
 */
public final class CurrentUserTask extends BaseUseCase {
    /**
     * Filled by injection; update writes through it, so it must be set before any method here
     * runs.
     */
    @Inject
    UserRepository users;

    /** The server answers the updated user, or (flag true) the other user who holds the identity. */
    public void addIdentity(final Identity identity, final CompletionCallback onSuccess, final Callback<User> onConflict, final FailureCallback onFailure) {
        // The answer starts with a boolean: true means another user owns the identity, and that
        // record becomes a plain User with the repository untouched; false means the record is the
        // updated current user and goes through update.
        executeAndReturn(() -> getCommunication().call("addIdentity", p -> IdentityInfo.write(p, Sessions.toIdentityInfo(identity)), p -> {
            final boolean conflict = p.readBool();
            return conflict ? UserConverter.toUser(SGUser.read(p)) : update(SGUser.read(p));
        }), user -> {
            // Only update builds a CurrentUser here, so instanceof tells a stored current user
            // from a conflicting owner, as long as toUser yields a plain User.
            if (user instanceof CurrentUser) {
                onSuccess.onSuccess();
            } else {
                onConflict.onSuccess(user);
            }
        }, onFailure);
    }

    public void removeIdentity(final String providerId, final CompletionCallback onSuccess, final FailureCallback onFailure) {
        executeAndComplete(() -> update(getCommunication().call("removeIdentity", p -> p.writeString(providerId), SGUser::read)), onSuccess, onFailure);
    }

    public void updateDetails(final UpdateUserRequest request, final CompletionCallback onSuccess, final FailureCallback onFailure) {
        executeAndComplete(() -> update(getCommunication().call("updateUser", p -> UpdateUserRequest.write(p, request), SGUser::read)), onSuccess, onFailure);
    }

    public void refresh(final CompletionCallback onSuccess, final FailureCallback onFailure) {
        // A null writer sends the call with no parameters.
        executeAndComplete(() -> update(getCommunication().call("getCurrentUser", null, SGUser::read)), onSuccess, onFailure);
    }

    /**
     * Afterwards CurrentUserProvider.get returns this same object.
     */
    private CurrentUser update(final SGUser user) {
        final CurrentUser current = new CurrentUser(UserConverter.toUser(user));
        users.setUser(current);
        return current;
    }
}
