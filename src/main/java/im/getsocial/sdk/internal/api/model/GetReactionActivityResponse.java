/*
 * Carries the activity a reaction was just added to or removed from; the same record as GetActivityResponse.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class GetReactionActivityResponse extends GetActivityResponse {
    public static GetReactionActivityResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetReactionActivityResponse());
    }
}
