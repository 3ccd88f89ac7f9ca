/*
 * Keeps one push notification that arrived before the SDK was initialized, as JSON in local
 * storage so that it outlives the process. getPending hands it out once and forgets it.
 */
package im.getsocial.sdk.notifications.internal.pending;

import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.logging.Logger;
import im.getsocial.sdk.internal.common.logging.LoggerFactory;
import im.getsocial.sdk.internal.common.storage.LocalStorage;
import im.getsocial.sdk.json.serializer.Getson;
import im.getsocial.sdk.notifications.internal.model.PushNotificationData;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingNotificationStore {
    private static final Logger logger = LoggerFactory.getLogger(PendingNotificationStore.class);
    private static final String KEY = "pending_push_notification";

    @Inject
    LocalStorage storage;

    public void setPending(final PushNotificationData notification) {
        storage.put(KEY, Getson.toJson(notification).toString());
    }

    public PushNotificationData getPending() {
        final String json = storage.getString(KEY);
        if (json == null) {
            return null;
        }
        storage.remove(KEY);
        try {
            return Getson.fromJson(new JSONObject(json), PushNotificationData.class);
        } catch (JSONException e) {
            logger.error(e);
            return null;
        }
    }
}
