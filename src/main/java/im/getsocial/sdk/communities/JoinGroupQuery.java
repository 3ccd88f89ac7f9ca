/* Which group the current user joins, with the invitation token when they were invited. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class JoinGroupQuery {
    @Key("groupId")
    String groupId;
    @Key("invitationToken")
    String invitationToken;

    private JoinGroupQuery() {
    }
}
