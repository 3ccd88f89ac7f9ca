/*
 * Stand-in for the server's groups and chats. A group's creator is its owner; approved owners and
 * admins update the group and add, change and remove members, only the owner removes the group or
 * makes owners, and anyone may join: a private group leaves the joiner pending approval unless
 * invited. A missing group fails with NOT_FOUND, a missing role with ACTION_DENIED. Chats are
 * one-to-one, made by their first message; a page of messages holds CHAT_PAGE (the SDK sends no
 * limit), the latest without a cursor, and cursors "before:i" and "after:i" page from message i.
 */
package im.getsocial.stub;

import im.getsocial.sdk.internal.api.model.*;
import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import im.getsocial.sdk.internal.common.serialization.protocol.FieldHeader;
import im.getsocial.sdk.internal.common.serialization.protocol.ListHeader;
import im.getsocial.sdk.internal.common.serialization.protocol.MapHeader;
import im.getsocial.sdk.internal.common.serialization.util.FieldSkipper;

import im.getsocial.stub.StubServer.Failure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class GroupsMethods {
    /** By id; other features look up what exists here. */
    static final Map<String, Group> GROUPS = new LinkedHashMap<>();
    static final Map<String, Chat> CHATS = new LinkedHashMap<>();
    static final int CHAT_PAGE = 5;
    private static final int OWNER = SGRole.OWNER.value;
    private static final int ADMIN = SGRole.ADMIN.value;
    private static final int MEMBER = SGRole.MEMBER.value;
    private static final int APPROVED = SGMemberStatus.APPROVED.value;
    private static final int ALREADY_EXISTS = 303;
    private static int sequence;

    static final class Group {
        final String id;
        final long createdAt = now();
        Map<String, String> titles = new HashMap<>();
        Map<String, String> descriptions = new HashMap<>();
        String avatar;
        boolean isPrivate;
        boolean isDiscoverable;
        Map<Integer, Integer> permissions = new HashMap<>();
        /** Memberships by user id, in the order they came. */
        final Map<String, SGMembership> members = new LinkedHashMap<>();

        Group(final String id) {
            this.id = id;
        }

        /** Takes the given values; null and empty ones leave what the group has. */
        void set(final Map<String, String> titles, final Map<String, String> descriptions, final String avatar,
                 final Boolean isPrivate, final Boolean isDiscoverable, final Map<Integer, Integer> permissions) {
            this.titles = titles == null || titles.isEmpty() ? this.titles : titles;
            this.descriptions = descriptions == null || descriptions.isEmpty() ? this.descriptions : descriptions;
            this.avatar = avatar == null ? this.avatar : avatar;
            this.isPrivate = isPrivate == null ? this.isPrivate : isPrivate;
            this.isDiscoverable = isDiscoverable == null ? this.isDiscoverable : isDiscoverable;
            this.permissions = permissions == null ? this.permissions : permissions;
        }

        /** The group as the given user sees it: their membership and what their role lets them do. */
        SGGroup toWire(final StubState.UserData user) {
            final SGGroup group = new SGGroup();
            group.id = id;
            group.titles = titles;
            group.descriptions = descriptions;
            group.enabled = true;
            group.avatar = avatar;
            group.memberCount = (int) members.values().stream().filter(m -> m.statusValue == APPROVED).count();
            group.isPrivate = isPrivate ? 1 : 0;
            group.isDiscoverable = isDiscoverable ? 1 : 0;
            group.createdAt = createdAt;
            group.membership = members.get(user.id);
            group.settings = new SGCommunitiesSettings();
            group.settings.enabled = true;
            group.settings.visible = isDiscoverable || group.membership != null;
            group.settings.roles = permissions;
            group.settings.permissions = new HashMap<>();
            permissions.forEach((action, role) -> group.settings.permissions.put(action, role(this, user.id) <= role));
            return group;
        }
    }

    static final class Chat {
        final String id = "chat" + ++sequence;
        final List<String> userIds;
        final long createdAt = now();
        final List<SGChatMessage> messages = new ArrayList<>();
        int lastActivity;

        Chat(final String userId, final String otherId) {
            userIds = List.of(userId, otherId);
        }

        SGChat toWire(final StubServer.Call call) {
            final StubState.UserData other = call.state.user(userIds.get(userIds.get(0).equals(call.user.id) ? 1 : 0));
            final SGChat chat = new SGChat();
            chat.id = id;
            chat.title = other.displayName;
            chat.avatarUrl = other.avatarUrl;
            chat.createdAt = createdAt;
            chat.lastMessage = messages.get(messages.size() - 1);
            chat.updatedAt = chat.lastMessage.sentAt;
            chat.membersCount = userIds.size();
            chat.otherMember = reference(other);
            return chat;
        }
    }

    private GroupsMethods() {
    }

    static void register(final StubServer server) {
        server.on("createGroup", call -> {
            final CreateGroupRequest request = CreateGroupRequest.read(call.in);
            if (request.id == null || request.id.isEmpty()) {
                throw new Failure(StubServer.ILLEGAL_ARGUMENT, "A group needs an id");
            }
            if (GROUPS.containsKey(request.id)) {
                throw new Failure(ALREADY_EXISTS, "Group " + request.id + " exists");
            }
            final Group group = new Group(request.id);
            group.set(request.titles, request.descriptions, request.avatarUrl, request.isPrivate, request.isDiscoverable, request.permissions);
            group.members.put(call.user.id, membership(OWNER, APPROVED, null));
            GROUPS.put(group.id, group);
            SGGroup.write(call.out, group.toWire(call.user));
        });
        server.on("updateGroup", call -> {
            final Map<Integer, Object> request = fields(call.in);
            final Group group = group((String) request.get(2), call, ADMIN);
            group.set(cast(request.get(3)), cast(request.get(4)), (String) request.get(5), (Boolean) request.get(9),
                    (Boolean) request.get(8), cast(request.get(6)));
            call.out.writeFieldBegin(1, (byte) 12);
            SGGroup.write(call.out, group.toWire(call.user));
            call.out.writeFieldStop();
        });
        server.on("removeGroups", call -> {
            final List<String> ids = cast(value(call.in, (byte) 15));
            ids.forEach(id -> group(id, call, OWNER));
            ids.forEach(GROUPS::remove);
        });
        server.on("getGroup", call -> SGGroup.write(call.out, group(call.in.readString(), call, Integer.MAX_VALUE).toWire(call.user)));
        server.on("getGroups", call -> {
            final GroupsRequest request = GroupsRequest.read(call.in);
            final List<Group> groups = groups(request, call.user);
            final GetGroupsResponse response = new GetGroupsResponse();
            response.groups = CommunitiesMethods.page(groups, request.pagination).stream().map(g -> g.toWire(call.user)).collect(Collectors.toList());
            response.nextCursor = CommunitiesMethods.next(groups, request.pagination);
            GetGroupsResponse.write(call.out, response);
        });
        server.on("getGroupsCount", call -> call.out.writeI32(groups(GroupsRequest.read(call.in), call.user).size()));
        server.on("updateGroupMembers", call -> {
            final Map<Integer, Object> request = fields(call.in);
            final Group group = group((String) request.get(2), call, Integer.MAX_VALUE);
            final List<String> userIds = cast(request.get(3));
            final Integer role = (Integer) request.get(4);
            final boolean manager = role(group, call.user.id) <= ADMIN;
            if (!manager && !userIds.equals(List.of(call.user.id)) || Integer.valueOf(OWNER).equals(role) && role(group, call.user.id) != OWNER) {
                throw new Failure(StubServer.ACTION_DENIED, "Not allowed for these members");
            }
            final List<SGGroupMember> members = new ArrayList<>();
            for (final String id : userIds) {
                final StubState.UserData user = call.state.user(id);
                final SGMembership old = group.members.get(id);
                if (manager) {
                    final Integer status = (Integer) request.get(5);
                    group.members.put(id, membership(role == null ? MEMBER : role, status == null ? APPROVED : status, old));
                } else if (old == null || old.statusValue != APPROVED) {
                    final boolean invited = old != null && old.statusValue == SGMemberStatus.INVITATION_PENDING.value;
                    final int status = !group.isPrivate || invited ? APPROVED : SGMemberStatus.APPROVAL_PENDING.value;
                    group.members.put(id, membership(MEMBER, status, old));
                }
                members.add(member(user, group.members.get(id)));
            }
            // UpdateGroupMembersResponse: the members, field 1
            call.out.writeFieldBegin(1, (byte) 15);
            call.out.writeListBegin((byte) 12, members.size());
            members.forEach(member -> SGGroupMember.write(call.out, member));
            call.out.writeFieldStop();
        });
        server.on("removeGroupMembers", call -> {
            final RemoveGroupMembersRequest request = RemoveGroupMembersRequest.read(call.in);
            final Group group = group(request.groupId, call, Integer.MAX_VALUE);
            for (final String id : request.userIds) {
                final SGMembership membership = group.members.get(id);
                if (!id.equals(call.user.id) && role(group, call.user.id) > ADMIN || membership != null && membership.roleValue == OWNER && !id.equals(call.user.id)) {
                    throw new Failure(StubServer.ACTION_DENIED, "Not allowed to remove " + id);
                }
            }
            request.userIds.forEach(group.members::remove);
        });
        server.on("getGroupMembers", call -> {
            final GetMembersRequest request = GetMembersRequest.read(call.in);
            final Group group = group(request.groupId, call, Integer.MAX_VALUE);
            if (group.isPrivate && role(group, call.user.id) > MEMBER) {
                throw new Failure(StubServer.ACTION_DENIED, "Only members see who is in a private group");
            }
            final List<SGGroupMember> members = group.members.entrySet().stream()
                    .filter(e -> request.role == null || request.role.equals(e.getValue().roleValue))
                    .filter(e -> request.status == null || request.status.equals(e.getValue().statusValue))
                    .map(e -> member(call.state.user(e.getKey()), e.getValue())).collect(Collectors.toList());
            final GetGroupMembersResponse response = new GetGroupMembersResponse();
            response.members = CommunitiesMethods.page(members, request.pagination);
            response.nextCursor = CommunitiesMethods.next(members, request.pagination);
            GetGroupMembersResponse.write(call.out, response);
        });
        server.on("areGroupMembers", call -> {
            final Group group = group(call.in.readString(), call, Integer.MAX_VALUE);
            final List<String> ids = cast(value(call.in, (byte) 15));
            final GroupMemberships response = new GroupMemberships();
            response.memberships = new HashMap<>();
            ids.stream().filter(group.members::containsKey).forEach(id -> response.memberships.put(id, group.members.get(id)));
            GroupMemberships.write(call.out, response);
        });
        server.on("sendChatMessage", call -> {
            final ChatMessageRequest request = ChatMessageRequest.read(call.in);
            Chat chat = request.chatId == null ? chatWith(request.userId, call) : chat(request.chatId, call);
            if (chat == null) {
                call.state.user(request.userId);
                chat = new Chat(call.user.id, request.userId);
                CHATS.put(chat.id, chat);
            }
            final SGChatMessage message = new SGChatMessage();
            message.id = chat.id + ":" + chat.messages.size();
            message.content = request.content;
            message.author = reference(call.user);
            message.properties = request.properties;
            message.sentAt = now();
            chat.messages.add(message);
            chat.lastActivity = ++sequence;
            final GetChatMessageResponse response = new GetChatMessageResponse();
            response.message = message;
            GetChatMessageResponse.write(call.out, response);
        });
        server.on("getChatMessages", call -> {
            final Map<Integer, Object> request = fields(call.in);
            final Chat chat = request.get(1) == null ? chatWith((String) request.get(2), call) : chat((String) request.get(1), call);
            final List<SGChatMessage> messages = chat == null ? List.of() : chat.messages;
            final Map<Integer, Object> pagination = cast(request.getOrDefault(3, Map.of()));
            final String[] cursor = String.valueOf(pagination.getOrDefault(2, "before:" + messages.size())).split(":");
            final int at = Integer.parseInt(cursor[1]);
            final int from = cursor[0].equals("after") ? at + 1 : Math.max(0, at - CHAT_PAGE);
            final int to = Math.min(messages.size(), cursor[0].equals("after") ? at + 1 + CHAT_PAGE : at);
            final GetChatMessagesResponse response = new GetChatMessagesResponse();
            response.messages = messages.subList(Math.min(from, to), to);
            response.authors = new HashMap<>();
            response.messages.forEach(m -> response.authors.put(m.author.user.id, call.state.user(m.author.user.id).toWire()));
            response.previousCursor = from > 0 ? "before:" + from : null;
            response.nextCursor = to < messages.size() ? "after:" + (to - 1) : null;
            response.refreshCursor = "after:" + (to - 1);
            GetChatMessagesResponse.write(call.out, response);
        });
        server.on("getChats", call -> {
            final ApiPagingQuery pagination = SimplePagingRequest.read(call.in).pagination;
            final List<Chat> chats = CHATS.values().stream().filter(c -> c.userIds.contains(call.user.id))
                    .sorted((a, b) -> b.lastActivity - a.lastActivity).collect(Collectors.toList());
            call.out.writeFieldBegin(1, (byte) 15);
            final List<Chat> page = CommunitiesMethods.page(chats, pagination);
            call.out.writeListBegin((byte) 12, page.size());
            page.forEach(chat -> SGChat.write(call.out, chat.toWire(call)));
            call.out.writeFieldBegin(2, (byte) 8);
            call.out.writeI32(chats.size());
            final String next = CommunitiesMethods.next(chats, pagination);
            if (next != null) {
                call.out.writeFieldBegin(3, (byte) 11);
                call.out.writeString(next);
            }
            call.out.writeFieldStop();
        });
        server.on("getChat", call -> {
            final ChatIdRequest request = ChatIdRequest.read(call.in);
            final Chat chat = request.chatId == null ? chatWith(request.userId, call) : chat(request.chatId, call);
            if (chat == null) {
                throw new Failure(StubServer.NOT_FOUND, "No chat with " + request.userId);
            }
            final GetChatResponse response = new GetChatResponse();
            response.chat = chat.toWire(call);
            GetChatResponse.write(call.out, response);
        });
    }

    /** The group, when the caller's role is at most maxRole (OWNER is 0); else the server's error. */
    private static Group group(final String id, final StubServer.Call call, final int maxRole) {
        final Group group = GROUPS.get(id);
        if (group == null) {
            throw new Failure(StubServer.NOT_FOUND, "No group " + id);
        }
        if (role(group, call.user.id) > maxRole) {
            throw new Failure(StubServer.ACTION_DENIED, "Not allowed in group " + id);
        }
        return group;
    }

    /** The user's role when approved, else a number above every role. */
    private static int role(final Group group, final String userId) {
        final SGMembership membership = group.members.get(userId);
        return membership != null && membership.statusValue == APPROVED ? membership.roleValue : Integer.MAX_VALUE - 1;
    }

    /** The groups the user sees (discoverable ones and their own) that match the request's filters. */
    private static List<Group> groups(final GroupsRequest request, final StubState.UserData user) {
        final String term = request.searchTerm == null ? "" : request.searchTerm.toLowerCase();
        return GROUPS.values().stream()
                .filter(group -> group.isDiscoverable || group.members.containsKey(user.id))
                .filter(group -> group.titles.values().stream().anyMatch(t -> t.toLowerCase().contains(term)))
                .filter(group -> request.memberId == null || role(group, request.memberId) <= MEMBER)
                // Approved members count as the followers of their group: no other follows of groups are kept.
                .filter(group -> request.followerId == null || role(group, request.followerId) <= MEMBER)
                .collect(Collectors.toList());
    }

    private static SGMembership membership(final int role, final int status, final SGMembership old) {
        final SGMembership membership = new SGMembership();
        membership.roleValue = role;
        membership.statusValue = status;
        membership.notifications = true;
        membership.joinedAt = old != null && old.statusValue == APPROVED ? old.joinedAt : now();
        return membership;
    }

    private static SGGroupMember member(final StubState.UserData user, final SGMembership membership) {
        final SGGroupMember member = new SGGroupMember();
        member.user = user.toWire();
        member.membership = membership;
        return member;
    }

    private static ApiUserReference reference(final StubState.UserData user) {
        final ApiUserReference reference = new ApiUserReference();
        reference.user = user.toWire();
        return reference;
    }

    /** The chat, when the caller is in it. */
    private static Chat chat(final String id, final StubServer.Call call) {
        final Chat chat = CHATS.get(id);
        if (chat == null) {
            throw new Failure(StubServer.NOT_FOUND, "No chat " + id);
        }
        if (!chat.userIds.contains(call.user.id)) {
            throw new Failure(StubServer.ACTION_DENIED, "Not in chat " + id);
        }
        return chat;
    }

    /** The caller's chat with the user, or null when they have none yet. */
    private static Chat chatWith(final String userId, final StubServer.Call call) {
        if (userId == null || userId.equals(call.user.id)) {
            throw new Failure(StubServer.ILLEGAL_ARGUMENT, "A chat needs another user");
        }
        return CHATS.values().stream().filter(c -> c.userIds.contains(userId) && c.userIds.contains(call.user.id)).findFirst().orElse(null);
    }

    /** Reads by field id a record that the SDK only writes. */
    static Map<Integer, Object> fields(final BinaryProtocol in) {
        final Map<Integer, Object> fields = new HashMap<>();
        FieldHeader header;
        while ((header = in.readFieldBegin()).type != 0) {
            fields.put((int) header.id, value(in, header.type));
        }
        return fields;
    }

    private static Object value(final BinaryProtocol in, final byte type) {
        switch (type) {
            case 2: return in.readBool();
            case 8: return in.readI32();
            case 10: return in.readI64();
            case 11: return in.readString();
            case 12: return fields(in);
            case 13: {
                final MapHeader header = in.readMapBegin();
                final Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < header.size; i++) {
                    map.put(value(in, header.keyType), value(in, header.valueType));
                }
                return map;
            }
            case 15: {
                final ListHeader header = in.readListBegin();
                final List<Object> list = new ArrayList<>();
                for (int i = 0; i < header.size; i++) {
                    list.add(value(in, header.elementType));
                }
                return list;
            }
            default:
                FieldSkipper.skip(in, type);
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(final Object value) {
        return (T) value;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
