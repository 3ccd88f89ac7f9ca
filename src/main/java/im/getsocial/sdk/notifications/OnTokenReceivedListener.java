/* Told the push token once the device is registered for push notifications. */
package im.getsocial.sdk.notifications;

public interface OnTokenReceivedListener {
    void onTokenReceived(String token);
}
