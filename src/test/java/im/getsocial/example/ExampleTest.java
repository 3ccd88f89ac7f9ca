/* Runs the example app under Robolectric against the stub server and prints what it shows. */
package im.getsocial.example;

import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.SdkTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ExampleTest extends SdkTest {
    @Test
    public void showsCurrentUserThenSwitchedUser() {
        final ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        final ExampleActivity activity = controller.get();
        waitFor(() -> activity.text.getText().toString().contains("Switched to:"));
        assertTrue(activity.text.getText().toString().startsWith("Current user: "));
        controller.stop();
    }
}
