/*
 * A page of users.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class GetUsersResponse {
    /**
     * Each user is a nested SGUser record in field 1.
     */
    public List<SGUser> users;
    /**
     * Cursor of the following page, field 2.
     */
    public String nextCursor;

    /**
     * One table serves both read and write.
     */
    private static final Wire.Record<GetUsersResponse> RECORD = new Wire.Record<GetUsersResponse>()
            .field(1, Wire.list(Wire.record(SGUser::read, SGUser::write)), s -> s.users, (s, v) -> s.users = v)
            .field(2, Wire.STRING, s -> s.nextCursor, (s, v) -> s.nextCursor = v);

    public static GetUsersResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetUsersResponse());
    }

    public static void write(final BinaryProtocol p, final GetUsersResponse s) {
        RECORD.write(p, s);
    }
}
