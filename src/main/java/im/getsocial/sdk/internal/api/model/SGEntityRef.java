/*
 * Names a community entity by its EntityType value and id. Equal by value, because activities are
 * matched with the entities of a response by their references.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Objects;

public final class SGEntityRef {
    public Integer type;
    public String id;

    private static final Wire.Record<SGEntityRef> RECORD = new Wire.Record<SGEntityRef>()
            .field(1, Wire.I32, s -> s.type, (s, v) -> s.type = v)
            .field(2, Wire.STRING, s -> s.id, (s, v) -> s.id = v);

    @Override
    public boolean equals(final Object o) {
        return o instanceof SGEntityRef && Objects.equals(type, ((SGEntityRef) o).type) && Objects.equals(id, ((SGEntityRef) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, id);
    }

    public static void write(final BinaryProtocol p, final SGEntityRef s) {
        RECORD.write(p, s);
    }

    public static SGEntityRef read(final BinaryProtocol p) {
        return RECORD.read(p, new SGEntityRef());
    }
}
