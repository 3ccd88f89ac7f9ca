/*
 * A mention inside an activity's text: the character range, the user mentioned and the MentionType
 * value.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class SGMention {
    /**
     * startIndex and endIndex are 32-bit values, carried as fields 1 and 2.
     */
    public Integer startIndex;
    public Integer endIndex;
    public String userId;
    /**
     * A MentionType number: MentionType.findByValue maps 0 to USER and 1 to APP.
     */
    public Integer type;

    /**
     * Four fields in declaration order, used by both write and read. SGActivity nests lists of
     * this record in its mentions map.
     */
    private static final Wire.Record<SGMention> RECORD = new Wire.Record<SGMention>()
            .field(1, Wire.I32, s -> s.startIndex, (s, v) -> s.startIndex = v)
            .field(2, Wire.I32, s -> s.endIndex, (s, v) -> s.endIndex = v)
            .field(3, Wire.STRING, s -> s.userId, (s, v) -> s.userId = v)
            .field(4, Wire.I32, s -> s.type, (s, v) -> s.type = v);

    public static void write(final BinaryProtocol p, final SGMention s) {
        RECORD.write(p, s);
    }

    public static SGMention read(final BinaryProtocol p) {
        return RECORD.read(p, new SGMention());
    }
}
