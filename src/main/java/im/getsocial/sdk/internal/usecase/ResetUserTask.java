/*
 * execute replaces the current user with a new anonymous one on the server. run resets the SDK
 * itself: it forgets the session and the stored user and returns to the uninitialized state, so
 * that the app must init again.
 */
package im.getsocial.sdk.internal.usecase;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.core.user.usecase.Sessions;
import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.ready.ReadyQueue;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.internal.communication.Communication;
import im.getsocial.sdk.internal.threading.executor.MainThreadExecutor;
import im.getsocial.sdk.usermanagement.internal.repository.UserRepository;

public final class ResetUserTask extends BaseUseCase {
    @Inject
    ReadyQueue readyQueue;
    @Inject
    UserRepository users;
    @Inject
    MainThreadExecutor mainThread;

    public void execute(final CompletionCallback onSuccess, final FailureCallback onFailure) {
        executeAndComplete(() -> Sessions.open("resetUser", null, false), onSuccess, onFailure);
    }

    public void run(final CompletionCallback onSuccess, final FailureCallback onFailure) {
        execute(() -> {
            new AppActivationUseCase().activate();
            readyQueue.reset();
            getCommunication().setSessionToken(null);
            users.setUser(null);
            mainThread.execute(onSuccess::onSuccess);
        });
    }
}
