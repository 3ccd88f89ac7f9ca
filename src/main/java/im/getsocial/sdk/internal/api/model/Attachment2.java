/*
 * The attachment record as chat message content names it: the same fields and wire form as
 * Attachment, read back as an Attachment2.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class Attachment2 extends Attachment {
    public static Attachment2 read(final BinaryProtocol p) {
        return RECORD.read(p, new Attachment2());
    }
}
