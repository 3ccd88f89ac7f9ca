/*
 * Fetches one page of the members of the group in the query, filtered by status and role.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.GroupMember;
import im.getsocial.sdk.communities.MembersQuery;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.GetGroupMembersResponse;
import im.getsocial.sdk.internal.api.model.GetMembersRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class GetGroupMembersTask extends BaseUseCase {
    public void execute(final PagingQuery<MembersQuery> query, final Callback<PagingResult<GroupMember>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The member filter and the page position both come from the PagingQuery and end up in
            // a single GetMembersRequest.
            final GetMembersRequest request = CommunitiesConverter.toMembersPagingRequest(query);
            // The reply is read as GetGroupMembersResponse, and toGroupMembersPage turns it into a
            // PagingResult of GroupMember, which differs from the plain User pages of the friends
            // and followers tasks.
            return CommunitiesConverter.toGroupMembersPage(getCommunication().call("getGroupMembers",
                    p -> GetMembersRequest.write(p, request), GetGroupMembersResponse::read));
        }, onSuccess, onFailure);
    }
}
