/*
 * Asks for a new invite link: the channel it is for (none for a plain link), the string link
 * params and the encoded link image.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class CreateInviteUrlRequest {
    public String channelId;
    public Map<String, String> linkParams;
    public byte[] image;

    private static final Wire.Type<byte[]> BINARY = new Wire.Type<>(11, BinaryProtocol::readBinary, BinaryProtocol::writeBinary);
    private static final Wire.Record<CreateInviteUrlRequest> RECORD = new Wire.Record<CreateInviteUrlRequest>()
            .field(1, Wire.STRING, s -> s.channelId, (s, v) -> s.channelId = v)
            .field(2, Wire.STRING_MAP, s -> s.linkParams, (s, v) -> s.linkParams = v)
            .field(3, BINARY, s -> s.image, (s, v) -> s.image = v);

    public static void write(final BinaryProtocol p, final CreateInviteUrlRequest s) {
        RECORD.write(p, s);
    }

    public static CreateInviteUrlRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new CreateInviteUrlRequest());
    }
}
