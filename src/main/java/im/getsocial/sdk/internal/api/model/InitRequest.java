/*
 * Opens a session: the app, the stored user's id and password (none for a new user), the device,
 * the language, and an identity to log in with where one is given.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class InitRequest {
    public String appId;
    public String userId;
    public String password;
    public String deviceId;
    public String language;
    public IdentityInfo identity;

    private static final Wire.Record<InitRequest> RECORD = new Wire.Record<InitRequest>()
            .field(1, Wire.STRING, s -> s.appId, (s, v) -> s.appId = v)
            .field(2, Wire.STRING, s -> s.userId, (s, v) -> s.userId = v)
            .field(3, Wire.STRING, s -> s.password, (s, v) -> s.password = v)
            .field(4, Wire.STRING, s -> s.deviceId, (s, v) -> s.deviceId = v)
            .field(5, Wire.STRING, s -> s.language, (s, v) -> s.language = v)
            .field(6, IdentityInfo.TYPE, s -> s.identity, (s, v) -> s.identity = v);

    public static void write(final BinaryProtocol p, final InitRequest s) {
        RECORD.write(p, s);
    }

    public static InitRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new InitRequest());
    }
}
