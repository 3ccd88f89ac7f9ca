/*
 * Adds group members or changes their role or status, and returns the members afterwards.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.GroupMember;
import im.getsocial.sdk.communities.UpdateGroupMembersQuery;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.UpdateGroupMembersRequest;
import im.getsocial.sdk.internal.api.model.UpdateGroupMembersResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

import java.util.List;

/**
 * Holds no state, so every execute builds its own request from its own query.
 */
public final class UpdateGroupMembersTask extends BaseUseCase {
    public void execute(final UpdateGroupMembersQuery query, final Callback<List<GroupMember>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // All of the query is carried into the request by the converter; this class adds
            // nothing and checks nothing.
            final UpdateGroupMembersRequest request = CommunitiesConverter.toUpdateGroupMembersRequest(query);
            // The answer is read whole as UpdateGroupMembersResponse, then converted to a list of
            // GroupMember, which is the value passed on with onSuccess.
            return CommunitiesConverter.toGroupMembers(getCommunication().call("updateGroupMembers",
                    p -> UpdateGroupMembersRequest.write(p, request), UpdateGroupMembersResponse::read));
        }, onSuccess, onFailure);
    }
}
