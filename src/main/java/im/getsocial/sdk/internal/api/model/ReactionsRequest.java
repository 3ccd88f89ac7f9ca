/*
 * Asks for a page of the reactions on an entity, optionally only those with one name.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class ReactionsRequest {
    /**
     * The paging layout is set by ApiPagingQuery's own read and write, not here.
     */
    public ApiPagingQuery pagination;
    /**
     * An SGEntityRef compares by its type value and id, so two refs built separately for the same
     * entity are equal.
     */
    public SGEntityRef target;
    public String reaction;

    /**
     * Fields 1 and 2 nest other records through their read and write methods, and field 3 is a
     * plain string.
     */
    private static final Wire.Record<ReactionsRequest> RECORD = new Wire.Record<ReactionsRequest>()
            .field(1, Wire.record(ApiPagingQuery::read, ApiPagingQuery::write), s -> s.pagination, (s, v) -> s.pagination = v)
            .field(2, Wire.record(SGEntityRef::read, SGEntityRef::write), s -> s.target, (s, v) -> s.target = v)
            .field(3, Wire.STRING, s -> s.reaction, (s, v) -> s.reaction = v);

    public static void write(final BinaryProtocol p, final ReactionsRequest s) {
        RECORD.write(p, s);
    }

    public static ReactionsRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new ReactionsRequest());
    }
}
