/*
 * Asks for the announcements of an entity.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class GetAnnouncementsRequest {
    /**
     * An SGEntityRef, the same reference type used as target by CreateActivityRequest and
     * GetActivitiesRequest.
     */
    public SGEntityRef target;

    /**
     * One field, number 1, shared by read and write.
     */
    private static final Wire.Record<GetAnnouncementsRequest> RECORD = new Wire.Record<GetAnnouncementsRequest>()
            .field(1, Wire.record(SGEntityRef::read, SGEntityRef::write), s -> s.target, (s, v) -> s.target = v);

    public static void write(final BinaryProtocol p, final GetAnnouncementsRequest s) {
        RECORD.write(p, s);
    }

    public static GetAnnouncementsRequest read(final BinaryProtocol p) {
        // Returns a new instance filled from the protocol.
        return RECORD.read(p, new GetAnnouncementsRequest());
    }
}
