/*
 * Fetches the tags matching the query's search term, optionally within one entity.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.TagsQuery;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.StringListResponse;
import im.getsocial.sdk.internal.api.model.TagsRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

import java.util.List;

public final class GetTagsTask extends BaseUseCase {
    public void execute(final TagsQuery query, final Callback<List<String>> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The query is converted to a TagsRequest before the call, so the writer only
            // serialises it.
            final TagsRequest request = CommunitiesConverter.toTagsRequest(query);
            // The reply is a StringListResponse, and toStringList turns it into a plain List of
            // tags, with no paging or cursor.
            return CommunitiesConverter.toStringList(getCommunication().call("getTags",
                    p -> TagsRequest.write(p, request), StringListResponse::read));
        }, onSuccess, onFailure);
    }
}
