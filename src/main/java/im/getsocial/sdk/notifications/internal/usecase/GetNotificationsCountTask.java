/* Counts the current user's notifications that match the query. */
package im.getsocial.sdk.notifications.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.api.model.GetNotificationsRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.notifications.NotificationsQuery;
import im.getsocial.sdk.notifications.internal.converters.NotificationsConverter;

public final class GetNotificationsCountTask extends BaseUseCase {
    /**
     * The count comes back as one 32-bit integer read from the reply, and that integer is what the
     * lambda returns toward onSuccess.
     */
    public void execute(final NotificationsQuery query, final Callback<Integer> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The query is converted inside the lambda, so it is only read when executeAndReturn
            // runs the lambda, not when execute is called.
            final GetNotificationsRequest request = NotificationsConverter.toRequest(query);
            return getCommunication().call("getNotificationsCount", p -> GetNotificationsRequest.write(p, request), p -> p.readI32());
        }, onSuccess, onFailure);
    }
}
