/* Gives the app's info (name, icon) as the core keeps it after the SDK has started. */
package im.getsocial.sdk.communities.internal.app;

import im.getsocial.sdk.internal.common.AppInfo;
import im.getsocial.sdk.internal.common.injection.Injector;

public final class AppInfoRepository {
    public AppInfo getAppInfo() {
        return Injector.get(AppInfo.class);
    }
}
