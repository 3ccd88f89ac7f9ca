/*
 * The caller's own invite content: text, subject, media and link params. Each part left empty is
 * taken from the channel's or the app's default content.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.media.MediaAttachment;

import java.util.Map;

public final class InviteContent {
    @Key("text")
    String text;
    @Key("subject")
    String subject;
    @Key("mediaAttachment")
    MediaAttachment mediaAttachment;
    @Key("linkParams")
    Map<String, Object> linkParams;

    public String getText() {
        return text;
    }

    public String getSubject() {
        return subject;
    }

    public MediaAttachment getMediaAttachment() {
        return mediaAttachment;
    }

    public Map<String, Object> getLinkParams() {
        return linkParams;
    }
}
