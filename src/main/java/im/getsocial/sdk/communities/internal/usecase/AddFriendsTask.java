/*
 * Adds the given users to the current user's friends; the server answers with the friends count afterwards.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.CommunityRequestMapper;
import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

import java.util.List;

public final class AddFriendsTask extends BaseUseCase {
    public void execute(final UserIdList userIds, final Callback<Integer> onSuccess, final FailureCallback onFailure) {
        // Mapping the ids and the remote call both sit inside this lambda, so they happen only
        // when executeAndReturn runs it.
        executeAndReturn(() -> {
            final List<String> ids = CommunityRequestMapper.toUserIdListModel(userIds);
            return getCommunication().call("addFriends", p -> {
                // The list header comes first, with element type code 11 and the count, then one
                // string per id. The count must equal the number of strings written; an empty list
                // sends a header of 0 and no strings.
                p.writeListBegin((byte) 11, ids.size());
                // The reply is read as a single 32-bit integer.
                ids.forEach(p::writeString);
            }, p -> p.readI32());
        }, onSuccess, onFailure);
    }
}
