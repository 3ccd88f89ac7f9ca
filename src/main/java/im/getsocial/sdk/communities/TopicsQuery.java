/* Which topics to list or count: matching a search term, optionally only those one user follows. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class TopicsQuery {
    @Key("searchTerm")
    private String searchTerm;
    @Key("followerId")
    UserId followerId;

    private TopicsQuery() {
    }

    public String getSearchTerm() {
        return searchTerm;
    }
}
