/*
 * A page of activities, with the full records of their authors by user id and the entities they
 * were posted to.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;
import java.util.Map;

/**
 * Unlike GetActivitiesListResponse, items are bare SGActivity records rather than wrapped
 * GetActivityResponse ones, and a nextCursor is carried for paging.
 */
public final class GetActivitiesResponse {
    public List<SGActivity> activities;
    public String nextCursor;
    /**
     * Author records keyed by user id, each nested as an SGUser record under field 3.
     */
    public Map<String, SGUser> authors;
    public List<SGEntity> entities;

    /**
     * Field order on the wire is activities, cursor, authors, entities (1 to 4). The same table
     * serves read and write.
     */
    private static final Wire.Record<GetActivitiesResponse> RECORD = new Wire.Record<GetActivitiesResponse>()
            .field(1, Wire.list(Wire.record(SGActivity::read, SGActivity::write)), s -> s.activities, (s, v) -> s.activities = v)
            .field(2, Wire.STRING, s -> s.nextCursor, (s, v) -> s.nextCursor = v)
            .field(3, Wire.map(Wire.STRING, Wire.record(SGUser::read, SGUser::write)), s -> s.authors, (s, v) -> s.authors = v)
            .field(4, Wire.list(Wire.record(SGEntity::read, SGEntity::write)), s -> s.entities, (s, v) -> s.entities = v);

    public static GetActivitiesResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetActivitiesResponse());
    }

    public static void write(final BinaryProtocol p, final GetActivitiesResponse s) {
        // Writes through the same RECORD, so a response built here matches what read parses.
        RECORD.write(p, s);
    }
}
