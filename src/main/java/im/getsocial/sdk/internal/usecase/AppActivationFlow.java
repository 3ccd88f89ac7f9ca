package im.getsocial.sdk.internal.usecase;

import im.getsocial.sdk.internal.Outcome;
import im.getsocial.sdk.internal.common.AppInfo;
import im.getsocial.sdk.internal.common.SdkState;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.shared.app.config.ActivationConfig;

/** Lets an activation go on only for the app the SDK is initialized for. */
final class AppActivationFlow {
    Outcome prepare(final ActivationConfig config) {
        final boolean ready = Injector.get(SdkState.class).isInitialized()
                && config.getAppId() != null && config.getAppId().equals(Injector.get(AppInfo.class).getAppId());
        return ready ? Outcome.success() : Outcome.failure();
    }
}
