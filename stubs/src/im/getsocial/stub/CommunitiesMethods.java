/* A stand-in for the server: the Communities methods that the SDK calls, with state kept in memory. */
package im.getsocial.stub;

import java.util.LinkedHashMap;
import java.util.Map;

final class CommunitiesMethods {
    /** By id; other features look up what exists here. */
    static final Map<String, Object> TOPICS = new LinkedHashMap<>();

    private CommunitiesMethods() {
    }

    /** Seeds a topic, as an admin would create it. */
    static synchronized void addTopic(final String id, final String title) {
        TOPICS.put(id, title);
    }

    static void register(final StubServer server) {
    }
}
