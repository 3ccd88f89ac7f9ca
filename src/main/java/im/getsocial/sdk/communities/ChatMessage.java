/* A message in a chat: its text, author, media, properties and when it was sent. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.media.MediaAttachment;

import java.util.List;
import java.util.Map;

/**
 * All fields are final and set once by the constructor; attachments and properties keep the
 * caller's list and map objects, so later changes to those show in the message.
 */
public final class ChatMessage {
    @Key("id")
    private final String id;
    @Key("text")
    private final String text;
    /**
     * The author is a full User, not just an id.
     */
    @Key("author")
    private final User author;
    @Key("attachments")
    private final List<MediaAttachment> attachments;
    @Key("properties")
    private final Map<String, String> properties;
    @Key("sentAt")
    private final long sentAt;

    /**
     * No argument is checked; null text, author or collections are stored as given.
     */
    public ChatMessage(final String id, final String text, final User author, final List<MediaAttachment> attachments,
                       final Map<String, String> properties, final long sentAt) {
        this.id = id;
        this.text = text;
        this.author = author;
        this.attachments = attachments;
        this.properties = properties;
        this.sentAt = sentAt;
    }
}
