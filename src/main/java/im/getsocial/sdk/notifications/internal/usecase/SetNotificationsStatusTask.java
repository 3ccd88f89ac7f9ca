/* Sets the status (e.g. "read") of the given notifications of the current user. */
package im.getsocial.sdk.notifications.internal.usecase;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.api.model.SetNotificationsStatusRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

import java.util.List;

public final class SetNotificationsStatusTask extends BaseUseCase {
    /**
     * The status and the id list are put into the request as given, with no checks here, so an
     * empty or null list is passed on unchanged.
     */
    public void execute(final String status, final List<String> notificationIds, final CompletionCallback onSuccess,
                        final FailureCallback onFailure) {
        executeAndComplete(() -> {
            final SetNotificationsStatusRequest request = new SetNotificationsStatusRequest();
            request.status = status;
            // Only a reference is assigned, so the request holds the caller's own list and any
            // change made to it before the write is what gets sent.
            request.ids = notificationIds;
            getCommunication().call("setNotificationsStatus", p -> SetNotificationsStatusRequest.write(p, request), p -> null);
        }, onSuccess, onFailure);
    }
}
