/*
 * Who gets a sent notification: users by id and/or receiver placeholders that the server expands,
 * such as "friends" or "referrer".
 */
package im.getsocial.sdk.notifications;

import im.getsocial.sdk.json.serializer.Key;

import java.util.ArrayList;
import java.util.List;

public final class SendNotificationTarget {
    @Key("userIds")
    private List<String> userIds = new ArrayList<>();
    @Key("placeholders")
    private List<String> placeholders = new ArrayList<>();

    public static SendNotificationTarget usersWithIds(final List<String> userIds) {
        final SendNotificationTarget target = new SendNotificationTarget();
        target.userIds = new ArrayList<>(userIds);
        return target;
    }

    public SendNotificationTarget addReceiverPlaceholder(final String placeholder) {
        placeholders.add(placeholder);
        return this;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public List<String> getPlaceholders() {
        return placeholders;
    }
}
