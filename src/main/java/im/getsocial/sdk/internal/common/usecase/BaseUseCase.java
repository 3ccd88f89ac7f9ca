/*
 * Base of the SDK's use cases: fills their Inject fields, tells whether the SDK is initialized,
 * hands out the communication layer, and runs work off the main thread with its callbacks on the
 * main thread. Work asked for before init fails with SDK_NOT_INITIALIZED.
 */
package im.getsocial.sdk.internal.common.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.Producer;
import im.getsocial.sdk.internal.common.SdkState;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.common.tasks.TaskRunner;
import im.getsocial.sdk.internal.communication.ApiException;
import im.getsocial.sdk.internal.communication.Communication;
import im.getsocial.sdk.internal.threading.executor.MainThreadExecutor;

/**
 * Subclasses run their work through executeAndReturn or executeAndComplete. These check init, run
 * the work on the TaskRunner thread and post the outcome to the main thread.
 */
public abstract class BaseUseCase implements UseCase {
    protected BaseUseCase() {
        // Injection runs in the base constructor, before the subclass's own field initializers and
        // constructor body, so those run later and can overwrite injected values.
        Injector.inject(this);
    }

    public boolean isSdkInitialized() {
        return Injector.get(SdkState.class).isInitialized();
    }

    public final boolean isInitialized() {
        return isSdkInitialized();
    }

    protected final Communication getCommunication() {
        return Injector.get(Communication.class);
    }

    protected final void execute(final Runnable work) {
        Injector.get(TaskRunner.class).execute(work);
    }

    protected final <T> void executeAndReturn(final Producer<T> work, final Callback<T> onSuccess, final FailureCallback onFailure) {
        final MainThreadExecutor mainThread = Injector.get(MainThreadExecutor.class);
        // The init check happens on the calling thread before anything is scheduled. Its failure
        // is still posted through the main thread executor, like the results below.
        if (!isSdkInitialized()) {
            mainThread.execute(() -> onFailure.onFailure(new GetSocialError(ErrorCode.SDK_NOT_INITIALIZED, "SDK is not initialized")));
            return;
        }
        execute(() -> {
            try {
                final T result = work.call();
                mainThread.execute(() -> onSuccess.onSuccess(result));
            } catch (ApiException e) {
                mainThread.execute(() -> onFailure.onFailure(e.getError()));
            } catch (RuntimeException e) {
                mainThread.execute(() -> onFailure.onFailure(new GetSocialError(ErrorCode.UNKNOWN, String.valueOf(e.getMessage()))));
            }
        });
    }

    protected final void executeAndComplete(final Runnable work, final CompletionCallback onSuccess, final FailureCallback onFailure) {
        // The work is wrapped as a producer that returns null, and that null result is dropped
        // before onSuccess is called.
        executeAndReturn(() -> {
            work.run();
            return null;
        }, ignored -> onSuccess.onSuccess(), onFailure);
    }
}
