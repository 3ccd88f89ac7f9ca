/*
 * Asks whether a given user follows entities of one kind: a FollowRequest plus the user's id.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class FollowUserRequest extends FollowRequest {
    public String userId;

    private static final Wire.Record<FollowUserRequest> RECORD = new Wire.Record<FollowUserRequest>(FollowRequest.RECORD)
            .field(3, Wire.STRING, s -> s.userId, (s, v) -> s.userId = v);

    public static void write(final BinaryProtocol p, final FollowUserRequest s) {
        RECORD.write(p, s);
    }

    public static FollowUserRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new FollowUserRequest());
    }
}
