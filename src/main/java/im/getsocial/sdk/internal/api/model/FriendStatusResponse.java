/*
 * Whether the asked-for users are friends of the current user, by id; the same record as
 * FollowStatusResponse.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class FriendStatusResponse extends FollowStatusResponse {
    public static FriendStatusResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new FriendStatusResponse());
    }
}
