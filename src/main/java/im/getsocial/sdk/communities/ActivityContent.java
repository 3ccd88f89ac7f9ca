/* What an activity or comment is posted or updated with: text, media, an optional button and properties. */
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
public final class ActivityContent {
    @Key("text")
    private String text;
    /**
     * Starts as an empty list, not null, so content without media still gives a list that callers
     * can iterate.
     */
    @Key("attachments")
    private List<MediaAttachment> attachments = new ArrayList<>();
    @Key("button")
    private ActivityButton button;
    @Key("properties")
    private Map<String, String> properties = new HashMap<>();

    private ActivityContent() {
    }

    public String getText() {
        return text;
    }

    public List<MediaAttachment> getAttachments() {
        // Returns the live list, so changes made through it alter this content.
        return attachments;
    }

    public ActivityButton getButton() {
        return button;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
