/*
 * Asks for tags that match a search term, optionally within one entity.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class TagsRequest {
    public String searchTerm;
    public SGEntityRef target;

    /**
     * target is optional: when null, write leaves field 2 off and only the search term goes out;
     * when set, it goes as a nested SGEntityRef record.
     */
    private static final Wire.Record<TagsRequest> RECORD = new Wire.Record<TagsRequest>()
            .field(1, Wire.STRING, s -> s.searchTerm, (s, v) -> s.searchTerm = v)
            .field(2, Wire.record(SGEntityRef::read, SGEntityRef::write), s -> s.target, (s, v) -> s.target = v);

    public static void write(final BinaryProtocol p, final TagsRequest s) {
        RECORD.write(p, s);
    }

    /**
     * Fields the message omits stay null.
     */
    public static TagsRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new TagsRequest());
    }
}
