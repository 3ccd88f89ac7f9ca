/*
 * Starts SDK initialization on the task runner in one of two forms. The identity form reports
 * success and failure to the caller's callbacks, while the user-id form reports failure to the
 * task's own callbacks. In both forms the same order follows a successful init: any stored pending
 * push notification is processed, and then the ready queue is marked ready. runWhenReady hands
 * work to that same queue, which ties deferred work to the point where init completes.
 */
package im.getsocial.sdk.internal.usecase;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.internal.common.SdkState;
import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.logging.Logger;
import im.getsocial.sdk.internal.common.logging.LoggerFactory;
import im.getsocial.sdk.internal.common.ready.ReadyQueue;
import im.getsocial.sdk.internal.common.tasks.TaskRunner;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.notifications.internal.model.PushNotificationData;
import im.getsocial.sdk.notifications.internal.pending.PendingNotificationStore;
import im.getsocial.sdk.notifications.internal.processing.NotificationProcessor;

public class MainUseCase
        extends BaseUseCase
{
    private static final Logger logger = LoggerFactory.getLogger(MainUseCase.class);

    public final void init(Identity identity, CompletionCallback callback, FailureCallback failureCallback) {
        logger.debug("MainUseCase.init(" + identity + ")");

        // In this form, failures go to the caller's failureCallback, and taskCallbacks is not
        // passed on.
        taskRunner.run(taskCallbacks ->
            new InitUseCase().init(null, identity,
                    () -> {
                        processPendingPushNotificationIfNeeded();
                        // Marked ready after the pending notification is processed and before the
                        // caller hears of success.
                        readyQueue.markReady();
                        callback.onSuccess();
                    },
                    failureCallback));
    }

    public final void init(final String userId) {
        logger.debug("MainUseCase.init(" + userId + ")");

        // This form has no caller success callback, and init failures go to the task runner's
        // callbacks.
        taskRunner.run(taskCallbacks ->
            new InitUseCase().init(userId, null,
                    () -> {
                        processPendingPushNotificationIfNeeded();
                        readyQueue.markReady();
                    },
                    taskCallbacks));
    }

    public final void runWhenReady(Runnable runnable)
    {
        readyQueue.whenReady(runnable);
    }

    @Override
    public final boolean isSdkInitialized() {
        return sdkState.isInitialized();
    }

    private void processPendingPushNotificationIfNeeded() {
        logger.debug("MainUseCase.processPendingPushNotificationIfNeeded()");

        final PushNotificationData notification;
        // A null result means nothing was stored, so the method logs and returns without
        // processing.
        if ((notification = pendingNotifications.getPending()) == null) {
            logger.debug("MainUseCase.processPendingPushNotificationIfNeeded -> No notification to process.");
            return;
        }
        logger.debug("MainUseCase.processPendingPushNotification(" + notification.cat() + ")");
        // The work of handling the notification is delegated to a new processor for each call.
        new NotificationProcessor().process(notification);
    }

    @Inject
    TaskRunner taskRunner;
    @Inject
    SdkState sdkState;
    @Inject
    ReadyQueue readyQueue;
    @Inject
    PendingNotificationStore pendingNotifications;
}
