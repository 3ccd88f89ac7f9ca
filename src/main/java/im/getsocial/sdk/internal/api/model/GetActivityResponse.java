/*
 * Carries a single activity; also the item of GetActivitiesListResponse.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

/**
 * Not final: GetActivityCommentResponse and GetReactionActivityResponse reuse RECORD, each reading
 * into its own subclass instance.
 */
public class GetActivityResponse {
    public SGActivity activity;

    /**
     * Package-private for those subclasses. Its only field, number 1, nests an SGActivity record.
     */
    static final Wire.Record<GetActivityResponse> RECORD = new Wire.Record<GetActivityResponse>()
            .field(1, Wire.record(SGActivity::read, SGActivity::write), s -> s.activity, (s, v) -> s.activity = v);

    public static void write(final BinaryProtocol p, final GetActivityResponse s) {
        RECORD.write(p, s);
    }

    public static GetActivityResponse read(final BinaryProtocol p) {
        // Returns a plain GetActivityResponse. Subclasses call RECORD.read themselves to get their
        // own type back.
        return RECORD.read(p, new GetActivityResponse());
    }
}
