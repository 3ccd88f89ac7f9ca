/*
 * Creates a group from the content, with title and description filed under the SDK's current
 * language, and returns the created group.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.Group;
import im.getsocial.sdk.communities.GroupContent;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.CreateGroupRequest;
import im.getsocial.sdk.internal.api.model.SGGroup;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.internal.localization.usecase.LanguageManager;

public final class CreateGroupTask extends BaseUseCase {
    public void execute(final GroupContent content, final Callback<Group> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The language comes from a new LanguageManager on each call, read just before the
            // request is built. The request is finished before call is reached, so any exception
            // from the conversion is thrown before anything is sent.
            final CreateGroupRequest request = CommunitiesConverter.toCreateGroupRequest(content,
                    new LanguageManager().getLanguage());
            // The writer only serialises the prepared request. The reply is read as SGGroup, the
            // same type the fetch by id reads, and both pass through the same toGroup.
            return CommunitiesConverter.toGroup(getCommunication().call("createGroup",
                    p -> CreateGroupRequest.write(p, request), SGGroup::read));
        }, onSuccess, onFailure);
    }
}
