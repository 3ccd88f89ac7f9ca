/*
 * Fetches one page of topics matching the query, or the number of topics it matches.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.Topic;
import im.getsocial.sdk.communities.TopicsQuery;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.GetTopicsResponse;
import im.getsocial.sdk.internal.api.model.TopicsRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

/**
 * Both overloads build a TopicsRequest. The PagingQuery overload calls getTopics for one page, and
 * the TopicsQuery overload calls getTopicsCount for a number.
 */
public final class GetTopicsTask extends BaseUseCase {
    public void execute(final PagingQuery<TopicsQuery> query, final Callback<PagingResult<Topic>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // Built from the whole PagingQuery, while the count overload builds it from the
            // TopicsQuery alone through toTopicsRequest.
            final TopicsRequest request = CommunitiesConverter.toTopicsPagingRequest(query);
            // The reply is read as GetTopicsResponse and converted by toTopics into a PagingResult
            // of Topic.
            return CommunitiesConverter.toTopics(getCommunication().call("getTopics",
                    p -> TopicsRequest.write(p, request), GetTopicsResponse::read));
        }, onSuccess, onFailure);
    }

    public void execute(final TopicsQuery query, final Callback<Integer> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The count shares the TopicsRequest type with the paged fetch but is built without
            // the PagingQuery.
            final TopicsRequest request = CommunitiesConverter.toTopicsRequest(query);
            // The reply is a single 32-bit integer read straight off the protocol and autoboxed to
            // Integer.
            return getCommunication().call("getTopicsCount", p -> TopicsRequest.write(p, request), p -> p.readI32());
        }, onSuccess, onFailure);
    }
}
