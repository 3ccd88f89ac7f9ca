/* Tells whether push notifications are on for the current user on this device. */
package im.getsocial.sdk.notifications.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class ArePushNotificationsEnabledTask extends BaseUseCase {
    public void execute(final Callback<Boolean> onSuccess, final FailureCallback onFailure) {
        executeAndReturn(() -> getCommunication().call("arePushNotificationsEnabled", null, p -> p.readBool()), onSuccess, onFailure);
    }
}
