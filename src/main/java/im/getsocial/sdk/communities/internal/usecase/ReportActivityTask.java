/*
 * Reports an activity: its id, the reason's ordinal and an optional description (sent as "" when
 * absent).
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.ReportingReason;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.internal.util.ModelConverters;

public final class ReportActivityTask extends BaseUseCase {
    public void execute(final String activityId, final ReportingReason reason, final String description,
                        final CompletionCallback onSuccess, final FailureCallback onFailure) {
        // The three parameters are written by position in this order: id, reason, description.
        executeAndComplete(() -> getCommunication().call("reportActivity", p -> {
            p.writeString(activityId);
            // The reason is sent as its enum ordinal, so reordering or inserting ReportingReason
            // constants changes what the server receives; a null reason throws here.
            p.writeI32(reason.ordinal());
            p.writeString(ModelConverters.emptyIfNull(description));
        }, p -> null), onSuccess, onFailure);
    }
}
