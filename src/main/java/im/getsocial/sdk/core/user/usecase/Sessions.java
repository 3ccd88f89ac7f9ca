/*
 * Opens a session on the server (init, switch, reset) and makes what it answers current: the
 * session token, the stored user id and password, the app's details and the current user.
 */
package im.getsocial.sdk.core.user.usecase;

import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.internal.api.model.IdentityInfo;
import im.getsocial.sdk.internal.api.model.InitRequest;
import im.getsocial.sdk.internal.api.model.InitResponse;
import im.getsocial.sdk.internal.common.AppInfo;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.common.storage.LocalStorage;
import im.getsocial.sdk.internal.communication.Communication;
import im.getsocial.sdk.internal.device.DeviceInfo;
import im.getsocial.sdk.internal.localization.usecase.LanguageManager;
import im.getsocial.sdk.usermanagement.internal.repository.UserRepository;
import im.getsocial.sdk.users.internal.converters.UserConverter;

/**
 * Has only static members, and the private constructor keeps it from being instantiated.
 */
public final class Sessions {
    private Sessions() {
    }

    /** Opens a session for the stored user (or a new one when keepUser is false), or the identity's owner. */
    public static void open(final String method, final Identity identity, final boolean keepUser) {
        final LocalStorage storage = Injector.get(LocalStorage.class);
        final InitRequest request = new InitRequest();
        request.appId = Injector.get(AppInfo.class).getAppId();
        // With keepUser false, as switchUser passes, the stored id and password are not sent at
        // all.
        if (keepUser) {
            request.userId = storage.getString("user_id");
            request.password = storage.getString("user_password");
        }
        request.deviceId = new DeviceInfo().getIdentifier();
        request.language = new LanguageManager().getLanguage();
        // A null identity gives a null IdentityInfo, so that request field stays unset.
        request.identity = toIdentityInfo(identity);
        final Communication communication = Injector.get(Communication.class);
        // Nothing local changes before this call returns, so a call that throws leaves the token,
        // stored credentials, app details and current user as they were.
        final InitResponse response = communication.call(method, p -> InitRequest.write(p, request), InitResponse::read);
        communication.setSessionToken(response.sessionToken);
        // Stored under the same keys read above, so the next open with keepUser true sends this
        // user's id and password back.
        storage.put("user_id", response.user.id);
        storage.put("user_password", response.password);
        Injector.get(AppInfo.class).setApplication(response.appName, response.appIconUrl);
        // Boolean.TRUE.equals treats a missing flag as false.
        new DeviceInfo().setTestDevice(Boolean.TRUE.equals(response.testDevice));
        // The user is replaced last, after the token and credentials, with the user record from
        // the same answer whose id was just stored.
        Injector.get(UserRepository.class).setUser(new CurrentUser(UserConverter.toUser(response.user)));
    }

    public static IdentityInfo toIdentityInfo(final Identity identity) {
        // Null in gives null out; otherwise the three identity fields are copied one to one.
        if (identity == null) {
            return null;
        }
        final IdentityInfo info = new IdentityInfo();
        info.providerId = identity.getProviderId();
        info.providerUserId = identity.getProviderUserId();
        info.accessToken = identity.getAccessToken();
        return info;
    }
}
