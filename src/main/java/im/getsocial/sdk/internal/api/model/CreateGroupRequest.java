/*
 * The content of a new group: titles and descriptions by language, avatar URL, flags, properties
 * and the roles allowed per action (keyed by action number).
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

/**
 * All eight members travel through RECORD. A member added to the class without an entry there is
 * silently left out of the wire form.
 */
public final class CreateGroupRequest {
    public String id;
    public Map<String, String> titles;
    public Map<String, String> descriptions;
    public String avatarUrl;
    /**
     * Boxed Boolean rather than boolean, so the flag can stay null instead of defaulting to false.
     * The same holds for isPrivate.
     */
    public Boolean isDiscoverable;
    public Boolean isPrivate;
    public Map<String, String> properties;
    /**
     * Key and value are both raw 32-bit integers (Wire.I32 on each side), not enums. Whatever
     * numbers are put in or read back are kept as they are.
     */
    public Map<Integer, Integer> permissions;

    /**
     * Fields are numbered 1 to 8 in declaration order. Reordering declarations changes nothing,
     * but renumbering an entry changes the tag that field is sent and read under.
     */
    private static final Wire.Record<CreateGroupRequest> RECORD = new Wire.Record<CreateGroupRequest>()
            .field(1, Wire.STRING, s -> s.id, (s, v) -> s.id = v)
            .field(2, Wire.STRING_MAP, s -> s.titles, (s, v) -> s.titles = v)
            .field(3, Wire.STRING_MAP, s -> s.descriptions, (s, v) -> s.descriptions = v)
            .field(4, Wire.STRING, s -> s.avatarUrl, (s, v) -> s.avatarUrl = v)
            .field(5, Wire.BOOL, s -> s.isDiscoverable, (s, v) -> s.isDiscoverable = v)
            .field(6, Wire.BOOL, s -> s.isPrivate, (s, v) -> s.isPrivate = v)
            .field(7, Wire.STRING_MAP, s -> s.properties, (s, v) -> s.properties = v)
            .field(8, Wire.map(Wire.I32, Wire.I32), s -> s.permissions, (s, v) -> s.permissions = v);

    public static void write(final BinaryProtocol p, final CreateGroupRequest s) {
        RECORD.write(p, s);
    }

    public static CreateGroupRequest read(final BinaryProtocol p) {
        // Returns a new instance filled by the setter lambdas in RECORD.
        return RECORD.read(p, new CreateGroupRequest());
    }
}
