/*
 * Tests that analytics calls report whether an event was accepted, and that events tracked while
 * the SDK is reset and not yet active are held and later delivered in order, with purchase data
 * turned into string properties. Delivered events are read from CoreMethods.EVENTS, a list shared
 * by all tests and guarded by its own monitor. Each test marks its events with a nanoTime tag, so
 * that events left by earlier tests are skipped.
 */
package im.getsocial.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.iap.PurchaseData;
import im.getsocial.sdk.internal.api.model.AnalyticsEvent;
import im.getsocial.sdk.json.GetSocialJson;
import im.getsocial.stub.CoreMethods;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnalyticsTest extends SdkTest {
    private static PurchaseData purchase(final String id) {
        // Only the purchase id varies; the second test passes its tag as the id. Product type 1 is
        // expected to reach the server as "SUBSCRIPTION".
        return GetSocialJson.parse("{\"productId\":\"gems\",\"productType\":1,\"price\":1.5,\"priceCurrency\":\"EUR\",\"purchaseId\":\"" + id + "\",\"purchaseDate\":1600000000}", PurchaseData.class);
    }

    /** The events the stub received from the first one with the tag on. */
    private static List<AnalyticsEvent> eventsFrom(final String tag) {
        // The list is locked because the SDK may append to it from another thread during the scan.
        // The tail is copied inside the lock so the caller can iterate it without holding the
        // lock.
        synchronized (CoreMethods.EVENTS) {
            for (int i = 0; i < CoreMethods.EVENTS.size(); i++) {
                if (CoreMethods.EVENTS.get(i).properties.containsValue(tag)) {
                    return new ArrayList<>(CoreMethods.EVENTS.subList(i, CoreMethods.EVENTS.size()));
                }
            }
            return Collections.emptyList();
        }
    }

    @Test
    public void trackingAnswersWhetherAccepted() {
        assertTrue(Analytics.trackCustomEvent("level_up", Collections.singletonMap("level", "3")));
        assertTrue(Analytics.trackCustomEvent("no_properties", null));
        assertTrue(Analytics.trackPurchaseEvent(purchase("p" + System.nanoTime())));
        // An empty or null event name is rejected with false rather than an exception.
        assertFalse(Analytics.trackCustomEvent("", Collections.singletonMap("level", "3")));
        assertFalse(Analytics.trackCustomEvent(null, null));
    }

    @Test
    public void eventsHeldWhileResetPausedReachServerInOrderOnActivation() {
        final String tag = "t" + System.nanoTime();
        // After reset the SDK is uninitialized, so the custom event below is tracked before init
        // and must be held until later.
        complete(GetSocial::reset);
        assertTrue(Analytics.trackCustomEvent("before_init", Collections.singletonMap("tag", tag)));
        GetSocial.init(APP_ID);
        waitFor(GetSocial::isInitialized);
        assertTrue(Analytics.trackPurchaseEvent(purchase(tag)));
        failure((Callback<Object> onSuccess, FailureCallback onFailure) -> PromoCodes.get("", onSuccess::onSuccess, onFailure));
        // Even after init and a completed request, nothing carrying the tag has been delivered
        // yet.
        assertTrue(eventsFrom(tag).isEmpty());
        GetSocial.handleOnStartUnityEvent();
        // Delivery starts with the Unity start hook. The test waits for the session start after
        // the tagged events, then expects the pre-init event first and the purchase second, with
        // numbers sent as strings, e.g. price 1.5 as "1.5".
        waitFor(() -> eventsFrom(tag).stream().anyMatch(event -> "app_session_start".equals(event.name)));
        final List<AnalyticsEvent> events = eventsFrom(tag);
        assertEquals("before_init", events.get(0).name);
        assertEquals("purchase", events.get(1).name);
        assertEquals("gems", events.get(1).properties.get("product_id"));
        assertEquals("SUBSCRIPTION", events.get(1).properties.get("product_type"));
        assertEquals("1.5", events.get(1).properties.get("price"));
        assertEquals("1600000000", events.get(1).properties.get("purchase_date"));
    }
}
