/* Tracks a daily-active-user event once per calendar day; reset forgets the last tracked day. */
package im.getsocial.sdk.shared.app.dau;

import im.getsocial.sdk.internal.analytics.clock.Clock;
import im.getsocial.sdk.internal.analytics.tracking.EventTracker;
import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.storage.LocalStorage;

import java.util.concurrent.TimeUnit;

public class DauTracker {
    private static final String LAST_DAY_KEY = "dau_last_day";

    @Inject
    LocalStorage storage;
    @Inject
    Clock clock;
    @Inject
    EventTracker events;

    public void track() {
        // This counts whole days by truncation: 86,399,999 ms is day 0 and 86,400,000 ms is day 1.
        final long today = TimeUnit.MILLISECONDS.toDays(clock.currentTimeMillis());
        // The day is stored before tracking, so a second call on the same day finds it equal and
        // sends nothing.
        if (storage.getLong(LAST_DAY_KEY) != today) {
            storage.put(LAST_DAY_KEY, today);
            events.track("app_dau", null);
        }
    }

    /**
     * This drops the stored day; what track then compares against is whatever LocalStorage returns
     * for a missing key.
     */
    public void reset() {
        storage.remove(LAST_DAY_KEY);
    }
}
