/*
 * Fetches one page of groups matching the query, or the number of groups it matches.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.Group;
import im.getsocial.sdk.communities.GroupsQuery;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.GetGroupsResponse;
import im.getsocial.sdk.internal.api.model.GroupsRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

/**
 * Both overloads build a GroupsRequest. The PagingQuery overload calls getGroups for one page, and
 * the GroupsQuery overload calls getGroupsCount for a number.
 */
public final class GetGroupsTask extends BaseUseCase {
    public void execute(final PagingQuery<GroupsQuery> query, final Callback<PagingResult<Group>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // Built from the whole PagingQuery, while the count overload builds the request from
            // the GroupsQuery alone.
            final GroupsRequest request = CommunitiesConverter.toGroupsPagingRequest(query);
            // The reply is read as GetGroupsResponse and converted by toGroups into a PagingResult
            // of Group.
            return CommunitiesConverter.toGroups(getCommunication().call("getGroups",
                    p -> GroupsRequest.write(p, request), GetGroupsResponse::read));
        }, onSuccess, onFailure);
    }

    public void execute(final GroupsQuery query, final Callback<Integer> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The count uses the same GroupsRequest type without the PagingQuery, so the same
            // filter serves both overloads.
            final GroupsRequest request = CommunitiesConverter.toGroupsRequest(query);
            // The reply is a single 32-bit integer read directly and autoboxed to Integer, with no
            // converter.
            return getCommunication().call("getGroupsCount", p -> GroupsRequest.write(p, request), p -> p.readI32());
        }, onSuccess, onFailure);
    }
}
