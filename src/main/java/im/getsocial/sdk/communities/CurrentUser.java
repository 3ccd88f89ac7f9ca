/*
 * The user of this app on this device. Its jobs run on the server and then make the answered user
 * current, so a CurrentUser held by the app keeps the values it was read with: read it again from
 * GetSocial.getCurrentUser() after a change.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.core.user.usecase.CurrentUserTask;
import im.getsocial.sdk.internal.api.model.UpdateUserRequest;

public final class CurrentUser extends User {
    public CurrentUser(final User user) {
        super(user.getId(), user.getDisplayName(), user.getAvatarUrl(), user.getIdentities(), user.getPublicProperties(), false);
    }

    public void addIdentity(final Identity identity, final CompletionCallback onSuccess, final Callback<User> onConflict, final FailureCallback onFailure) {
        new CurrentUserTask().addIdentity(identity, onSuccess, onConflict, onFailure);
    }

    public void removeIdentity(final String providerId, final CompletionCallback onSuccess, final FailureCallback onFailure) {
        new CurrentUserTask().removeIdentity(providerId, onSuccess, onFailure);
    }

    public void updateDetails(final UserUpdate update, final CompletionCallback onSuccess, final FailureCallback onFailure) {
        final UpdateUserRequest request = new UpdateUserRequest();
        request.displayName = update.getDisplayName();
        request.avatarUrl = update.getAvatarUrl();
        request.publicProperties = update.getPublicProperties();
        request.privateProperties = update.getPrivateProperties();
        new CurrentUserTask().updateDetails(request, onSuccess, onFailure);
    }

    public void refresh(final CompletionCallback onSuccess, final FailureCallback onFailure) {
        new CurrentUserTask().refresh(onSuccess, onFailure);
    }
}
