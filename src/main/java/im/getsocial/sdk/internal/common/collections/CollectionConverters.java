/* Turns nullable wire collections into non-null ones. */
package im.getsocial.sdk.internal.common.collections;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

public final class CollectionConverters {
    private CollectionConverters() {
    }

    public static <K, V> Map<K, V> toMap(final Map<K, V> map) {
        // A non-null map is returned as is, so writes to the result reach the original; null
        // becomes a new mutable HashMap.
        return map == null ? new HashMap<>() : map;
    }

    public static <T> List<T> toList(final Collection<T> items) {
        // A non-null collection is always copied; null gives the shared immutable empty list, so
        // the result may not accept writes.
        return items == null ? Collections.emptyList() : new ArrayList<>(items);
    }
}
