/* The stub server's methods of one feature; see StubServer. */
package im.getsocial.stub;

import java.util.LinkedHashMap;
import java.util.Map;

final class GroupsMethods {
    /** By id; other features look up what exists here. */
    static final Map<String, Object> GROUPS = new LinkedHashMap<>();

    private GroupsMethods() {
    }

    static void register(final StubServer server) {
    }
}
