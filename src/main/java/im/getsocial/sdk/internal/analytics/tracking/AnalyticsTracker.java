package im.getsocial.sdk.internal.analytics.tracking;

import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.util.StringUtils;

import java.util.Map;

/** Tracks a named event; an event without a name is refused. */
public class AnalyticsTracker {
    @Inject
    EventTracker events;

    public boolean track(final String name, final Map<String, String> properties) {
        if (StringUtils.isNullOrEmpty(name)) {
            return false;
        }
        events.track(name, properties);
        return true;
    }
}
