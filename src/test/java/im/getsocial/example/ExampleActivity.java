/*
 * Example app screen: initializes the SDK (app id and server from the manifest's meta-data), shows
 * the current user, then switches to the user of an email identity and shows that one.
 */
package im.getsocial.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.json.serializer.Getson;

import org.json.JSONException;
import org.json.JSONObject;

public class ExampleActivity extends Activity {
    TextView text;

    @Override
    protected void onCreate(final Bundle state) {
        super.onCreate(state);
        text = new TextView(this);
        setContentView(text);
        GetSocial.init();
        GetSocial.addOnInitializeListener(() -> {
            show("Current user: " + GetSocial.getCurrentUser().getDisplayName() + " (" + GetSocial.getCurrentUser().getId() + ")");
            GetSocial.switchUser(emailIdentity("ann@example.com"),
                    () -> show("Switched to: " + GetSocial.getCurrentUser().getDisplayName() + " (" + GetSocial.getCurrentUser().getId() + ")"),
                    error -> show("Switch failed: " + error));
        });
    }

    private void show(final String line) {
        text.append(line + "\n");
        System.out.println(line);
    }

    private static Identity emailIdentity(final String email) {
        try {
            return Getson.fromJson(new JSONObject().put("providerId", "email").put("providerUserId", email).put("accessToken", email), Identity.class);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
