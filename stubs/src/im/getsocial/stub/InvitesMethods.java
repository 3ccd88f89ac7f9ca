/*
 * Stand-in for the server's invite methods: the app's invite channels (a list as the app's
 * dashboard would configure it, which a test may add to), invite links with the tokens it hands
 * out, the referral data of a link that is opened, and the referrals it records when a link is
 * opened by another user or a user sets their referrer.
 */
package im.getsocial.stub;

import im.getsocial.sdk.internal.api.model.ApiPagingQuery;
import im.getsocial.sdk.internal.api.model.SGInviteChannel;
import im.getsocial.sdk.internal.api.model.InviteChannelsResponse;
import im.getsocial.sdk.internal.api.model.SGInviteContent;
import im.getsocial.sdk.internal.api.model.InviteUrlResponse;
import im.getsocial.sdk.internal.api.model.SGReferralData;
import im.getsocial.sdk.internal.api.model.ReferralDataRequest;
import im.getsocial.sdk.internal.api.model.SGReferredUser;
import im.getsocial.sdk.internal.api.model.ReferredUsersRequest;
import im.getsocial.sdk.internal.api.model.ReferredUsersResponse;
import im.getsocial.sdk.internal.api.model.SetReferrerRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InvitesMethods {
    /** A created invite link: its token and URL, who created it, for which channel, its link params. */
    public static final class Link {
        public final String token;
        public final String url;
        public final String creatorId;
        public final String channelId;
        public final Map<String, String> params;
        final Set<String> openedBy = new HashSet<>();

        Link(final String token, final String url, final String creatorId, final String channelId, final Map<String, String> params) {
            this.token = token;
            this.url = url;
            this.creatorId = creatorId;
            this.channelId = channelId;
            this.params = params;
        }
    }

    /** A referral: who referred whom, for which event, when (seconds) and with which data. */
    private static final class Referral {
        final String referrerId;
        final String referredId;
        final String event;
        final long date = System.currentTimeMillis() / 1000;
        final Map<String, String> data;

        Referral(final String referrerId, final String referredId, final String event, final Map<String, String> data) {
            this.referrerId = referrerId;
            this.referredId = referredId;
            this.event = event;
            this.data = data;
        }
    }

    /** Event of the referral recorded when another user opens a link for the first time. */
    public static final String INSTALL_EVENT = "app_install";
    /** The app's channels and default content, as its dashboard would configure them. */
    public static final List<SGInviteChannel> CHANNELS = new ArrayList<>(Arrays.asList(
            channel("email", true, content("Mail from [USER_NAME]", "Mail: [REFERRAL_URL]", null)),
            channel("sms", true, null),
            channel("whatsapp", false, null),
            channel("facebookstories", true, null)));
    public static final SGInviteContent DEFAULT_CONTENT = content("Join me", "Join [USER_NAME] on [APP_ID]: [REFERRAL_URL]",
            "https://cdn.stub.example/invite.mp4");
    /** Every link created, by URL. */
    public static final Map<String, Link> LINKS = new HashMap<>();
    private static final List<Referral> REFERRALS = new ArrayList<>();
    private static final int DEEP_LINK = 1;

    private InvitesMethods() {
    }

    static void register(final StubServer server) {
        server.on("getInviteChannels", call -> {
            final InviteChannelsResponse response = new InviteChannelsResponse();
            response.channels = new ArrayList<>(CHANNELS);
            response.defaultContent = DEFAULT_CONTENT;
            InviteChannelsResponse.write(call.out, response);
        });
        server.on("createInviteUrl", call -> {
            // CreateTokenRequest: the channel id, field 1, and the string link params, field 3
            final Map<Integer, Object> request = GroupsMethods.fields(call.in);
            final String token = "t" + (LINKS.size() + 1);
            final String url = "https://" + call.user.appId + ".stub.example/" + token;
            final Map<String, String> params = request.get(3) == null ? new HashMap<>() : GroupsMethods.cast(request.get(3));
            LINKS.put(url, new Link(token, url, call.user.id, (String) request.get(1), params));
            final InviteUrlResponse response = new InviteUrlResponse();
            response.url = url;
            response.token = token;
            InviteUrlResponse.write(call.out, response);
        });
        server.on("requestReferralData", call -> {
            final ReferralDataRequest request = ReferralDataRequest.read(call.in);
            if (request.source == null || request.source != DEEP_LINK || request.params == null) {
                throw new StubServer.Failure(StubServer.ILLEGAL_ARGUMENT, "Only deep links are matched");
            }
            SGReferralData.write(call.out, open(call.state, call.user, request.params.get("link")));
        });
        server.on("setReferrer", call -> {
            final SetReferrerRequest request = SetReferrerRequest.read(call.in);
            final StubState.UserData referrer = call.state.user(request.referrerId);
            if (referrer == call.user) {
                throw new StubServer.Failure(StubServer.ILLEGAL_ARGUMENT, "A user can not refer themselves");
            }
            REFERRALS.add(new Referral(referrer.id, call.user.id, request.eventName, request.customData));
        });
        server.on("getReferredUsers", call -> referralUsers(call, false));
        server.on("getReferrerUsers", call -> referralUsers(call, true));
    }

    /**
     * The user opens the deep link (query and fragment aside): gives the link's referral data and,
     * the first time a user other than its creator opens it, records that the creator referred them.
     */
    public static SGReferralData open(final StubState state, final StubState.UserData user, final String deepLink) {
        final Link link = deepLink == null ? null : LINKS.get(deepLink.split("[?#]", 2)[0]);
        if (link == null || !state.user(link.creatorId).appId.equals(user.appId)) {
            throw new StubServer.Failure(StubServer.NOT_FOUND, "No invite link " + deepLink);
        }
        final boolean first = link.openedBy.add(user.id);
        if (first && !link.creatorId.equals(user.id)) {
            REFERRALS.add(new Referral(link.creatorId, user.id, INSTALL_EVENT, link.params));
        }
        final SGReferralData data = new SGReferralData();
        data.token = link.token;
        data.referrerUserId = link.creatorId;
        data.referrerChannelId = link.channelId;
        data.firstMatch = first;
        data.guaranteedMatch = true;
        data.linkParams = link.params;
        return data;
    }

    /** The ids of those who referred the user. */
    static Set<String> referrersOf(final String userId) {
        final Set<String> ids = new LinkedHashSet<>();
        REFERRALS.stream().filter(r -> r.referredId.equals(userId)).forEach(r -> ids.add(r.referrerId));
        return ids;
    }

    /** One page of the users the caller referred, or of those who referred the caller; the cursor is an index. */
    private static void referralUsers(final StubServer.Call call, final boolean referrers) {
        final ReferredUsersRequest request = ReferredUsersRequest.read(call.in);
        final List<SGReferredUser> all = new ArrayList<>();
        for (final Referral referral : REFERRALS) {
            final String other = referrers ? referral.referrerId : referral.referredId;
            final String self = referrers ? referral.referredId : referral.referrerId;
            if (self.equals(call.user.id) && (request.eventName == null || request.eventName.equals(referral.event))) {
                final SGReferredUser user = new SGReferredUser();
                user.user = call.state.user(other).toWire();
                user.event = referral.event;
                user.eventDate = referral.date;
                user.eventData = referral.data == null ? Collections.emptyMap() : referral.data;
                all.add(user);
            }
        }
        final ApiPagingQuery page = request.pagination == null ? new ApiPagingQuery() : request.pagination;
        final int from = page.next == null || page.next.isEmpty() ? 0 : Integer.parseInt(page.next);
        final int to = Math.min(all.size(), from + (page.limit == null || page.limit <= 0 ? 20 : page.limit));
        final ReferredUsersResponse response = new ReferredUsersResponse();
        response.users = all.subList(Math.min(from, to), to);
        response.nextCursor = to < all.size() ? String.valueOf(to) : "";
        ReferredUsersResponse.write(call.out, response);
    }

    private static SGInviteChannel channel(final String id, final boolean enabled, final SGInviteContent content) {
        final SGInviteChannel channel = new SGInviteChannel();
        channel.id = id;
        channel.name = Collections.singletonMap("en", id);
        channel.enabled = enabled;
        channel.content = content;
        return channel;
    }

    private static SGInviteContent content(final String subject, final String text, final String videoUrl) {
        final SGInviteContent content = new SGInviteContent();
        content.subject = Collections.singletonMap("en", subject);
        content.text = Collections.singletonMap("en", text);
        content.videoUrl = videoUrl;
        return content;
    }
}
