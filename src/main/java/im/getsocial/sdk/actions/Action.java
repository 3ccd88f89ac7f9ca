/* An action that the app or a notification asks for: its type and string data. */
package im.getsocial.sdk.actions;

import im.getsocial.sdk.json.serializer.Key;

import java.util.HashMap;
import java.util.Map;

public final class Action {
    @Key("type")
    private String type;
    @Key("data")
    private Map<String, String> data = new HashMap<>();

    public static Action create(final String type, final Map<String, String> data) {
        final Action action = new Action();
        action.type = type;
        if (data != null) {
            action.data = new HashMap<>(data);
        }
        return action;
    }

    public String getType() {
        return type;
    }

    public Map<String, String> getData() {
        return data;
    }
}
