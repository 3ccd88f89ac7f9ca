/* Holds the repository of the app's info, for building the app as the author of its own posts. */
package im.getsocial.sdk.communities.internal.app;

import im.getsocial.sdk.internal.common.injection.Injector;

public final class AppInfoProvider {
    public final AppInfoRepository repository = Injector.get(AppInfoRepository.class);
}
