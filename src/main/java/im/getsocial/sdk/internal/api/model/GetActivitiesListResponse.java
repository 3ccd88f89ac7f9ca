/*
 * A plain list of activities (each wrapped as a GetActivityResponse), with the full records of
 * their authors by user id and the entities they were posted to.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;
import java.util.Map;

public final class GetActivitiesListResponse {
    public List<GetActivityResponse> activities;
    public Map<String, SGUser> authors;
    public List<SGEntity> entities;

    private static final Wire.Record<GetActivitiesListResponse> RECORD = new Wire.Record<GetActivitiesListResponse>()
            .field(1, Wire.list(Wire.record(GetActivityResponse::read, GetActivityResponse::write)), s -> s.activities, (s, v) -> s.activities = v)
            .field(2, Wire.map(Wire.STRING, Wire.record(SGUser::read, SGUser::write)), s -> s.authors, (s, v) -> s.authors = v)
            .field(3, Wire.list(Wire.record(SGEntity::read, SGEntity::write)), s -> s.entities, (s, v) -> s.entities = v);

    public static GetActivitiesListResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetActivitiesListResponse());
    }

    public static void write(final BinaryProtocol p, final GetActivitiesListResponse s) {
        RECORD.write(p, s);
    }
}
