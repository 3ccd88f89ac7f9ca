/*
 * Whether the asked-for entities are followed, by id.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

/**
 * Not final: FriendStatusResponse reads the same layout into its own subclass instance.
 */
public class FollowStatusResponse {
    /**
     * Boxed Boolean values per id, carried as field 1 with Wire.BOOL.
     */
    public Map<String, Boolean> statuses;

    /**
     * Package-private so FriendStatusResponse.read can pass this table a FriendStatusResponse
     * instance.
     */
    static final Wire.Record<FollowStatusResponse> RECORD = new Wire.Record<FollowStatusResponse>()
            .field(1, Wire.map(Wire.STRING, Wire.BOOL), s -> s.statuses, (s, v) -> s.statuses = v);

    public static FollowStatusResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new FollowStatusResponse());
    }

    public static void write(final BinaryProtocol p, final FollowStatusResponse s) {
        RECORD.write(p, s);
    }
}
