/* Fetches one page of the current user's notifications that match the query. */
package im.getsocial.sdk.notifications.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.internal.api.model.GetNotificationsRequest;
import im.getsocial.sdk.internal.api.model.GetNotificationsResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationsQuery;
import im.getsocial.sdk.notifications.internal.converters.NotificationsConverter;

public final class GetNotificationsTask extends BaseUseCase {
    /**
     * The lambda returns a converted page of public notifications, which is the type onSuccess is
     * declared to receive.
     */
    public void execute(final PagingQuery<NotificationsQuery> query, final Callback<PagingResult<Notification>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // Here toRequest is given the whole PagingQuery, not the bare NotificationsQuery that
            // the count task passes.
            final GetNotificationsRequest request = NotificationsConverter.toRequest(query);
            // The reply is first decoded as a GetNotificationsResponse wire object, and only then
            // mapped to public Notification objects by NotificationsConverter.toNotifications.
            return NotificationsConverter.toNotifications(getCommunication().call("getNotifications",
                    p -> GetNotificationsRequest.write(p, request), GetNotificationsResponse::read));
        }, onSuccess, onFailure);
    }
}
