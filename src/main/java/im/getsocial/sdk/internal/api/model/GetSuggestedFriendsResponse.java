/*
 * A page of suggested friends.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class GetSuggestedFriendsResponse {
    /**
     * Items are nested SuggestedFriendResponse records, read and written through that type's own
     * methods.
     */
    public List<SuggestedFriendResponse> friends;
    /**
     * Cursor of the following page, field 2.
     */
    public String nextCursor;

    /**
     * Field 1 is the friend list and field 2 the cursor. The same table serves both read and
     * write.
     */
    private static final Wire.Record<GetSuggestedFriendsResponse> RECORD = new Wire.Record<GetSuggestedFriendsResponse>()
            .field(1, Wire.list(Wire.record(SuggestedFriendResponse::read, SuggestedFriendResponse::write)), s -> s.friends, (s, v) -> s.friends = v)
            .field(2, Wire.STRING, s -> s.nextCursor, (s, v) -> s.nextCursor = v);

    public static GetSuggestedFriendsResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetSuggestedFriendsResponse());
    }

    public static void write(final BinaryProtocol p, final GetSuggestedFriendsResponse s) {
        RECORD.write(p, s);
    }
}
