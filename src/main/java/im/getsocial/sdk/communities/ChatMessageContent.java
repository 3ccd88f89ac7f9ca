/* What a chat message is sent with: text, media and properties. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.media.MediaAttachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields carry Key names for the JSON serializer, and the constructor is private.
 */
public final class ChatMessageContent {
    @Key("text")
    private String text;
    /**
     * Attachments and properties start empty, not null, so content with only text still yields
     * collections that can be iterated.
     */
    @Key("attachments")
    private List<MediaAttachment> attachments = new ArrayList<>();
    @Key("properties")
    private Map<String, String> properties = new HashMap<>();

    private ChatMessageContent() {
    }

    public String getText() {
        return text;
    }

    public List<MediaAttachment> getAttachments() {
        // Returns the live list; edits through it change this content.
        return attachments;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
