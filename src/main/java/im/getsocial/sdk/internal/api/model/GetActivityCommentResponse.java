/*
 * Carries the comment just posted; the same record as GetActivityResponse.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class GetActivityCommentResponse extends GetActivityResponse {
    public static GetActivityCommentResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetActivityCommentResponse());
    }
}
