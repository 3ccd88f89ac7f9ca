/* Runs the host bridge example under Robolectric against the stub server and prints what came back. */
package im.getsocial.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.SdkTest;

import org.junit.Test;

public class HostBridgeExampleTest extends SdkTest {
    @Test
    public void hostGetsJsonAnswersForInitUserAndGroup() {
        // The host starts from an SDK that is not yet initialized, so its own init call does the work.
        complete(GetSocial::reset);
        final HostBridgeExample host = new HostBridgeExample();
        host.start();
        waitFor(() -> host.done);
        assertEquals("GetSocial.isInitialized -> {\"result\":true}", host.answers.get(0));
        assertTrue(host.answers.get(1).contains("\"id\":\"" + GetSocial.getCurrentUser().getId() + "\""));
        assertTrue(host.answers.get(2).startsWith("Communities.createGroup -> {"));
    }
}
