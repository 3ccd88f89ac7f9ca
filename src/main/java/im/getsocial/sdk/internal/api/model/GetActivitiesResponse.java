/*
 * A page of activities, with the full records of their authors by user id and the entities they
 * were posted to.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;
import java.util.Map;

public final class GetActivitiesResponse {
    public List<Activity2> activities;
    public String nextCursor;
    public Map<String, User2> authors;
    public List<Entity2> entities;

    private static final Wire.Record<GetActivitiesResponse> RECORD = new Wire.Record<GetActivitiesResponse>()
            .field(1, Wire.list(Wire.record(Activity2::read, Activity2::write)), s -> s.activities, (s, v) -> s.activities = v)
            .field(2, Wire.STRING, s -> s.nextCursor, (s, v) -> s.nextCursor = v)
            .field(3, Wire.map(Wire.STRING, Wire.record(User2::read, User2::write)), s -> s.authors, (s, v) -> s.authors = v)
            .field(4, Wire.list(Wire.record(Entity2::read, Entity2::write)), s -> s.entities, (s, v) -> s.entities = v);

    public static GetActivitiesResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetActivitiesResponse());
    }

    public static void write(final BinaryProtocol p, final GetActivitiesResponse s) {
        RECORD.write(p, s);
    }
}
