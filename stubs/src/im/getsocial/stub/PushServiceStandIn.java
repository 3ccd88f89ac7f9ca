/*
 * A stand-in for the host's push service, which can't run here: it gives the SDK this device's
 * push token through the SDK's PushTokenProvider seam, and delivers to the SDK (as
 * NotificationProcessor.handle, the service's entry) the pushes the stub server queued for that
 * token, as received or as clicked (on the notification or one of its buttons).
 */
package im.getsocial.stub;

import im.getsocial.sdk.actions.internal.converters.ActionConverter;
import im.getsocial.sdk.internal.api.model.SGNotification;
import im.getsocial.sdk.internal.api.model.SGNotificationButton;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.notifications.internal.PushTokenProvider;
import im.getsocial.sdk.notifications.internal.model.PushNotificationData;
import im.getsocial.sdk.notifications.internal.processing.NotificationProcessor;

import java.util.List;

public final class PushServiceStandIn implements PushTokenProvider {
    public static final String TOKEN = "device-push-token";

    /** Binds the service in the SDK, as the host does at start. */
    public static void install() {
        Injector.bind(PushTokenProvider.class, new PushServiceStandIn());
    }

    @Override
    public String getToken() {
        return TOKEN;
    }

    /** Delivers the queued pushes; clicked on the button with the given id (null: the notification itself). */
    public static int deliver(final boolean clicked, final String button) {
        final List<SGNotification> pushes = NotificationsMethods.takePushes(TOKEN);
        for (SGNotification n : pushes) {
            final PushNotificationData data = new PushNotificationData();
            data.id = n.id;
            data.type = n.type;
            data.createdAt = n.createdAt;
            data.title = n.title;
            data.text = n.text;
            data.action = ActionConverter.toAction(n.action);
            if (n.buttons != null) {
                for (SGNotificationButton b : n.buttons) {
                    data.actionButtons.add(NotificationButton.create(b.title, b.actionId));
                }
            }
            data.imageUrl = n.imageUrl;
            data.videoUrl = n.videoUrl;
            data.clicked = clicked;
            data.clickedAction = button;
            new NotificationProcessor().handle(data);
        }
        return pushes.size();
    }
}
