/* Turns push notifications for the current user on this device on or off. */
package im.getsocial.sdk.notifications.internal.usecase;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class SetPushNotificationsEnabledTask extends BaseUseCase {
    public void execute(final boolean enabled, final CompletionCallback onSuccess, final FailureCallback onFailure) {
        executeAndComplete(() -> getCommunication().call("setPushNotificationsEnabled", p -> p.writeBool(enabled), p -> null),
                onSuccess, onFailure);
    }
}
