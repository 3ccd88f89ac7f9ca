/*
 * A user as the server describes one: id, display name, avatar, identities by provider and public
 * properties. The full record behind author tables, friend and member lists.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class SGUser {
    public String id;
    public String displayName;
    public String avatarUrl;
    public Map<String, String> identities;
    public Map<String, String> publicProperties;

    private static final Wire.Record<SGUser> RECORD = new Wire.Record<SGUser>()
            .field(1, Wire.STRING, s -> s.id, (s, v) -> s.id = v)
            .field(2, Wire.STRING, s -> s.displayName, (s, v) -> s.displayName = v)
            .field(3, Wire.STRING, s -> s.avatarUrl, (s, v) -> s.avatarUrl = v)
            .field(4, Wire.STRING_MAP, s -> s.identities, (s, v) -> s.identities = v)
            .field(5, Wire.STRING_MAP, s -> s.publicProperties, (s, v) -> s.publicProperties = v);

    public static void write(final BinaryProtocol p, final SGUser s) {
        RECORD.write(p, s);
    }

    public static SGUser read(final BinaryProtocol p) {
        return RECORD.read(p, new SGUser());
    }
}
