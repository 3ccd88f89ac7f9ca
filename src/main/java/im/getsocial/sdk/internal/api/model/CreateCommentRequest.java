/*
 * Posts a comment: content by language, the activity it answers and its properties.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

/**
 * Same content-map layout as CreateActivityRequest, but the parent is named by an activity id
 * string in field 2 instead of an SGEntityRef target.
 */
public final class CreateCommentRequest {
    public Map<String, SGActivityContent> content;
    public String activityId;
    public Map<String, String> properties;

    /**
     * Field 1 nests SGActivityContent records under language keys, field 2 is a plain string and
     * field 3 is a string-to-string map. Read and write share this one table.
     */
    private static final Wire.Record<CreateCommentRequest> RECORD = new Wire.Record<CreateCommentRequest>()
            .field(1, Wire.map(Wire.STRING, Wire.record(SGActivityContent::read, SGActivityContent::write)), s -> s.content, (s, v) -> s.content = v)
            .field(2, Wire.STRING, s -> s.activityId, (s, v) -> s.activityId = v)
            .field(3, Wire.STRING_MAP, s -> s.properties, (s, v) -> s.properties = v);

    public static void write(final BinaryProtocol p, final CreateCommentRequest s) {
        RECORD.write(p, s);
    }

    public static CreateCommentRequest read(final BinaryProtocol p) {
        // RECORD is handed a fresh instance and fills it from the protocol through the setter
        // lambdas.
        return RECORD.read(p, new CreateCommentRequest());
    }
}
