package im.getsocial.sdk.common;

/** A paging query with nothing but the page size and cursor. */
public final class SimplePagingQuery extends PagingQuery<Void> {
    public SimplePagingQuery() {
        super(null);
    }

    public static SimplePagingQuery simple(final int limit) {
        final SimplePagingQuery query = new SimplePagingQuery();
        query.withLimit(limit);
        return query;
    }
}
