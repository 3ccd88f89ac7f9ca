/*
 * Removes the activities whose ids the query lists.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.RemoveActivitiesQuery;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

import java.util.List;

public final class RemoveActivitiesTask extends BaseUseCase {
    public void execute(final RemoveActivitiesQuery query, final CompletionCallback onSuccess, final FailureCallback onFailure) {
        // executeAndComplete is used instead of executeAndReturn because there is no result, and
        // the CompletionCallback takes no value.
        executeAndComplete(() -> {
            // The ids are taken as the query gives them, with no mapping step, unlike the tasks
            // that take a UserIdList.
            final List<String> ids = query.getIds();
            getCommunication().call("removeActivities", p -> {
                // The header count is ids.size() and must equal the number of strings written
                // next. An empty id list sends a count of 0 and no strings.
                p.writeListBegin((byte) 11, ids.size());
                // The reader p -> null ignores any reply body, so only whether the call succeeds
                // or fails matters.
                ids.forEach(p::writeString);
            }, p -> null);
        }, onSuccess, onFailure);
    }
}
