/* A user's place in a group: role, status, whether group notifications are on, and when they joined. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public final class Membership {
    @Key("role")
    private final Role role;
    @Key("status")
    private final MemberStatus status;
    @Key("notificationsEnabled")
    private final Boolean notificationsEnabled;
    @Key("joinedAt")
    private final long joinedAt;

    public Membership(final Role role, final MemberStatus status, final Boolean notificationsEnabled, final long joinedAt) {
        this.role = role;
        this.status = status;
        this.notificationsEnabled = notificationsEnabled;
        this.joinedAt = joinedAt;
    }
}
