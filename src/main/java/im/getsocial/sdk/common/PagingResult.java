/* One page of results and the cursor of the next page; an empty cursor means the last page. */
package im.getsocial.sdk.common;

import im.getsocial.sdk.json.serializer.Key;

import java.util.List;

public class PagingResult<T> {
    @Key("entries")
    private List<T> entries;
    @Key("next")
    private String next;

    public PagingResult(final List<T> entries, final String next) {
        this.entries = entries;
        this.next = next;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getNextCursor() {
        return next;
    }

    public boolean isLastPage() {
        return next == null || next.isEmpty();
    }
}
