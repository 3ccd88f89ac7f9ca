/*
 * Public door for the Unity layer to the package-private lifecycle hooks of GetSocial: attaching
 * the SDK to the Application and reporting that Unity has started.
 */
package im.getsocial.sdk;

import android.app.Application;

public final class UnityHelper {
    private UnityHelper() {
    }

    public static void attachApplication(final Application application) {
        GetSocial.attachApplication(application);
    }

    public static void handleOnStartUnityEvent() {
        GetSocial.handleOnStartUnityEvent();
    }
}
