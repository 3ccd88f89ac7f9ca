/*
 * The reactions one user left on an activity.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class SGUserReactions {
    public ApiUserReference user;
    public List<String> reactions;

    /**
     * user is a nested ApiUserReference record; reactions is a list (type 15) whose header carries
     * the element code 11 and the count.
     */
    private static final Wire.Record<SGUserReactions> RECORD = new Wire.Record<SGUserReactions>()
            .field(1, Wire.record(ApiUserReference::read, ApiUserReference::write), s -> s.user, (s, v) -> s.user = v)
            .field(2, Wire.list(Wire.STRING), s -> s.reactions, (s, v) -> s.reactions = v);

    public static void write(final BinaryProtocol p, final SGUserReactions s) {
        RECORD.write(p, s);
    }

    /**
     * A message without field 2 leaves reactions null, not empty.
     */
    public static SGUserReactions read(final BinaryProtocol p) {
        return RECORD.read(p, new SGUserReactions());
    }
}
