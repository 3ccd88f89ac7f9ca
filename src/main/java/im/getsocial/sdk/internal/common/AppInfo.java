/*
 * The app's settings and what the server tells of the app. The app id and the server's address
 * come from the app's manifest meta-data (im.getsocial.sdk.AppId, im.getsocial.sdk.ServerUrl);
 * an app id given to init takes the place of the manifest's.
 */
package im.getsocial.sdk.internal.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import im.getsocial.sdk.internal.util.ContextHolder;

public class AppInfo {
    public static final String APP_ID_KEY = "im.getsocial.sdk.AppId";
    public static final String SERVER_URL_KEY = "im.getsocial.sdk.ServerUrl";

    private String appId;
    private String name;
    private String iconUrl;

    public String getAppId() {
        return appId != null ? appId : metaData(APP_ID_KEY);
    }

    public void setAppId(final String appId) {
        this.appId = appId;
    }

    public String getServerUrl() {
        return metaData(SERVER_URL_KEY);
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setApplication(final String name, final String iconUrl) {
        this.name = name;
        this.iconUrl = iconUrl;
    }

    private static String metaData(final String key) {
        final Context context = ContextHolder.get();
        if (context == null) {
            return null;
        }
        try {
            final Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null ? null : data.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
