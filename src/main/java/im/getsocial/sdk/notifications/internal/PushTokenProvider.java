/*
 * The push service of the host: gives this device's push token, or null when there is none yet.
 * The host binds an implementation in the Injector.
 */
package im.getsocial.sdk.notifications.internal;

public interface PushTokenProvider {
    String getToken();
}
