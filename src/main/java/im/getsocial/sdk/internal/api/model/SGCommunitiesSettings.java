/*
 * Settings of a topic, group or other entity. permissions and roles are keyed by ActionType value
 * (roles hold Role values), actionLimits likewise.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class SGCommunitiesSettings {
    /**
     * Integer keys map to booleans through Wire.map(Wire.I32, Wire.BOOL), the same shape SGEntity
     * uses for its own permissions.
     */
    public Map<Integer, Boolean> permissions;
    /**
     * Both keys and values are 32-bit integers.
     */
    public Map<Integer, Integer> actionLimits;
    public Boolean enabled;
    public Boolean visible;
    /**
     * The same integer-to-integer shape as actionLimits, carried at field 5.
     */
    public Map<Integer, Integer> roles;

    /**
     * Three map fields and two booleans. enabled and visible are boxed, so each is null on a fresh
     * instance until the record sets it.
     */
    private static final Wire.Record<SGCommunitiesSettings> RECORD = new Wire.Record<SGCommunitiesSettings>()
            .field(1, Wire.map(Wire.I32, Wire.BOOL), s -> s.permissions, (s, v) -> s.permissions = v)
            .field(2, Wire.map(Wire.I32, Wire.I32), s -> s.actionLimits, (s, v) -> s.actionLimits = v)
            .field(3, Wire.BOOL, s -> s.enabled, (s, v) -> s.enabled = v)
            .field(4, Wire.BOOL, s -> s.visible, (s, v) -> s.visible = v)
            .field(5, Wire.map(Wire.I32, Wire.I32), s -> s.roles, (s, v) -> s.roles = v);

    public static void write(final BinaryProtocol p, final SGCommunitiesSettings s) {
        RECORD.write(p, s);
    }

    public static SGCommunitiesSettings read(final BinaryProtocol p) {
        return RECORD.read(p, new SGCommunitiesSettings());
    }
}
