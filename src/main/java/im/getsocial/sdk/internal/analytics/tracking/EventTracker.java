/*
 * Turns the SDK's and the app's events into timestamped analytics events for the dispatcher.
 * onActivation keeps the last activation's time, which the events carry along.
 */
package im.getsocial.sdk.internal.analytics.tracking;

import im.getsocial.sdk.internal.analytics.clock.Clock;
import im.getsocial.sdk.internal.analytics.dispatch.EventDispatcher;
import im.getsocial.sdk.internal.api.model.AnalyticsEvent;
import im.getsocial.sdk.internal.common.injection.Inject;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    @Inject
    Clock clock;
    @Inject
    EventDispatcher dispatcher;
    private long lastActiveTime;

    public void onActivation(final long lastActiveTimestamp, final long now) {
        lastActiveTime = lastActiveTimestamp;
    }

    public void track(final String name, final Map<String, String> properties) {
        final AnalyticsEvent event = new AnalyticsEvent();
        event.name = name;
        event.properties = properties == null ? new HashMap<>() : new HashMap<>(properties);
        event.deviceTime = clock.currentTimeMillis();
        event.lastActiveTime = lastActiveTime;
        dispatcher.dispatch(event);
    }
}
