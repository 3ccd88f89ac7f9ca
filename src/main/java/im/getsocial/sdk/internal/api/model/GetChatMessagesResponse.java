/*
 * A page of chat messages with the full records of their authors by user id, and the cursors to
 * older and newer messages and to reload the page.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;
import java.util.Map;

public final class GetChatMessagesResponse {
    public List<SGChatMessage> messages;
    public Map<String, SGUser> authors;
    public String nextCursor;
    public String previousCursor;
    public String refreshCursor;

    private static final Wire.Record<GetChatMessagesResponse> RECORD = new Wire.Record<GetChatMessagesResponse>()
            .field(1, Wire.list(Wire.record(SGChatMessage::read, SGChatMessage::write)), s -> s.messages, (s, v) -> s.messages = v)
            .field(2, Wire.map(Wire.STRING, Wire.record(SGUser::read, SGUser::write)), s -> s.authors, (s, v) -> s.authors = v)
            .field(3, Wire.STRING, s -> s.nextCursor, (s, v) -> s.nextCursor = v)
            .field(4, Wire.STRING, s -> s.previousCursor, (s, v) -> s.previousCursor = v)
            .field(5, Wire.STRING, s -> s.refreshCursor, (s, v) -> s.refreshCursor = v);

    public static GetChatMessagesResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new GetChatMessagesResponse());
    }

    public static void write(final BinaryProtocol p, final GetChatMessagesResponse s) {
        RECORD.write(p, s);
    }
}
