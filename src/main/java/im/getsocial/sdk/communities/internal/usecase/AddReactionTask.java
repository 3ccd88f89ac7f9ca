/*
 * Adds the current user's reaction to an activity. The server answers with the activity afterwards, which is read and dropped since the
 * caller only hears of completion.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.api.model.GetReactionActivityResponse;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class AddReactionTask extends BaseUseCase {
    public void execute(final String activityId, final String reaction, final CompletionCallback onSuccess,
                        final FailureCallback onFailure) {
        executeAndComplete(() -> getCommunication().call("addReaction", p -> {
            p.writeString(activityId);
            p.writeString(reaction);
        }, GetReactionActivityResponse::read), onSuccess, onFailure);
    }
}
