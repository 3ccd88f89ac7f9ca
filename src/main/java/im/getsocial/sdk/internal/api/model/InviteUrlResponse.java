/*
 * A created invite link: its referral URL and the invite token.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class InviteUrlResponse {
    public String url;
    public String token;

    /**
     * Both fields are strings, with url as number 1 and token as number 2. Write and read share
     * this record, so swapping the numbers here would swap them in both directions.
     */
    private static final Wire.Record<InviteUrlResponse> RECORD = new Wire.Record<InviteUrlResponse>()
            .field(1, Wire.STRING, s -> s.url, (s, v) -> s.url = v)
            .field(2, Wire.STRING, s -> s.token, (s, v) -> s.token = v);

    public static void write(final BinaryProtocol p, final InviteUrlResponse s) {
        RECORD.write(p, s);
    }

    /**
     * Each call starts from a new InviteUrlResponse.
     */
    public static InviteUrlResponse read(final BinaryProtocol p) {
        return RECORD.read(p, new InviteUrlResponse());
    }
}
