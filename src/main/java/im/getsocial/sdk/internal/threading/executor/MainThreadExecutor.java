/* Runs work on the app's main thread. */
package im.getsocial.sdk.internal.threading.executor;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(final Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
