/*
 * A suggested friend: the user and how many friends they share with the current user.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class SuggestedFriendResponse {
    public SGUser user;
    public Integer mutualFriendsCount;

    /**
     * The user travels as a nested SGUser record; mutualFriendsCount is boxed, so a count that was
     * not sent reads as null, not 0.
     */
    private static final Wire.Record<SuggestedFriendResponse> RECORD = new Wire.Record<SuggestedFriendResponse>()
            .field(1, Wire.record(SGUser::read, SGUser::write), s -> s.user, (s, v) -> s.user = v)
            .field(2, Wire.I32, s -> s.mutualFriendsCount, (s, v) -> s.mutualFriendsCount = v);

    public static void write(final BinaryProtocol p, final SuggestedFriendResponse s) {
        RECORD.write(p, s);
    }

    /**
     * Fills a fresh instance field by field until the stop marker.
     */
    public static SuggestedFriendResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new SuggestedFriendResponse());
    }
}
