/*
 * Switches users by opening a session through Sessions.open with method switchUser and keepUser
 * false, so the stored credentials are left out and the answer's user replaces them.
 */
package im.getsocial.sdk.core.user.usecase;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

/** Makes the owner of the identity the current user. */
public final class SwitchUserTask extends BaseUseCase {
    public void execute(final Identity identity, final CompletionCallback onSuccess, final FailureCallback onFailure) {
        executeAndComplete(() -> Sessions.open("switchUser", identity, false), onSuccess, onFailure);
    }
}
