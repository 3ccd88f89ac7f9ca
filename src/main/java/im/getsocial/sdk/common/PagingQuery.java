/* A query with a page size and the cursor of the page to get; an empty cursor asks for the first. */
package im.getsocial.sdk.common;

import im.getsocial.sdk.json.serializer.Key;

public class PagingQuery<Q> {
    public static final int DEFAULT_LIMIT = 20;
    @Key("query")
    private Q query;
    @Key("limit")
    private int limit = DEFAULT_LIMIT;
    @Key("next")
    private String next = "";

    public PagingQuery(final Q query) {
        this.query = query;
    }

    public Q getQuery() {
        return query;
    }

    public int getLimit() {
        return limit;
    }

    public String getNext() {
        return next;
    }

    public PagingQuery<Q> withLimit(final int limit) {
        this.limit = limit;
        return this;
    }

    public PagingQuery<Q> next(final String next) {
        this.next = next;
        return this;
    }
}
