/*
 * Holds work until the SDK is ready: whenReady runs it at once after markReady, and before that
 * keeps it in order until markReady runs it.
 */
package im.getsocial.sdk.internal.common.ready;

import java.util.ArrayList;
import java.util.List;

public class ReadyQueue {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean ready;

    public void whenReady(final Runnable runnable) {
        synchronized (this) {
            if (!ready) {
                pending.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    public void markReady() {
        final List<Runnable> toRun;
        synchronized (this) {
            ready = true;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    public synchronized void reset() {
        ready = false;
    }
}
