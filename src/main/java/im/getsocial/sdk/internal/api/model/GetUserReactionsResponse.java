/*
 * A page of reactions, grouped by the user who left them.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class GetUserReactionsResponse {
    /**
     * Each entry is a nested SGUserReactions record holding one user's reactions, in field 1.
     */
    public List<SGUserReactions> reactions;
    /**
     * Cursor of the following page, field 2.
     */
    public String nextCursor;

    /**
     * Read and write share this table, so both directions keep list then cursor as 1 and 2.
     */
    private static final Wire.Record<GetUserReactionsResponse> RECORD = new Wire.Record<GetUserReactionsResponse>()
            .field(1, Wire.list(Wire.record(SGUserReactions::read, SGUserReactions::write)), s -> s.reactions, (s, v) -> s.reactions = v)
            .field(2, Wire.STRING, s -> s.nextCursor, (s, v) -> s.nextCursor = v);

    public static GetUserReactionsResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetUserReactionsResponse());
    }

    public static void write(final BinaryProtocol p, final GetUserReactionsResponse s) {
        RECORD.write(p, s);
    }
}
