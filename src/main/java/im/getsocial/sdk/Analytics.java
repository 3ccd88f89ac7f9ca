/*
 * Public entry point for analytics: custom events and in-app purchases are handed to the SDK's
 * event tracker, which refuses an event without a name. A purchase becomes the event "purchase"
 * with its details as string properties; details that are missing are left out. Both calls
 * answer whether the event was accepted.
 */
package im.getsocial.sdk;

import im.getsocial.sdk.iap.PurchaseData;
import im.getsocial.sdk.internal.analytics.tracking.AnalyticsTracker;
import im.getsocial.sdk.internal.common.injection.Injector;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {
    private Analytics() {
    }

    public static boolean trackCustomEvent(final String eventName, final Map<String, String> properties) {
        return Injector.get(AnalyticsTracker.class).track(eventName, properties);
    }

    public static boolean trackPurchaseEvent(final PurchaseData purchaseData) {
        final Map<String, String> properties = new HashMap<>();
        put(properties, "product_id", purchaseData.getProductId());
        put(properties, "product_title", purchaseData.getProductTitle());
        put(properties, "product_type", purchaseData.getProductType());
        properties.put("price", String.valueOf(purchaseData.getPrice()));
        put(properties, "price_currency", purchaseData.getPriceCurrency());
        put(properties, "purchase_id", purchaseData.getPurchaseId());
        if (purchaseData.getPurchaseDate() != null) {
            properties.put("purchase_date", String.valueOf(purchaseData.getPurchaseDate().getTime() / 1000));
        }
        return Injector.get(AnalyticsTracker.class).track("purchase", properties);
    }

    private static void put(final Map<String, String> properties, final String key, final Object value) {
        if (value != null) {
            properties.put(key, value.toString());
        }
    }
}
