/*
 * A user linked to the current one by a referral, with the referral event, its time (seconds) and
 * its custom data.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

public final class ReferredUser {
    @Key("user")
    private final User user;
    @Key("event")
    private final String event;
    @Key("eventDate")
    private final long eventDate;
    @Key("eventData")
    private final Map<String, String> eventData;

    public ReferredUser(final User user, final String event, final long eventDate, final Map<String, String> eventData) {
        this.user = user;
        this.event = event;
        this.eventDate = eventDate;
        this.eventData = eventData;
    }
}
