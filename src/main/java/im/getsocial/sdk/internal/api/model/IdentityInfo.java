/* A user's identity at a provider (for example a game's own accounts), as the SDK sends it. */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

/**
 * Every field is a plain String reference, so all three start null on a fresh instance until the
 * record sets them.
 */
public final class IdentityInfo {
    public String providerId;
    public String providerUserId;
    public String accessToken;

    /**
     * Each entry pairs a field number and a wire type with a getter and a setter on this class.
     * Write and read both go through this one record, so renumbering or retyping a field here
     * changes both directions together.
     */
    private static final Wire.Record<IdentityInfo> RECORD = new Wire.Record<IdentityInfo>()
            .field(1, Wire.STRING, s -> s.providerId, (s, v) -> s.providerId = v)
            .field(2, Wire.STRING, s -> s.providerUserId, (s, v) -> s.providerUserId = v)
            .field(3, Wire.STRING, s -> s.accessToken, (s, v) -> s.accessToken = v);
    /**
     * Lets other records embed an identity by wrapping this class's read and write, as InitRequest
     * does for its field 6.
     */
    static final Wire.Type<IdentityInfo> TYPE = Wire.record(IdentityInfo::read, IdentityInfo::write);

    public static void write(final BinaryProtocol p, final IdentityInfo s) {
        RECORD.write(p, s);
    }

    public static IdentityInfo read(final BinaryProtocol p) {
        return RECORD.read(p, new IdentityInfo());
    }
}
