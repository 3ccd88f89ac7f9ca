/*
 * The stub server's core methods: init (the stored user with its password, the owner of an
 * identity, or a new user), switchUser, resetUser, the current user's details and identities, and
 * the analytics events the SDK sends.
 */
package im.getsocial.stub;

import im.getsocial.sdk.internal.api.model.AnalyticsEvent;
import im.getsocial.sdk.internal.api.model.IdentityInfo;
import im.getsocial.sdk.internal.api.model.InitRequest;
import im.getsocial.sdk.internal.api.model.InitResponse;
import im.getsocial.sdk.internal.api.model.UpdateUserRequest;
import im.getsocial.sdk.internal.api.model.SGUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CoreMethods {
    static final List<String> SESSION_OPENERS = Arrays.asList("init");
    /** Every analytics event received, in order. */
    public static final List<AnalyticsEvent> EVENTS = new ArrayList<>();

    private CoreMethods() {
    }

    static void register(final StubServer server) {
        server.on("init", call -> openSession(call, true));
        server.on("switchUser", call -> openSession(call, false));
        server.on("resetUser", call -> openSession(call, false));
        server.on("getCurrentUser", call -> SGUser.write(call.out, call.user.toWire()));
        server.on("updateUser", call -> {
            final UpdateUserRequest request = UpdateUserRequest.read(call.in);
            if (request.displayName != null) {
                call.user.displayName = request.displayName;
            }
            if (request.avatarUrl != null) {
                call.user.avatarUrl = request.avatarUrl;
            }
            if (request.publicProperties != null) {
                call.user.publicProperties.putAll(request.publicProperties);
            }
            if (request.privateProperties != null) {
                call.user.privateProperties.putAll(request.privateProperties);
            }
            SGUser.write(call.out, call.user.toWire());
        });
        server.on("addIdentity", call -> {
            final IdentityInfo identity = IdentityInfo.read(call.in);
            final StubState.UserData owner = call.state.findByIdentity(call.user.appId, identity.providerId, identity.providerUserId);
            final boolean conflict = owner != null && owner != call.user;
            if (!conflict) {
                call.user.identities.put(identity.providerId, identity.providerUserId);
            }
            call.out.writeBool(conflict);
            SGUser.write(call.out, (conflict ? owner : call.user).toWire());
        });
        server.on("removeIdentity", call -> {
            final String providerId = call.in.readString();
            if (call.user.identities.remove(providerId) == null) {
                throw new StubServer.Failure(StubServer.ILLEGAL_ARGUMENT, "No identity of provider " + providerId);
            }
            SGUser.write(call.out, call.user.toWire());
        });
        server.on("trackAnalyticsEvents", call -> {
            synchronized (EVENTS) {
                EVENTS.addAll(AnalyticsEvent.readList(call.in));
            }
        });
    }

    /** Opens a session for the stored user when keepUser and the password matches, else the identity's owner, else a new user. */
    private static void openSession(final StubServer.Call call, final boolean keepUser) {
        final InitRequest request = InitRequest.read(call.in);
        final String appId = call.user != null ? call.user.appId : request.appId;
        final String appName = call.state.apps.get(appId);
        if (appName == null) {
            throw new StubServer.Failure(StubServer.ILLEGAL_ARGUMENT, "Unknown app " + appId);
        }
        StubState.UserData user = null;
        if (request.identity != null) {
            user = call.state.findByIdentity(appId, request.identity.providerId, request.identity.providerUserId);
            if (user == null) {
                user = call.state.newUser(appId);
                user.identities.put(request.identity.providerId, request.identity.providerUserId);
            }
        } else if (keepUser && request.userId != null) {
            user = call.state.users.get(request.userId);
            if (user == null || !user.password.equals(request.password)) {
                throw new StubServer.Failure(301, "Wrong user id or password");
            }
        }
        if (user == null) {
            user = call.state.newUser(appId);
        }
        final InitResponse response = new InitResponse();
        response.sessionToken = call.state.openSession(user);
        response.user = user.toWire();
        response.password = user.password;
        response.appName = appName;
        response.testDevice = Boolean.TRUE.equals(call.state.testDevices.get(request.deviceId));
        InitResponse.write(call.out, response);
    }
}
