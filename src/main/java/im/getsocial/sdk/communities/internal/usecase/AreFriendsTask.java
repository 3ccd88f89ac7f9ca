/*
 * Asks whether each given user is a friend of the current user; ids the server leaves out count
 * as not friends.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.CommunityRequestMapper;
import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.FriendStatusResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class AreFriendsTask extends BaseUseCase {
    public void execute(final UserIdList userIds, final Callback<Map<String, Boolean>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            final List<String> ids = CommunityRequestMapper.toUserIdListModel(userIds);
            final FriendStatusResponse response = getCommunication().call("areFriends", p -> {
                // The same framing as in addFriends: a header with code 11 and the count, then
                // each id as a string, duplicates included.
                p.writeListBegin((byte) 11, ids.size());
                ids.forEach(p::writeString);
            }, FriendStatusResponse::read);
            // The ids go in as a HashSet, so duplicates collapse: [a, a, b] becomes {a, b}, while
            // the request above still sent three ids. The map built from this set and the response
            // is the result.
            return CommunitiesConverter.toStatusMap(new HashSet<>(ids), response);
        }, onSuccess, onFailure);
    }
}
