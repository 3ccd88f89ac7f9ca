/*
 * Stand-in for the server's activity feeds. An activity is posted to a topic
 * (CommunitiesMethods.TOPICS), a group (GroupsMethods.GROUPS), a user's timeline or, as a comment,
 * to another activity; a missing user fails with ILLEGAL_ARGUMENT (StubState.user), any other
 * missing target or activity with NOT_FOUND, content with no text, media or button with
 * ILLEGAL_ARGUMENT. Only its author updates or removes an activity, and removing one removes its
 * comments. Mentions are found in the text as "@userId" (or "@app"), tags as "#tag". Announcements
 * are seeded with addAnnouncement, as an admin would post them from the app, and are left out of
 * feeds. Single activities carry their author and entity in full; lists carry only their ids and
 * give the full records in side tables. Feeds list the newest first; a cursor is an offset, the
 * default limit 20.
 */
package im.getsocial.stub;

import im.getsocial.sdk.internal.api.model.*;
import im.getsocial.stub.StubServer.Failure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class ActivitiesMethods {
    /** Reports by activity id, each as "reason name:description". */
    public static final Map<String, List<String>> REPORTS = new HashMap<>();
    private static final Map<String, Posted> ACTIVITIES = new LinkedHashMap<>();
    private static final String[] REASONS = {"SPAM", "INAPPROPRIATE_CONTENT"};
    private static final int TOPIC = EntityType.TOPIC.value, USER = EntityType.USER.value;
    private static final int ACTIVITY = EntityType.ACTIVITY.value, GROUP = EntityType.GROUP.value;
    private static final Pattern MENTION = Pattern.compile("@(\\w+)");
    private static int sequence;

    private static final class Posted {
        final String id = "activity" + ++sequence;
        final String authorId;
        final SGEntityRef target;
        final boolean announcement;
        final long createdAt = System.currentTimeMillis() / 1000;
        Map<String, SGActivityContent> content;
        Map<String, String> properties;
        /** Reactions by user id, in the order the users came. */
        final Map<String, Set<String>> reactions = new LinkedHashMap<>();

        Posted(final String authorId, final SGEntityRef target, final boolean announcement) {
            this.authorId = authorId;
            this.target = target;
            this.announcement = announcement;
        }
    }

    private ActivitiesMethods() {
    }

    /** Seeds an announcement by the user in the entity of the given EntityType value and id; returns its id. */
    public static synchronized String addAnnouncement(final String authorId, final int type, final String id, final String text) {
        final SGEntityRef target = new SGEntityRef();
        target.type = type;
        target.id = id;
        final Posted posted = new Posted(authorId, target, true);
        final SGActivityContent content = new SGActivityContent();
        content.text = text;
        posted.content = new HashMap<>(Map.of("en", content));
        ACTIVITIES.put(posted.id, posted);
        return posted.id;
    }

    static void register(final StubServer server) {
        server.on("postActivity", call -> {
            final CreateActivityRequest request = CreateActivityRequest.read(call.in);
            target(call, request.target);
            final Posted posted = new Posted(call.user.id, request.target, false);
            set(posted, request.content, request.properties);
            ACTIVITIES.put(posted.id, posted);
            writeOne(call, posted);
        });
        server.on("updateActivity", call -> {
            final CreateCommentRequest request = CreateCommentRequest.read(call.in);
            final Posted posted = own(call, request.activityId);
            set(posted, request.content, request.properties);
            writeOne(call, posted);
        });
        server.on("removeActivities", call -> {
            final int size = call.in.readListBegin().size;
            final List<String> ids = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                ids.add(call.in.readString());
            }
            ids.forEach(id -> own(call, id));
            ids.forEach(ActivitiesMethods::remove);
        });
        server.on("getActivity", call -> writeOne(call, activity(call.in.readString())));
        server.on("getActivities", call -> {
            final GetActivitiesRequest request = GetActivitiesRequest.read(call.in);
            if (request.target != null) {
                target(call, request.target);
            }
            final String author = request.author == null ? null : call.state.user(request.author).id;
            final List<Posted> all = new ArrayList<>();
            for (final Posted posted : ACTIVITIES.values()) {
                if (!posted.announcement && (request.target == null ? posted.target.type != ACTIVITY : posted.target.equals(request.target))
                        && (author == null || author.equals(posted.authorId))
                        && (request.tags == null || request.tags.stream().allMatch(tag -> hasTag(posted, tag)))) {
                    all.add(0, posted);
                }
            }
            final List<Posted> page = CommunitiesMethods.page(all, request.pagination);
            final GetActivitiesResponse response = new GetActivitiesResponse();
            response.activities = page.stream().map(a -> toWire(call, a, false)).collect(Collectors.toList());
            response.nextCursor = CommunitiesMethods.next(all, request.pagination);
            response.authors = authors(call, page);
            response.entities = entities(call, page);
            GetActivitiesResponse.write(call.out, response);
        });
        server.on("getAnnouncements", call -> {
            final SGEntityRef target = GetAnnouncementsRequest.read(call.in).target;
            target(call, target);
            final List<Posted> all = ACTIVITIES.values().stream().filter(a -> a.announcement && a.target.equals(target))
                    .collect(Collectors.toList());
            final GetActivitiesListResponse response = new GetActivitiesListResponse();
            response.activities = all.stream().map(a -> {
                final GetActivityResponse item = new GetActivityResponse();
                item.activity = toWire(call, a, false);
                return item;
            }).collect(Collectors.toList());
            response.authors = authors(call, all);
            response.entities = entities(call, all);
            GetActivitiesListResponse.write(call.out, response);
        });
        server.on("addReaction", call -> react(call, true));
        server.on("removeReaction", call -> react(call, false));
        server.on("getReactions", call -> {
            final ReactionsRequest request = ReactionsRequest.read(call.in);
            if (request.target == null || request.target.type == null || request.target.type != ACTIVITY) {
                throw new Failure(StubServer.ILLEGAL_ARGUMENT, "Reactions are listed for an activity");
            }
            final List<SGUserReactions> all = new ArrayList<>();
            activity(request.target.id).reactions.forEach((userId, reactions) -> {
                if (request.reaction == null || reactions.contains(request.reaction)) {
                    final SGUserReactions item = new SGUserReactions();
                    item.user = reference(call, userId, true);
                    item.reactions = new ArrayList<>(reactions);
                    all.add(item);
                }
            });
            final GetUserReactionsResponse response = new GetUserReactionsResponse();
            response.reactions = CommunitiesMethods.page(all, request.pagination);
            response.nextCursor = CommunitiesMethods.next(all, request.pagination);
            GetUserReactionsResponse.write(call.out, response);
        });
        server.on("reportActivity", call -> {
            final Posted posted = activity(call.in.readString());
            final int reason = call.in.readI32();
            if (reason < 0 || reason >= REASONS.length) {
                throw new Failure(StubServer.ILLEGAL_ARGUMENT, "No reporting reason " + reason);
            }
            REPORTS.computeIfAbsent(posted.id, k -> new ArrayList<>()).add(REASONS[reason] + ":" + call.in.readString());
        });
    }

    /** Checks that the target exists: a user, topic, group or activity. */
    private static void target(final StubServer.Call call, final SGEntityRef ref) {
        if (ref == null || ref.type == null || ref.id == null) {
            throw new Failure(StubServer.ILLEGAL_ARGUMENT, "No target");
        }
        if (ref.type == USER) {
            call.state.user(ref.id);
        } else if (ref.type == ACTIVITY) {
            activity(ref.id);
        } else if (ref.type != TOPIC && ref.type != GROUP) {
            throw new Failure(StubServer.ILLEGAL_ARGUMENT, "Can't post to entities of type " + ref.type);
        } else if (!(ref.type == TOPIC ? CommunitiesMethods.TOPICS : GroupsMethods.GROUPS).containsKey(ref.id)) {
            throw new Failure(StubServer.NOT_FOUND, "No entity " + ref.id);
        }
    }

    private static Posted activity(final String id) {
        final Posted posted = ACTIVITIES.get(id);
        if (posted == null) {
            throw new Failure(StubServer.NOT_FOUND, "No activity " + id);
        }
        return posted;
    }

    /** The activity, when the caller wrote it. */
    private static Posted own(final StubServer.Call call, final String id) {
        final Posted posted = activity(id);
        if (!posted.authorId.equals(call.user.id)) {
            throw new Failure(StubServer.ACTION_DENIED, "Not the author of " + id);
        }
        return posted;
    }

    /** Takes new content, which must hold text, media or a button in each language, and records its tags. */
    private static void set(final Posted posted, final Map<String, SGActivityContent> content, final Map<String, String> properties) {
        if (content == null || content.isEmpty() || content.values().stream().anyMatch(c -> (c.text == null || c.text.trim().isEmpty())
                && c.button == null && (c.attachments == null || c.attachments.stream().allMatch(a -> a == null)))) {
            throw new Failure(StubServer.ILLEGAL_ARGUMENT, "Empty content");
        }
        posted.content = content;
        posted.properties = properties;
        content.values().forEach(c -> CommunitiesMethods.addTags(posted.target.type, posted.target.id, c.text));
    }

    private static boolean hasTag(final Posted posted, final String tag) {
        return posted.content.values().stream().anyMatch(c -> c.text != null && (" " + c.text.toLowerCase() + " ")
                .matches("(?s).*#" + Pattern.quote(tag.toLowerCase()) + "\\W.*"));
    }

    private static void remove(final String id) {
        ACTIVITIES.remove(id);
        REPORTS.remove(id);
        ACTIVITIES.values().stream().filter(a -> a.target.type == ACTIVITY && a.target.id.equals(id)).map(a -> a.id)
                .collect(Collectors.toList()).forEach(ActivitiesMethods::remove);
    }

    private static void react(final StubServer.Call call, final boolean add) {
        final Posted posted = activity(call.in.readString());
        final String reaction = call.in.readString();
        if (reaction == null || reaction.trim().isEmpty()) {
            throw new Failure(StubServer.ILLEGAL_ARGUMENT, "No reaction");
        }
        final Set<String> mine = posted.reactions.computeIfAbsent(call.user.id, k -> new LinkedHashSet<>());
        if (add) {
            mine.add(reaction);
        } else if (mine.remove(reaction) && mine.isEmpty()) {
            posted.reactions.remove(call.user.id);
        }
        writeOne(call, posted);
    }

    private static void writeOne(final StubServer.Call call, final Posted posted) {
        final GetActivityResponse response = new GetActivityResponse();
        response.activity = toWire(call, posted, true);
        GetActivityResponse.write(call.out, response);
    }

    /** The activity as the caller sees it; full gives its author and entity in full, else only their ids. */
    private static SGActivity toWire(final StubServer.Call call, final Posted posted, final boolean full) {
        final SGActivity activity = new SGActivity();
        activity.id = posted.id;
        activity.content = posted.content;
        activity.author = reference(call, posted.authorId, full);
        activity.author.fromApp = posted.announcement;
        activity.announcement = posted.announcement;
        activity.properties = posted.properties;
        activity.createdAt = posted.createdAt;
        activity.entity = full ? entity(call, posted.target) : new SGEntity();
        activity.entity.ref = posted.target;
        activity.stats = new ActivityStats();
        activity.stats.commentsCount = (int) ACTIVITIES.values().stream()
                .filter(a -> a.target.type == ACTIVITY && a.target.id.equals(posted.id)).count();
        activity.stats.reactionsCount = new HashMap<>();
        posted.reactions.values().forEach(set -> set.forEach(r -> activity.stats.reactionsCount.merge(r, 1, Integer::sum)));
        activity.stats.totalReactionsCount = activity.stats.reactionsCount.values().stream().mapToInt(Integer::intValue).sum();
        activity.stats.myReactions = new ArrayList<>(posted.reactions.getOrDefault(call.user.id, Set.of()));
        activity.mentions = new HashMap<>();
        posted.content.forEach((language, content) -> activity.mentions.put(language, mentions(call, content.text)));
        return activity;
    }

    private static List<SGMention> mentions(final StubServer.Call call, final String text) {
        final List<SGMention> mentions = new ArrayList<>();
        final Matcher matcher = MENTION.matcher(text == null ? "" : text);
        while (matcher.find()) {
            final String id = matcher.group(1);
            final StubState.UserData user = call.state.users.get(id);
            if (id.equals("app") || user != null && user.appId.equals(call.user.appId)) {
                final SGMention mention = new SGMention();
                mention.startIndex = matcher.start();
                mention.endIndex = matcher.end();
                mention.userId = id;
                mention.type = (id.equals("app") ? MentionType.APP : MentionType.USER).value;
                mentions.add(mention);
            }
        }
        return mentions;
    }

    private static ApiUserReference reference(final StubServer.Call call, final String userId, final boolean full) {
        final ApiUserReference reference = new ApiUserReference();
        reference.user = full ? call.state.user(userId).toWire() : new SGUser();
        reference.user.id = userId;
        return reference;
    }

    /** The entity with what the server counts of it: the approved members of a group. */
    private static SGEntity entity(final StubServer.Call call, final SGEntityRef ref) {
        final SGEntity entity = new SGEntity();
        entity.ref = ref;
        final GroupsMethods.Group group = ref.type == GROUP ? GroupsMethods.GROUPS.get(ref.id) : null;
        if (group != null) {
            entity.membersCount = group.toWire(call.user).memberCount;
        }
        return entity;
    }

    private static Map<String, SGUser> authors(final StubServer.Call call, final List<Posted> activities) {
        final Map<String, SGUser> authors = new HashMap<>();
        activities.forEach(a -> authors.put(a.authorId, call.state.user(a.authorId).toWire()));
        return authors;
    }

    private static List<SGEntity> entities(final StubServer.Call call, final List<Posted> activities) {
        return activities.stream().map(a -> a.target).distinct().map(ref -> entity(call, ref)).collect(Collectors.toList());
    }
}
