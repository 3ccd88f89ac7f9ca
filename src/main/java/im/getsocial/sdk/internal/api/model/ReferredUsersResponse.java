/*
 * One page of referred or referrer users and the cursor of the next page.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class ReferredUsersResponse {
    /**
     * Each element is written and read by SGReferredUser's own record, through the list type on
     * field 1.
     */
    public List<SGReferredUser> users;
    /**
     * A string carried as field 2. As a plain reference it is null on a fresh instance until the
     * record sets it.
     */
    public String nextCursor;

    private static final Wire.Record<ReferredUsersResponse> RECORD = new Wire.Record<ReferredUsersResponse>()
            .field(1, Wire.list(Wire.record(SGReferredUser::read, SGReferredUser::write)), s -> s.users, (s, v) -> s.users = v)
            .field(2, Wire.STRING, s -> s.nextCursor, (s, v) -> s.nextCursor = v);

    public static void write(final BinaryProtocol p, final ReferredUsersResponse s) {
        RECORD.write(p, s);
    }

    /**
     * Each call starts from a new ReferredUsersResponse.
     */
    public static ReferredUsersResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new ReferredUsersResponse());
    }
}
