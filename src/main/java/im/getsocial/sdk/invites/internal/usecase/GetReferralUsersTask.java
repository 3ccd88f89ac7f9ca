/*
 * One page of the users the current user referred ("getReferredUsers") or of those who referred
 * the current user ("getReferrerUsers"), optionally only for one referral event.
 */
package im.getsocial.sdk.invites.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.internal.api.model.SGReferredUser;
import im.getsocial.sdk.internal.api.model.ReferredUsersRequest;
import im.getsocial.sdk.internal.api.model.ReferredUsersResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.internal.util.ModelConverters;
import im.getsocial.sdk.invites.ReferralUsersQuery;
import im.getsocial.sdk.invites.ReferredUser;
import im.getsocial.sdk.users.internal.converters.UserConverter;

public final class GetReferralUsersTask extends BaseUseCase {
    /**
     * The referrers flag picks the method: true lists who referred the current user
     * ("getReferrerUsers"), and false lists whom the current user referred ("getReferredUsers").
     */
    public void execute(final PagingQuery<ReferralUsersQuery> query, final boolean referrers,
                        final Callback<PagingResult<ReferredUser>> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            final ReferredUsersRequest request = new ReferredUsersRequest();
            // A paging query with no ReferralUsersQuery sends a null event name, so no single
            // referral event is picked.
            request.eventName = query.getQuery() == null ? null : query.getQuery().getEventName();
            // The limit and cursor of the paging query go into the request through
            // ModelConverters.toQuery.
            request.pagination = ModelConverters.toQuery(query);
            final ReferredUsersResponse response = getCommunication().call(referrers ? "getReferrerUsers" : "getReferredUsers",
                    p -> ReferredUsersRequest.write(p, request), ReferredUsersResponse::read);
            // The response's nextCursor goes into the result, so the caller can ask for the next
            // page. Each user is converted with toReferredUser.
            return ModelConverters.toPagingResult(response.users, response.nextCursor, GetReferralUsersTask::toReferredUser);
        }, onSuccess, onFailure);
    }

    /**
     * The user is converted to the public model, and the event date to a long through
     * ModelConverters.toLong. The event name and the event data are kept as they came.
     */
    private static ReferredUser toReferredUser(final SGReferredUser user) {
        return new ReferredUser(UserConverter.toUser(user.user), user.event, ModelConverters.toLong(user.eventDate), user.eventData);
    }
}
