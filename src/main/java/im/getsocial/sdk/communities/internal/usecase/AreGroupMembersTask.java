/*
 * Asks for the membership of each given user in a group, keyed by user id.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.CommunityRequestMapper;
import im.getsocial.sdk.communities.Membership;
import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.GroupMemberships;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

import java.util.List;
import java.util.Map;

public final class AreGroupMembersTask extends BaseUseCase {
    /**
     * Flattens the user ids to a plain list, writes the group id and then that list, reads the
     * reply as GroupMemberships, and converts it with CommunitiesConverter into the membership
     * map.
     */
    public void execute(final String groupId, final UserIdList userIds, final Callback<Map<String, Membership>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The ids are flattened before the writer runs, so the list size is known in advance
            // for the list header.
            final List<String> ids = CommunityRequestMapper.toUserIdListModel(userIds);
            return CommunitiesConverter.toMemberships(getCommunication().call("areGroupMembers", p -> {
                // Order matters here: the group id goes out first and the list of user ids after
                // it, because the writer sends fields in the order it writes them.
                p.writeString(groupId);
                // The count in the header is ids.size() and must equal the number of strings
                // written next. An empty UserIdList gives a header of 0 followed by no strings.
                p.writeListBegin((byte) 11, ids.size());
                ids.forEach(p::writeString);
            }, GroupMemberships::read));
        }, onSuccess, onFailure);
    }
}
