/*
 * Follows or unfollows entities of one kind: the EntityType value and the ids.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Set;

/**
 * Not final: FollowQueryRequest reuses it as is, and FollowUserRequest builds its own record on
 * top of this one.
 */
public class FollowRequest {
    /**
     * Holds an EntityType value as a raw Integer. EntityType.findByValue maps it back to the enum.
     */
    public Integer entityType;
    /**
     * A Set, so duplicate ids collapse before sending.
     */
    public Set<String> ids;

    /**
     * Package-private so FollowUserRequest can extend fields 1 and 2 with its field 3.
     */
    static final Wire.Record<FollowRequest> RECORD = new Wire.Record<FollowRequest>()
            .field(1, Wire.I32, s -> s.entityType, (s, v) -> s.entityType = v)
            .field(2, Wire.set(Wire.STRING), s -> s.ids, (s, v) -> s.ids = v);

    public static void write(final BinaryProtocol p, final FollowRequest s) {
        RECORD.write(p, s);
    }

    public static FollowRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new FollowRequest());
    }
}
