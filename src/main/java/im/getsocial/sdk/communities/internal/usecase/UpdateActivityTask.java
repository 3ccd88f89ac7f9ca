/*
 * Replaces the content of an activity and returns the updated activity. The request is the
 * converter's comment request, which holds exactly the activity id, content by language and
 * properties.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.CreateCommentRequest;
import im.getsocial.sdk.internal.api.model.GetActivityResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.internal.localization.usecase.LanguageManager;

public final class UpdateActivityTask extends BaseUseCase {
    public void execute(final ActivityContent content, final String activityId,
                        final Callback<GetSocialActivity> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            final CreateCommentRequest request = CommunitiesConverter.toCreateCommentRequest(content, activityId,
                    new LanguageManager().getLanguage());
            return CommunitiesConverter.toActivity(getCommunication().call("updateActivity",
                    p -> CreateCommentRequest.write(p, request), GetActivityResponse::read));
        }, onSuccess, onFailure);
    }
}
