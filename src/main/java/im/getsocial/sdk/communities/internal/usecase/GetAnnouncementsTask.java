/*
 * Fetches the announcements of the entity named in the query, all at once.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.AnnouncementsQuery;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.GetActivitiesListResponse;
import im.getsocial.sdk.internal.api.model.GetAnnouncementsRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

import java.util.List;

public final class GetAnnouncementsTask extends BaseUseCase {
    public void execute(final AnnouncementsQuery query, final Callback<List<GetSocialActivity>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The query is converted to a GetAnnouncementsRequest before the call, so the writer
            // only serialises it.
            final GetAnnouncementsRequest request = CommunitiesConverter.toAnnouncementsRequest(query);
            // Unlike the paged activity fetch, the reply is a GetActivitiesListResponse and
            // becomes a plain List through toActivityList. There is no cursor or PagingResult, so
            // there is no further page to request.
            return CommunitiesConverter.toActivityList(getCommunication().call("getAnnouncements",
                    p -> GetAnnouncementsRequest.write(p, request), GetActivitiesListResponse::read));
        }, onSuccess, onFailure);
    }
}
