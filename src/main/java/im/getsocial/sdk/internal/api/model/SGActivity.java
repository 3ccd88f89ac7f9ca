/*
 * An activity or comment: content and mentions by language, author reference, counters, entity it
 * was posted to, properties and creation time.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;
import java.util.Map;

public final class SGActivity {
    public String id;
    /**
     * Keys are strings, and each value is a full SGActivityContent with text, attachments and an
     * optional button.
     */
    public Map<String, SGActivityContent> content;
    public ApiUserReference author;
    public ActivityStats stats;
    /**
     * Maps a string key to a list of SGMention, so one key can hold several mentions. Each mention
     * has its own character range and MentionType value.
     */
    public Map<String, List<SGMention>> mentions;
    public String status;
    public String source;
    /**
     * A boolean carried as field 8. Being boxed, it stays null on a fresh instance until the
     * record sets it.
     */
    public Boolean announcement;
    public Map<String, String> properties;
    /**
     * A 64-bit value carried as field 10 through Wire.I64.
     */
    public Long createdAt;
    /**
     * A nested SGEntity whose ref is an SGEntityRef compared by value, so this entity can be
     * matched by its reference.
     */
    public SGEntity entity;

    /**
     * Eleven fields, numbered 1 to 11 in declaration order. The maps and lists are built with
     * Wire.map and Wire.list around the nested records' own read and write.
     */
    private static final Wire.Record<SGActivity> RECORD = new Wire.Record<SGActivity>()
            .field(1, Wire.STRING, s -> s.id, (s, v) -> s.id = v)
            .field(2, Wire.map(Wire.STRING, Wire.record(SGActivityContent::read, SGActivityContent::write)), s -> s.content, (s, v) -> s.content = v)
            .field(3, Wire.record(ApiUserReference::read, ApiUserReference::write), s -> s.author, (s, v) -> s.author = v)
            .field(4, Wire.record(ActivityStats::read, ActivityStats::write), s -> s.stats, (s, v) -> s.stats = v)
            .field(5, Wire.map(Wire.STRING, Wire.list(Wire.record(SGMention::read, SGMention::write))), s -> s.mentions, (s, v) -> s.mentions = v)
            .field(6, Wire.STRING, s -> s.status, (s, v) -> s.status = v)
            .field(7, Wire.STRING, s -> s.source, (s, v) -> s.source = v)
            .field(8, Wire.BOOL, s -> s.announcement, (s, v) -> s.announcement = v)
            .field(9, Wire.STRING_MAP, s -> s.properties, (s, v) -> s.properties = v)
            .field(10, Wire.I64, s -> s.createdAt, (s, v) -> s.createdAt = v)
            .field(11, Wire.record(SGEntity::read, SGEntity::write), s -> s.entity, (s, v) -> s.entity = v);

    public static void write(final BinaryProtocol p, final SGActivity s) {
        RECORD.write(p, s);
    }

    public static SGActivity read(final BinaryProtocol p) {
        return RECORD.read(p, new SGActivity());
    }
}
