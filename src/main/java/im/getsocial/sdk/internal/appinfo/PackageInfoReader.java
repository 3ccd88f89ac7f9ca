/* Reads what the SDK shows of the app from its package information. */
package im.getsocial.sdk.internal.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import im.getsocial.sdk.internal.util.ContextHolder;

public final class PackageInfoReader {
    public final String appName;

    private PackageInfoReader(final String appName) {
        this.appName = appName;
    }

    /**
     * With no ApplicationInfo or no attached context, it returns a reader whose appName is null,
     * so the result itself is never null.
     */
    public static PackageInfoReader read(final ApplicationInfo info) {
        final Context context = ContextHolder.get();
        if (info == null || context == null) {
            return new PackageInfoReader(null);
        }
        // The label is resolved through the package manager, so it can come from a localized
        // resource rather than a fixed field.
        final CharSequence label = info.loadLabel(context.getPackageManager());
        return new PackageInfoReader(label == null ? null : label.toString());
    }
}
