/* Which users to find or count: those matching a search term. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class UsersQuery {
    @Key("searchTerm")
    private String searchTerm;

    private UsersQuery() {
    }

    public String getSearchTerm() {
        return searchTerm;
    }
}
