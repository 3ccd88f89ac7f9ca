/*
 * The stub server's shared state: apps, users with their identities and passwords, and open
 * sessions. Each feature's methods keep their own state beside it.
 */
package im.getsocial.stub;

import im.getsocial.sdk.internal.api.model.SGUser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class StubState {
    public static final class UserData {
        public final String id;
        public final String appId;
        public String password;
        public String displayName;
        public String avatarUrl;
        public final Map<String, String> identities = new HashMap<>();
        public final Map<String, String> publicProperties = new HashMap<>();
        public final Map<String, String> privateProperties = new HashMap<>();

        UserData(final String id, final String appId) {
            this.id = id;
            this.appId = appId;
        }

        public SGUser toWire() {
            final SGUser user = new SGUser();
            user.id = id;
            user.displayName = displayName;
            user.avatarUrl = avatarUrl;
            user.identities = new HashMap<>(identities);
            user.publicProperties = new HashMap<>(publicProperties);
            return user;
        }
    }

    public final Map<String, String> apps = new HashMap<>();
    public final Map<String, UserData> users = new LinkedHashMap<>();
    public final Map<String, UserData> sessions = new HashMap<>();
    public final Map<String, Boolean> testDevices = new HashMap<>();
    private int nextUser = 1;

    public void addApp(final String appId, final String name) {
        apps.put(appId, name);
    }

    public UserData newUser(final String appId) {
        final UserData user = new UserData(String.valueOf(nextUser), appId);
        user.displayName = "User " + nextUser++;
        user.password = UUID.randomUUID().toString();
        users.put(user.id, user);
        return user;
    }

    public UserData user(final String id) {
        final UserData user = users.get(id);
        if (user == null) {
            throw new StubServer.Failure(StubServer.ILLEGAL_ARGUMENT, "No user with id " + id);
        }
        return user;
    }

    public UserData findByIdentity(final String appId, final String providerId, final String providerUserId) {
        for (UserData user : users.values()) {
            if (user.appId.equals(appId) && providerUserId != null && providerUserId.equals(user.identities.get(providerId))) {
                return user;
            }
        }
        return null;
    }

    public String openSession(final UserData user) {
        final String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }
}
