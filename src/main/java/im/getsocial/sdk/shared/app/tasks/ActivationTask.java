package im.getsocial.sdk.shared.app.tasks;

import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.shared.app.dau.DauTracker;

/** The app's part of an activation: the daily-active-user record. */
public final class ActivationTask {
    public void execute() {
        Injector.get(DauTracker.class).track();
    }
}
