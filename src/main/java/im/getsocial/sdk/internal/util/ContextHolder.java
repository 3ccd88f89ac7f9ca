/* The application context that the SDK was attached to. */
package im.getsocial.sdk.internal.util;

import android.content.Context;

public final class ContextHolder {
    private static volatile Context context;

    private ContextHolder() {
    }

    public static Context get() {
        return context;
    }

    public static void set(final Context value) {
        context = value.getApplicationContext() == null ? value : value.getApplicationContext();
    }
}
