/* Where the app's own package information comes from: the context that the SDK was attached to. */
package im.getsocial.sdk.internal.appinfo.source;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import im.getsocial.sdk.internal.util.ContextHolder;

public final class PackageInfoSource {
    private PackageInfoSource() {
    }

    public static ApplicationInfo getInfo() {
        final Context context = ContextHolder.get();
        return context == null ? null : context.getApplicationInfo();
    }
}
