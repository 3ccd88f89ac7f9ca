/*
 * Fetches one group by its id.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.Group;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.SGGroup;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class GetGroupTask extends BaseUseCase {
    public void execute(final String id, final Callback<Group> onSuccess, final FailureCallback onFailure) {
        // The id is written as a bare string. The reply is the same SGGroup that group creation
        // reads, converted by the same toGroup.
        executeAndReturn(() -> CommunitiesConverter.toGroup(getCommunication().call("getGroup",
                p -> p.writeString(id), SGGroup::read)), onSuccess, onFailure);
    }
}
