/*
 * A topic: titles and descriptions by language, counters and settings.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class SGTopic {
    public String id;
    public Map<String, String> titles;
    public Map<String, String> descriptions;
    /**
     * Boolean rather than boolean, so a missing flag reads as null and is not sent back on write;
     * the boxed counters below behave the same way.
     */
    public Boolean enabled;
    public Integer followersCount;
    public Integer monthly;
    public Integer activitiesCount;
    public Integer commentsCount;
    public SGCommunitiesSettings settings;

    /**
     * Ids 1 to 9 fix the wire layout; settings (id 9) is a nested record handled entirely by
     * SGCommunitiesSettings's read and write.
     */
    private static final Wire.Record<SGTopic> RECORD = new Wire.Record<SGTopic>()
            .field(1, Wire.STRING, s -> s.id, (s, v) -> s.id = v)
            .field(2, Wire.STRING_MAP, s -> s.titles, (s, v) -> s.titles = v)
            .field(3, Wire.STRING_MAP, s -> s.descriptions, (s, v) -> s.descriptions = v)
            .field(4, Wire.BOOL, s -> s.enabled, (s, v) -> s.enabled = v)
            .field(5, Wire.I32, s -> s.followersCount, (s, v) -> s.followersCount = v)
            .field(6, Wire.I32, s -> s.monthly, (s, v) -> s.monthly = v)
            .field(7, Wire.I32, s -> s.activitiesCount, (s, v) -> s.activitiesCount = v)
            .field(8, Wire.I32, s -> s.commentsCount, (s, v) -> s.commentsCount = v)
            .field(9, Wire.record(SGCommunitiesSettings::read, SGCommunitiesSettings::write), s -> s.settings, (s, v) -> s.settings = v);

    public static void write(final BinaryProtocol p, final SGTopic s) {
        RECORD.write(p, s);
    }

    /**
     * Each call fills a new SGTopic; fields missing from the message, or sent with another type
     * code, stay null.
     */
    public static SGTopic read(final BinaryProtocol p) {
        return RECORD.read(p, new SGTopic());
    }
}
