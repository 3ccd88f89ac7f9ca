/* Which groups to list or count: matching a search term, optionally followed by or having as member one user. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class GroupsQuery {
    @Key("searchTerm")
    private String searchTerm;
    @Key("followerId")
    UserId followerId;
    @Key("memberId")
    UserId memberId;

    private GroupsQuery() {
    }

    public String getSearchTerm() {
        return searchTerm;
    }
}
