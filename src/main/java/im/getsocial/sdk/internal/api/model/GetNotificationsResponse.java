/* One page of notifications and the cursor of the next page (empty on the last page). */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

import java.util.List;

public final class GetNotificationsResponse {
    /**
     * Each notification is a nested SGNotification record in field 1.
     */
    public List<SGNotification> notifications;
    /**
     * Copy this into GetNotificationsRequest.next to fetch the following page.
     */
    public String next;

    /**
     * Field 1 is the list and field 2 the cursor string. One table serves read and write.
     */
    private static final Wire.Record<GetNotificationsResponse> RECORD = new Wire.Record<GetNotificationsResponse>()
            .field(1, Wire.list(Wire.record(SGNotification::read, SGNotification::write)), s -> s.notifications, (s, v) -> s.notifications = v)
            .field(2, Wire.STRING, s -> s.next, (s, v) -> s.next = v);

    public static void write(final BinaryProtocol p, final GetNotificationsResponse s) {
        RECORD.write(p, s);
    }

    public static GetNotificationsResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetNotificationsResponse());
    }
}
