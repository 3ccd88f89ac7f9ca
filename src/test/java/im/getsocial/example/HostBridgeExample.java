/*
 * Plays the part of a Unity host layer, which can't run here: like the C# side of a game, it
 * speaks to the SDK only through GetSocialJson with JSON text. It initializes, waits for the
 * initialized listener, reads the current user, makes a Communities call, and keeps each answer.
 */
package im.getsocial.example;

import im.getsocial.sdk.json.GetSocialJson;

import java.util.ArrayList;
import java.util.List;

public class HostBridgeExample {
    final List<String> answers = new ArrayList<>();
    boolean done;

    public void start() {
        GetSocialJson.callSync("GetSocial.init", null);
        GetSocialJson.registerListener("GetSocial.addOnInitializedListener", ignored -> {
            show("GetSocial.isInitialized", GetSocialJson.callSync("GetSocial.isInitialized", null));
            show("GetSocial.getCurrentUser", GetSocialJson.callSync("GetSocial.getCurrentUser", null));
            final String group = "unity-" + System.nanoTime();
            GetSocialJson.callAsync("Communities.createGroup", "{\"id\":\"" + group + "\",\"title\":\"Unity players\"}",
                    result -> finish("Communities.createGroup", result),
                    error -> finish("Communities.createGroup failed", error));
        });
    }

    private void finish(final String call, final String answer) {
        show(call, answer);
        done = true;
    }

    private void show(final String call, final String answer) {
        answers.add(call + " -> " + answer);
        System.out.println(call + " -> " + answer);
    }
}
