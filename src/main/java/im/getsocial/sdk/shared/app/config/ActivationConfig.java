package im.getsocial.sdk.shared.app.config;

/** What an app activation runs with: the app id the SDK was initialized for. */
public final class ActivationConfig {
    private final String appId;

    public ActivationConfig(final String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
