/*
 * Replaces the data of an existing group, with title and description filed under the SDK's
 * current language, and returns the updated group.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.Group;
import im.getsocial.sdk.communities.GroupContent;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.UpdateGroupRequest;
import im.getsocial.sdk.internal.api.model.UpdateGroupResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.internal.localization.usecase.LanguageManager;

/**
 * Holds no fields, so each call is independent of the ones before it.
 */
public final class UpdateGroupTask extends BaseUseCase {
    public void execute(final String groupId, final GroupContent content, final Callback<Group> onSuccess,
                        final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // A new LanguageManager is built per call and asked for the language at that moment,
            // so an update right after a language change uses the new one.
            final UpdateGroupRequest request = CommunitiesConverter.toUpdateGroupRequest(groupId, content,
                    new LanguageManager().getLanguage());
            // Only the response's group field is converted; anything else in UpdateGroupResponse
            // is dropped, and the converted group is the value passed on with onSuccess.
            return CommunitiesConverter.toGroup(getCommunication().call("updateGroup",
                    p -> UpdateGroupRequest.write(p, request), UpdateGroupResponse::read).group);
        }, onSuccess, onFailure);
    }
}
