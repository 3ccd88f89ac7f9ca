/*
 * Fetches one page of activities matching the query.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.GetActivitiesRequest;
import im.getsocial.sdk.internal.api.model.GetActivitiesResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class GetActivitiesTask extends BaseUseCase {
    /**
     * The page position and the activity filter arrive together in one PagingQuery, and both feed
     * the single request built below.
     */
    public void execute(final PagingQuery<ActivitiesQuery> query, final Callback<PagingResult<GetSocialActivity>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The request is built from the whole PagingQuery, outside the writer lambda, so the
            // writer only serialises a finished object.
            final GetActivitiesRequest request = CommunitiesConverter.toActivitiesRequest(query);
            // Each execute makes one getActivities call and yields one PagingResult. The next page
            // needs another execute with a new PagingQuery.
            return CommunitiesConverter.toActivities(getCommunication().call("getActivities",
                    p -> GetActivitiesRequest.write(p, request), GetActivitiesResponse::read));
        }, onSuccess, onFailure);
    }
}
