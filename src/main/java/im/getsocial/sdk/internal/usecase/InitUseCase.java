/*
 * Initializes the SDK for an app: the app id given, else the manifest's; the stored user, or the
 * identity's owner where an identity is given. Success and failure are told on the main thread.
 */
package im.getsocial.sdk.internal.usecase;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.core.user.usecase.Sessions;
import im.getsocial.sdk.internal.common.AppInfo;
import im.getsocial.sdk.internal.common.SdkState;
import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.communication.ApiException;
import im.getsocial.sdk.internal.threading.executor.MainThreadExecutor;

final class InitUseCase {
    @Inject
    AppInfo appInfo;
    @Inject
    SdkState sdkState;
    @Inject
    MainThreadExecutor mainThread;

    InitUseCase() {
        Injector.inject(this);
    }

    void init(final String appId, final Identity identity, final CompletionCallback onSuccess, final FailureCallback onFailure) {
        if (appId != null) {
            appInfo.setAppId(appId);
        }
        if (appInfo.getAppId() == null) {
            mainThread.execute(() -> onFailure.onFailure(new GetSocialError(ErrorCode.SDK_INITIALIZATION_FAILED, "No app id is set")));
            return;
        }
        sdkState.setStatus(SdkState.Status.INITIALIZING);
        try {
            Sessions.open("init", identity, identity == null);
            sdkState.setStatus(SdkState.Status.INITIALIZED);
            mainThread.execute(onSuccess::onSuccess);
        } catch (ApiException e) {
            sdkState.setStatus(SdkState.Status.NOT_INITIALIZED);
            mainThread.execute(() -> onFailure.onFailure(e.getError()));
        }
    }
}
