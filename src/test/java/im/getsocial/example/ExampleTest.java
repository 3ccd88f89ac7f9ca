/* Runs the example app under Robolectric against the stub server and prints what it shows. */
package im.getsocial.example;

import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.SdkTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExampleTest extends SdkTest {
    @Test
    public void showsCurrentUserThenSwitchedUser() {
        final ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        waitFor(() -> activity.text.getText().toString().contains("Switched to:"));
        assertTrue(activity.text.getText().toString().startsWith("Current user: "));
    }
}
