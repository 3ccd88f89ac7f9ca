/*
 * Fetches users: by id list (as a map keyed by user id), one page of a search, or the number of
 * users a search matches. The search goes out as a TopicsRequest carrying only the search term and
 * the page.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.CommunityRequestMapper;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.communities.UsersQuery;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.GetUsersResponse;
import im.getsocial.sdk.internal.api.model.TopicsRequest;
import im.getsocial.sdk.internal.api.model.SGUser;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.internal.util.ModelConverters;
import im.getsocial.sdk.users.internal.converters.UserConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GetUsersTask extends BaseUseCase {
    /**
     * The ids are written as a bare list. The reply's users are then keyed by the id each SGUser
     * carries, not by the ids that were sent.
     */
    public void execute(final UserIdList userIds, final Callback<Map<String, User>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The ids are flattened first so that their count is known for the list header.
            final List<String> ids = CommunityRequestMapper.toUserIdListModel(userIds);
            final GetUsersResponse response = getCommunication().call("getUsers", p -> {
                // The header count is ids.size() and must match the strings written next. An empty
                // id list sends a count of 0 and no strings.
                p.writeListBegin((byte) 11, ids.size());
                ids.forEach(p::writeString);
            }, GetUsersResponse::read);
            // HashMap keeps no order. If two users in the reply share an id, put keeps the later
            // one. Requested ids with no user in the reply get no key at all.
            final Map<String, User> users = new HashMap<>();
            for (final SGUser user : response.users) {
                // For example, asking for ids a and b when the reply holds only a user with id a
                // gives a map with one entry, a mapped to that user; b is absent rather than
                // mapped to null.
                users.put(user.id, UserConverter.toUser(user));
            }
            return users;
        }, onSuccess, onFailure);
    }

    /**
     * The search request is filled in by hand here, with no CommunitiesConverter method to build
     * it.
     */
    public void execute(final PagingQuery<UsersQuery> query, final Callback<PagingResult<User>> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            final TopicsRequest request = new TopicsRequest();
            // If getQuery() returns null, this line throws inside the lambda.
            request.searchTerm = query.getQuery().getSearchTerm();
            // ModelConverters.toQuery takes the whole PagingQuery and yields the pagination value
            // for the request.
            request.pagination = ModelConverters.toQuery(query);
            // The reply is read as GetUsersResponse and converted by the same toUsers the
            // followers page uses.
            return CommunitiesConverter.toUsers(getCommunication().call("findUsers",
                    p -> TopicsRequest.write(p, request), GetUsersResponse::read));
        }, onSuccess, onFailure);
    }

    public void execute(final UsersQuery query, final Callback<Integer> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            final TopicsRequest request = new TopicsRequest();
            // Only searchTerm is set. Pagination stays unset, unlike in the paged overload, so the
            // count request carries no page position.
            request.searchTerm = query.getSearchTerm();
            // The reply is one 32-bit integer, read directly and autoboxed to Integer.
            return getCommunication().call("getUsersCount", p -> TopicsRequest.write(p, request), p -> p.readI32());
        }, onSuccess, onFailure);
    }
}
