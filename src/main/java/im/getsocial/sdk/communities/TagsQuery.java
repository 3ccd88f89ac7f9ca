/* Which tags to find: those matching a search term, optionally within one entity. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class TagsQuery {
    @Key("searchTerm")
    private String searchTerm;
    @Key("target")
    private PostActivityTarget target;

    private TagsQuery() {
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public PostActivityTarget getTarget() {
        return target;
    }
}
