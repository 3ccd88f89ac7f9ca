/*
 * A stand-in for the server: the Notifications methods that the SDK calls, with state kept in
 * memory. Each user has push tokens (registerDevice), a push-enabled flag (on by default), a badge
 * count and an inbox. sendNotification stores one notification per recipient (users by id, and
 * the sender's "friends" or "referrer" as receiver placeholders), with a template's
 * title and text ("[name]" filled from the placeholders) or the given ones, and queues it as a
 * push for each token of a recipient whose push is on (PushServiceStandIn delivers those).
 * Seed templates with addTemplate.
 */
package im.getsocial.stub;

import im.getsocial.sdk.internal.api.model.GetNotificationsRequest;
import im.getsocial.sdk.internal.api.model.GetNotificationsResponse;
import im.getsocial.sdk.internal.api.model.SGNotification;
import im.getsocial.sdk.internal.api.model.SendNotificationRequest;
import im.getsocial.sdk.internal.api.model.SetNotificationsStatusRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NotificationsMethods {
    static final List<String> STATUSES = Arrays.asList("unread", "read", "consumed", "ignored");
    /** Template name to {title, text}. */
    static final Map<String, String[]> TEMPLATES = new HashMap<>();
    /** User id to push tokens. */
    public static final Map<String, Set<String>> DEVICES = new HashMap<>();
    static final Map<String, Boolean> PUSH_ENABLED = new HashMap<>();
    public static final Map<String, Integer> BADGES = new HashMap<>();
    /** User id to notifications, newest first. */
    static final Map<String, List<SGNotification>> INBOX = new HashMap<>();
    /** Push token to the pushes not yet delivered. */
    static final Map<String, List<SGNotification>> PUSHES = new HashMap<>();
    private static int nextId = 1;

    private NotificationsMethods() {
    }

    /** Seeds a template, as an admin would create it; "[name]" in title or text is a placeholder. */
    public static synchronized void addTemplate(final String name, final String title, final String text) {
        TEMPLATES.put(name, new String[] {title, text});
    }

    public static synchronized List<SGNotification> inbox(final String userId) {
        return INBOX.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    /** Takes the pushes queued for a token. */
    static synchronized List<SGNotification> takePushes(final String token) {
        final List<SGNotification> pushes = PUSHES.remove(token);
        return pushes == null ? new ArrayList<>() : pushes;
    }

    static void register(final StubServer server) {
        server.on("registerDevice", call -> {
            final String token = call.in.readString();
            synchronized (NotificationsMethods.class) {
                DEVICES.computeIfAbsent(call.user.id, id -> new LinkedHashSet<>()).add(token);
            }
        });
        server.on("setPushNotificationsEnabled", call -> PUSH_ENABLED.put(call.user.id, call.in.readBool()));
        server.on("arePushNotificationsEnabled", call -> call.out.writeBool(PUSH_ENABLED.getOrDefault(call.user.id, true)));
        server.on("sendNotification", call -> send(call, SendNotificationRequest.read(call.in)));
        server.on("getNotifications", call -> {
            final GetNotificationsRequest request = GetNotificationsRequest.read(call.in);
            final List<SGNotification> matching = matching(call.user.id, request);
            final int from = request.next == null || request.next.isEmpty() ? 0 : Integer.parseInt(request.next);
            final int to = Math.min(matching.size(), from + (request.limit == null ? 20 : request.limit));
            final GetNotificationsResponse response = new GetNotificationsResponse();
            response.notifications = new ArrayList<>(matching.subList(Math.min(from, to), to));
            response.next = to < matching.size() ? String.valueOf(to) : null;
            GetNotificationsResponse.write(call.out, response);
        });
        server.on("getNotificationsCount", call -> call.out.writeI32(matching(call.user.id, GetNotificationsRequest.read(call.in)).size()));
        server.on("setNotificationsStatus", call -> {
            final SetNotificationsStatusRequest request = SetNotificationsStatusRequest.read(call.in);
            if (!STATUSES.contains(request.status)) {
                throw new StubServer.Failure(StubServer.ILLEGAL_ARGUMENT, "Unknown status " + request.status);
            }
            final List<SGNotification> found = new ArrayList<>();
            for (String id : request.ids) {
                final SGNotification n = inbox(call.user.id).stream().filter(i -> i.id.equals(id)).findFirst()
                        .orElseThrow(() -> new StubServer.Failure(StubServer.NOT_FOUND, "No notification " + id));
                found.add(n);
            }
            found.forEach(n -> n.status = request.status);
        });
    }

    private static List<SGNotification> matching(final String userId, final GetNotificationsRequest q) {
        final List<SGNotification> result = new ArrayList<>();
        for (SGNotification n : inbox(userId)) {
            if (isEmpty(q.statuses) || q.statuses.contains(n.status)) {
                if (isEmpty(q.types) || q.types.contains(n.type)) {
                    if (isEmpty(q.actions) || n.action != null && q.actions.contains(n.action.type)) {
                        result.add(n);
                    }
                }
            }
        }
        return result;
    }

    private static boolean isEmpty(final List<String> list) {
        return list == null || list.isEmpty();
    }

    private static synchronized void send(final StubServer.Call call, final SendNotificationRequest r) {
        String title = r.title;
        String text = r.text;
        if (r.templateName != null) {
            final String[] template = TEMPLATES.get(r.templateName);
            if (template == null) {
                throw new StubServer.Failure(StubServer.NOT_FOUND, "No template " + r.templateName);
            }
            title = fill(template[0], r.templatePlaceholders);
            text = fill(template[1], r.templatePlaceholders);
        }
        if (text == null) {
            throw new StubServer.Failure(StubServer.ILLEGAL_ARGUMENT, "A notification needs a text or a template");
        }
        final Set<StubState.UserData> receivers = new LinkedHashSet<>();
        for (String id : r.userIds == null ? new ArrayList<String>() : r.userIds) {
            receivers.add(call.state.user(id));
        }
        for (String placeholder : r.placeholders == null ? new ArrayList<String>() : r.placeholders) {
            if (!"friends".equals(placeholder) && !"referrer".equals(placeholder)) {
                throw new StubServer.Failure(StubServer.ILLEGAL_ARGUMENT, "Unknown receiver placeholder " + placeholder);
            }
            ("friends".equals(placeholder) ? CommunitiesMethods.friends(call.user.id) : InvitesMethods.referrersOf(call.user.id))
                    .forEach(id -> receivers.add(call.state.user(id)));
        }
        if (receivers.isEmpty()) {
            throw new StubServer.Failure(StubServer.ILLEGAL_ARGUMENT, "No receivers");
        }
        final int mediaId = nextId;
        for (StubState.UserData receiver : receivers) {
            final SGNotification n = new SGNotification();
            n.id = "n" + nextId++;
            n.status = "unread";
            n.type = r.templateName != null ? "template" : "direct";
            n.createdAt = System.currentTimeMillis() / 1000;
            n.title = title;
            n.text = text;
            n.action = r.action;
            n.buttons = r.buttons;
            n.imageUrl = r.image != null ? "https://stub.media/" + mediaId + ".jpg" : r.imageUrl;
            n.videoUrl = r.video != null ? "https://stub.media/" + mediaId + ".mp4" : r.videoUrl;
            inbox(receiver.id).add(0, n);
            if (r.badge != null) {
                BADGES.put(receiver.id, r.badge.value != null ? r.badge.value
                        : BADGES.getOrDefault(receiver.id, 0) + (r.badge.increase == null ? 0 : r.badge.increase));
            }
            if (PUSH_ENABLED.getOrDefault(receiver.id, true)) {
                for (String token : DEVICES.getOrDefault(receiver.id, new LinkedHashSet<>())) {
                    PUSHES.computeIfAbsent(token, t -> new ArrayList<>()).add(n);
                }
            }
        }
    }

    private static String fill(final String template, final Map<String, String> placeholders) {
        String result = template;
        if (result != null && placeholders != null) {
            for (Map.Entry<String, String> e : placeholders.entrySet()) {
                result = result.replace("[" + e.getKey() + "]", e.getValue());
            }
        }
        return result;
    }
}
