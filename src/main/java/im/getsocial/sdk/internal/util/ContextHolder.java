/* The application context that the SDK was attached to. */
package im.getsocial.sdk.internal.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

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

    public NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public ApplicationInfo getApplicationInfo() {
        return context.getApplicationInfo();
    }

    public Resources getResources() {
        return context.getResources();
    }
}
