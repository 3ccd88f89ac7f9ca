/* Sends a notification with the given content to the target's receivers. */
package im.getsocial.sdk.notifications.internal.usecase;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.api.model.SendNotificationRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.notifications.NotificationContent;
import im.getsocial.sdk.notifications.NotificationContentFactory;
import im.getsocial.sdk.notifications.SendNotificationTarget;
import im.getsocial.sdk.notifications.internal.converters.NotificationsConverter;

public final class SendNotificationTask extends BaseUseCase {
    /**
     * This completes without a value, because the reply body is read as null and the block returns
     * nothing.
     */
    public void execute(final NotificationContent content, final SendNotificationTarget target, final CompletionCallback onSuccess,
                        final FailureCallback onFailure) {
        executeAndComplete(() -> {
            // The content passes through two steps: NotificationContentFactory reduces the public
            // content to its plain data form, then NotificationsConverter combines that data with
            // the target into the wire request.
            final SendNotificationRequest request = NotificationsConverter.toRequest(NotificationContentFactory.toContentData(content), target);
            // The reply is discarded by reading it as null, which fits executeAndComplete, since
            // that takes a block with no result.
            getCommunication().call("sendNotification", p -> SendNotificationRequest.write(p, request), p -> null);
        }, onSuccess, onFailure);
    }
}
