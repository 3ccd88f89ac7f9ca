/*
 * Removes the given users from a group.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.RemoveGroupMembersQuery;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.RemoveGroupMembersRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

/**
 * Holds no fields, so one instance can serve any number of removals, each building its own
 * request.
 */
public final class RemoveGroupMembersTask extends BaseUseCase {
    public void execute(final RemoveGroupMembersQuery query, final CompletionCallback onSuccess,
                        final FailureCallback onFailure) {
        executeAndComplete(() -> {
            // Conversion runs inside the block handed to executeAndComplete, together with the
            // server call, not before it.
            final RemoveGroupMembersRequest request = CommunitiesConverter.toRemoveGroupMembersRequest(query);
            // The reader returns null without reading anything, so the caller is told only of
            // completion or failure.
            getCommunication().call("removeGroupMembers", p -> RemoveGroupMembersRequest.write(p, request), p -> null);
        }, onSuccess, onFailure);
    }
}
