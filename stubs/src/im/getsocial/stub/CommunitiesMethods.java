/* The stub server's methods of one feature; see StubServer. */
package im.getsocial.stub;

import java.util.LinkedHashMap;
import java.util.Map;

final class CommunitiesMethods {
    /** By id; other features look up what exists here. */
    static final Map<String, Object> TOPICS = new LinkedHashMap<>();

    private CommunitiesMethods() {
    }

    static void register(final StubServer server) {
    }
}
