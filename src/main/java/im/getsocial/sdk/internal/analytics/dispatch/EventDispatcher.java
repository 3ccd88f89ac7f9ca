/*
 * Sends tracked events to the server in the order they were tracked. While paused, events are
 * held back; resume sends what was held. Events wait too until the SDK is initialized.
 */
package im.getsocial.sdk.internal.analytics.dispatch;

import im.getsocial.sdk.internal.api.model.AnalyticsEvent;
import im.getsocial.sdk.internal.common.SdkState;
import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.logging.Logger;
import im.getsocial.sdk.internal.common.logging.LoggerFactory;
import im.getsocial.sdk.internal.common.tasks.TaskRunner;
import im.getsocial.sdk.internal.communication.ApiException;
import im.getsocial.sdk.internal.communication.Communication;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    private static final Logger logger = LoggerFactory.getLogger(EventDispatcher.class);
    /**
     * Events not yet handed to the task runner, guarded by this object's lock, since every method
     * here is synchronized.
     */
    private final List<AnalyticsEvent> queue = new ArrayList<>();
    private boolean paused;

    @Inject
    TaskRunner taskRunner;
    @Inject
    Communication communication;
    @Inject
    SdkState sdkState;

    public synchronized void dispatch(final AnalyticsEvent event) {
        queue.add(event);
        // Each dispatch tries a flush at once, so with nothing holding events back every event
        // goes out in its own call.
        flush();
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        flush();
    }

    public synchronized void flush() {
        // Held events stay queued until a later dispatch, resume or flush finds none of these
        // conditions; becoming initialized sends nothing by itself.
        if (paused || queue.isEmpty() || !sdkState.isInitialized()) {
            return;
        }
        // Copying then clearing fixes the batch, so events dispatched while it is being sent start
        // a new one.
        final List<AnalyticsEvent> events = new ArrayList<>(queue);
        queue.clear();
        // The call runs on the task runner, outside this lock; a failed call is logged and its
        // batch is not re-queued.
        taskRunner.execute(() -> {
            try {
                communication.call("trackAnalyticsEvents", p -> AnalyticsEvent.writeList(p, events), null);
            } catch (ApiException e) {
                logger.warn("Failed to send analytics events: " + e.getError());
            }
        });
    }
}
