/* The current user's details to change; what is left null stays as it is. */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class UpdateUserRequest {
    public String displayName;
    public String avatarUrl;
    public Map<String, String> publicProperties;
    public Map<String, String> privateProperties;

    /**
     * Because write skips null fields, a null here is not in the message at all, which is how
     * leaving a value unchanged reaches the server; an empty map, by contrast, is sent as a map of
     * size 0.
     */
    private static final Wire.Record<UpdateUserRequest> RECORD = new Wire.Record<UpdateUserRequest>()
            .field(1, Wire.STRING, s -> s.displayName, (s, v) -> s.displayName = v)
            .field(2, Wire.STRING, s -> s.avatarUrl, (s, v) -> s.avatarUrl = v)
            .field(3, Wire.STRING_MAP, s -> s.publicProperties, (s, v) -> s.publicProperties = v)
            .field(4, Wire.STRING_MAP, s -> s.privateProperties, (s, v) -> s.privateProperties = v);

    public static void write(final BinaryProtocol p, final UpdateUserRequest s) {
        RECORD.write(p, s);
    }

    /**
     * Fills a new request; fields absent from the message stay null.
     */
    public static UpdateUserRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new UpdateUserRequest());
    }
}
