package im.getsocial.sdk.internal.common.properties;

import java.util.HashMap;
import java.util.Map;

/** Copies wire properties into the public model's map; none gives an empty map. */
public final class PropertiesConverter {
    private PropertiesConverter() {
    }

    public static Map<String, String> convert(final Map<String, String> properties) {
        return properties == null ? new HashMap<>() : new HashMap<>(properties);
    }
}
