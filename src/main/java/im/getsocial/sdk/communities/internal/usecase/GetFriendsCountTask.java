/*
 * Counts the friends of the user named in the query.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.FriendsQuery;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.FriendsRequest;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class GetFriendsCountTask extends BaseUseCase {
    public void execute(final FriendsQuery query, final Callback<Integer> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // Uses toFriendsRequest, the non-paging counterpart of the conversion GetFriendsTask
            // uses, and builds the same FriendsRequest type.
            final FriendsRequest request = CommunitiesConverter.toFriendsRequest(query);
            // The count is a bare 32-bit integer read directly, autoboxed to the callback's
            // Integer with no conversion.
            return getCommunication().call("getFriendsCount", p -> FriendsRequest.write(p, request), p -> p.readI32());
        }, onSuccess, onFailure);
    }
}
