/*
 * Filter for the referred and referrer user lists: only users of one referral event, or all when
 * no event name is given.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.json.serializer.Key;

public final class ReferralUsersQuery {
    @Key("eventName")
    String eventName;

    private ReferralUsersQuery() {
    }

    public String getEventName() {
        return eventName;
    }
}
