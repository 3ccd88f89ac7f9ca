/* A user together with their membership in one group. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

/**
 * Adds a membership to the user fields held by User.
 */
public final class GroupMember extends User {
    @Key("membership")
    private final Membership membership;

    public GroupMember(final String id, final String displayName, final String avatarUrl,
                       final Map<String, String> publicProperties, final Map<String, String> identities,
                       final boolean isApp, final Membership membership) {
        // This constructor takes publicProperties before identities, but User's constructor takes
        // identities first, so the two are passed here in swapped order.
        super(id, displayName, avatarUrl, identities, publicProperties, isApp);
        this.membership = membership;
    }
}
