/*
 * Posts an activity: content by language, the entity it is posted to and its properties.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

/**
 * Request body for posting an activity. Its wire layout is the RECORD table below, and both write
 * and read go through it, so the numbers there decide how each field is tagged in both directions.
 */
public final class CreateActivityRequest {
    /**
     * Keyed by language string. Each value is a nested SGActivityContent record, sent and read
     * through that type's own read and write.
     */
    public Map<String, SGActivityContent> content;
    public SGEntityRef target;
    public Map<String, String> properties;

    /**
     * Fields 1 to 3 tag content, target and properties. A field not listed here is neither sent
     * nor read, so a new member needs its own number and codec in this table.
     */
    private static final Wire.Record<CreateActivityRequest> RECORD = new Wire.Record<CreateActivityRequest>()
            .field(1, Wire.map(Wire.STRING, Wire.record(SGActivityContent::read, SGActivityContent::write)), s -> s.content, (s, v) -> s.content = v)
            .field(2, Wire.record(SGEntityRef::read, SGEntityRef::write), s -> s.target, (s, v) -> s.target = v)
            .field(3, Wire.STRING_MAP, s -> s.properties, (s, v) -> s.properties = v);

    public static void write(final BinaryProtocol p, final CreateActivityRequest s) {
        RECORD.write(p, s);
    }

    public static CreateActivityRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new CreateActivityRequest());
    }
}
