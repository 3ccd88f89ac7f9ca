/*
 * Counters of an activity: comments, reactions by name and in total, and the current user's own
 * reactions.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;
import java.util.Map;

/**
 * Fields are boxed, so each counter can be null, unlike a primitive zero.
 */
public final class ActivityStats {
    public Integer commentsCount;
    public Map<String, Integer> reactionsCount;
    public List<String> myReactions;
    public Integer totalReactionsCount;

    /**
     * The numbers 1 to 4 are the field ids on the wire; changing one, or its type, breaks reading
     * what the server sends. Each field pairs a getter used by write with a setter used by read.
     */
    private static final Wire.Record<ActivityStats> RECORD = new Wire.Record<ActivityStats>()
            .field(1, Wire.I32, s -> s.commentsCount, (s, v) -> s.commentsCount = v)
            .field(2, Wire.map(Wire.STRING, Wire.I32), s -> s.reactionsCount, (s, v) -> s.reactionsCount = v)
            .field(3, Wire.list(Wire.STRING), s -> s.myReactions, (s, v) -> s.myReactions = v)
            .field(4, Wire.I32, s -> s.totalReactionsCount, (s, v) -> s.totalReactionsCount = v);

    public static void write(final BinaryProtocol p, final ActivityStats s) {
        RECORD.write(p, s);
    }

    public static ActivityStats read(final BinaryProtocol p) {
        // Read fills a fresh instance, never an existing one.
        return RECORD.read(p, new ActivityStats());
    }
}
