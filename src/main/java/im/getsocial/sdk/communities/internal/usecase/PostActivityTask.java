/*
 * Posts new content to the target feed, with the content filed under the SDK's current language,
 * and returns the created activity.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.CreateActivityRequest;
import im.getsocial.sdk.internal.api.model.GetActivityResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.internal.localization.usecase.LanguageManager;

public final class PostActivityTask extends BaseUseCase {
    public void execute(final ActivityContent content, final PostActivityTarget target,
                        final Callback<GetSocialActivity> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> {
            // The language is read from a new LanguageManager on each call and goes into the
            // request along with the content and the target.
            final CreateActivityRequest request = CommunitiesConverter.toCreateActivityRequest(content, target,
                    new LanguageManager().getLanguage());
            // The created activity is read as GetActivityResponse, the same reply type the fetch
            // by id reads, and converted by the same toActivity.
            return CommunitiesConverter.toActivity(getCommunication().call("postActivity",
                    p -> CreateActivityRequest.write(p, request), GetActivityResponse::read));
        }, onSuccess, onFailure);
    }
}
