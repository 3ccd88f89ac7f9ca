package im.getsocial.sdk.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.SdkTest;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class GetSocialJsonTest extends SdkTest {
    /** Calls through callAsync and returns {"ok": result} or {"error": errorJson}. */
    private static String[] async(final String method, final String args) {
        final AtomicReference<String[]> got = new AtomicReference<>();
        GetSocialJson.callAsync(method, args, r -> got.set(new String[] {"ok", r}), e -> got.set(new String[] {"error", e}));
        waitFor(() -> got.get() != null);
        return got.get();
    }

    private static String ok(final String method, final String args) {
        final String[] got = async(method, args);
        assertEquals(got[1], "ok", got[0]);
        return got[1];
    }

    @Test
    public void probe() throws Exception {
        System.out.println("init " + GetSocialJson.callSync("GetSocial.isInitialized", null));
        System.out.println("user " + GetSocialJson.callSync("GetSocial.getCurrentUser", null));
        System.out.println("lang " + GetSocialJson.callSync("GetSocial.getLanguage", null));
        System.out.println("setlang " + GetSocialJson.callSync("GetSocial.setLanguage", "fr"));
        System.out.println("dev " + GetSocialJson.callSync("GetSocial.getDeviceId", null));
        System.out.println("test " + GetSocialJson.callSync("GetSocial.isTestDevice", null));
        System.out.println("unity " + GetSocialJson.callSync("GetSocial.handleOnStartUnityEvent", null));
        System.out.println("unknown " + GetSocialJson.callSync("X.y", null));
        System.out.println("update " + java.util.Arrays.toString(async("CurrentUser.updateDetails", "{\"displayName\":\"Zed\",\"publicProperties\":{\"a\":\"b\"}}")));
        System.out.println("user " + GetSocialJson.callSync("GetSocial.getCurrentUser", null));
        System.out.println("addId " + java.util.Arrays.toString(async("CurrentUser.addIdentity", "{\"providerId\":\"p\",\"providerUserId\":\"u1\",\"accessToken\":\"t\"}")));
        System.out.println("rmId " + java.util.Arrays.toString(async("CurrentUser.removeIdentity", "nope")));
        System.out.println("unknownA " + java.util.Arrays.toString(async("X.y", "{}")));
        System.out.println("malformed " + java.util.Arrays.toString(async("CurrentUser.updateDetails", "{bad")));
        System.out.println("users " + java.util.Arrays.toString(async("Communities.getUsers", "{\"query\":{\"searchTerm\":\"\"},\"limit\":5}")));
        System.out.println("topics " + java.util.Arrays.toString(async("Communities.getTopics", "{\"query\":{},\"limit\":5}")));
        System.out.println("channels " + java.util.Arrays.toString(async("Invites.getAvailableChannels", "")));
        System.out.println("ncount " + java.util.Arrays.toString(async("Notifications.count", "{}")));
        System.out.println("promo " + java.util.Arrays.toString(async("PromoCodes.get", "CODE")));
        System.out.println("track " + GetSocialJson.callSync("Analytics.trackCustomEvent", "{\"eventName\":\"lvl\",\"eventData\":{\"a\":\"1\"}}"));
    }
}
