/*
 * Filters for listing or counting the current user's notifications (empty lists filter nothing),
 * with the page size and cursor when listing.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

import java.util.List;

public final class GetNotificationsRequest {
    /**
     * The status, type and action filters are lists of strings, not enum numbers, sent as fields 1
     * to 3.
     */
    public List<String> statuses;
    public List<String> types;
    public List<String> actions;
    /**
     * Boxed so it can be left null. Field 4, a 32-bit integer.
     */
    public Integer limit;
    /**
     * Takes the next value from a previous GetNotificationsResponse to continue after that page.
     */
    public String next;

    /**
     * Fields 1 to 5 in declaration order. Read and write share the table, so both sides keep the
     * same tags.
     */
    private static final Wire.Record<GetNotificationsRequest> RECORD = new Wire.Record<GetNotificationsRequest>()
            .field(1, Wire.list(Wire.STRING), s -> s.statuses, (s, v) -> s.statuses = v)
            .field(2, Wire.list(Wire.STRING), s -> s.types, (s, v) -> s.types = v)
            .field(3, Wire.list(Wire.STRING), s -> s.actions, (s, v) -> s.actions = v)
            .field(4, Wire.I32, s -> s.limit, (s, v) -> s.limit = v)
            .field(5, Wire.STRING, s -> s.next, (s, v) -> s.next = v);

    public static void write(final BinaryProtocol p, final GetNotificationsRequest s) {
        RECORD.write(p, s);
    }

    public static GetNotificationsRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new GetNotificationsRequest());
    }
}
