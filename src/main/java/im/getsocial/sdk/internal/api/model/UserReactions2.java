/*
 * The reactions one user left on an activity.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class UserReactions2 {
    public ApiUserReference user;
    public List<String> reactions;

    private static final Wire.Record<UserReactions2> RECORD = new Wire.Record<UserReactions2>()
            .field(1, Wire.record(ApiUserReference::read, ApiUserReference::write), s -> s.user, (s, v) -> s.user = v)
            .field(2, Wire.list(Wire.STRING), s -> s.reactions, (s, v) -> s.reactions = v);

    public static void write(final BinaryProtocol p, final UserReactions2 s) {
        RECORD.write(p, s);
    }

    public static UserReactions2 read(final BinaryProtocol p) {
        return RECORD.read(p, new UserReactions2());
    }
}
