/* The session that init, switch and reset open: token, the user and password, and the app. */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class InitResponse {
    public String sessionToken;
    public SGUser user;
    public String password;
    public String appName;
    public String appIconUrl;
    public Boolean testDevice;

    /**
     * Field 2 nests a whole SGUser through that class's own read and write, and field 6 is the
     * only boolean here. All six fields are boxed or reference types, so each starts null on a
     * fresh instance.
     */
    private static final Wire.Record<InitResponse> RECORD = new Wire.Record<InitResponse>()
            .field(1, Wire.STRING, s -> s.sessionToken, (s, v) -> s.sessionToken = v)
            .field(2, Wire.record(SGUser::read, SGUser::write), s -> s.user, (s, v) -> s.user = v)
            .field(3, Wire.STRING, s -> s.password, (s, v) -> s.password = v)
            .field(4, Wire.STRING, s -> s.appName, (s, v) -> s.appName = v)
            .field(5, Wire.STRING, s -> s.appIconUrl, (s, v) -> s.appIconUrl = v)
            .field(6, Wire.BOOL, s -> s.testDevice, (s, v) -> s.testDevice = v);

    public static void write(final BinaryProtocol p, final InitResponse s) {
        RECORD.write(p, s);
    }

    /**
     * Each call hands a new InitResponse to the record, so nothing is kept from an earlier read.
     * Any field the record never sets keeps null.
     */
    public static InitResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new InitResponse());
    }
}
