/*
 * Handles app activation through two entry points, and both first pass the stored last-active
 * timestamp and the current clock time to the event tracker. The no-argument form pauses the event
 * dispatcher, marks the SDK as not initialized, removes the stored user id and password, and
 * resets daily-active tracking. The config form runs the activation flow while dispatching is
 * paused, then runs the notification and activation tasks, stores the new last-active time and
 * tracks a session start. The storage key "application_did_become_active_event_timestamp" is
 * shared state: it is written at the end of a configured activation and read on the next
 * activation.
 */
package im.getsocial.sdk.internal.usecase;

import im.getsocial.sdk.internal.Outcome;
import im.getsocial.sdk.internal.Producer;
import im.getsocial.sdk.internal.analytics.clock.Clock;
import im.getsocial.sdk.internal.analytics.dispatch.EventDispatcher;
import im.getsocial.sdk.internal.analytics.tracking.EventTracker;
import im.getsocial.sdk.internal.common.SdkState;
import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.common.storage.LocalStorage;
import im.getsocial.sdk.internal.common.usecase.UseCase;
import im.getsocial.sdk.notifications.internal.activation.NotificationsActivationTask;
import im.getsocial.sdk.shared.app.config.ActivationConfig;
import im.getsocial.sdk.shared.app.dau.DauTracker;
import im.getsocial.sdk.shared.app.tasks.ActivationTask;

public final class AppActivationUseCase implements UseCase
{
    public AppActivationUseCase()
    {
        // Fills the @Inject fields, so no method may run before construction finishes.
        Injector.inject(this);
    }

    // Returns the SDK to the uninitialized state and forgets the stored user credentials.
    public final Outcome activate()
    {
        recordActivationTime();

        eventDispatcher.pause();
        sdkState.setStatus(SdkState.Status.NOT_INITIALIZED);
        storage.remove("user_id");
        storage.remove("user_password");
        dauTracker.reset();

        return Outcome.success();
    }

    public final Outcome activate(ActivationConfig config)
    {
        recordActivationTime();
        // The flow is built and returned inside runTracked, so dispatching stays paused while
        // prepare runs.
        return runTracked(() -> new AppActivationFlow().prepare(config).then(() -> {
            new NotificationsActivationTask().run();
            new ActivationTask().execute();
            // Written after both tasks, so the next recordActivationTime call reads the time of
            // this activation.
            storage.put("application_did_become_active_event_timestamp", clock.currentTimeMillis());
            events.track("app_session_start", null);
        }));
    }

    private void recordActivationTime() {
        long lastActiveTimestamp = storage.getLong("application_did_become_active_event_timestamp");
        final long millis = clock.currentTimeMillis();
        events.onActivation(lastActiveTimestamp, millis);
    }

    // Keeps event dispatching paused until the action has finished.
    private Outcome runTracked(Producer<Outcome> action)
    {
        eventDispatcher.pause();
        try
        {
            return action.call();
        }
        finally
        {
            // Resuming in finally keeps the dispatcher from staying paused when the action throws.
            eventDispatcher.resume();
        }
    }

    /**
     * These fields are package-private and non-final so the Injector can assign them.
     */
    @Inject
    Clock clock;
    @Inject
    LocalStorage storage;
    @Inject
    EventDispatcher eventDispatcher;
    @Inject
    DauTracker dauTracker;
    @Inject
    EventTracker events;
    @Inject
    SdkState sdkState;
}
