/*
 * A notification to send: either a template with placeholders or title and text, plus action,
 * buttons, media (URLs or image/video bytes), badge and look; and its receivers, by user id and
 * by placeholder (e.g. "friends").
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

import java.util.List;
import java.util.Map;

public final class SendNotificationRequest {
    public String templateName;
    public Map<String, String> templatePlaceholders;
    public String title;
    public String text;
    public SGAction action;
    /**
     * Each button is encoded through SGNotificationButton.TYPE, so the list header carries that
     * type's code.
     */
    public List<SGNotificationButton> buttons;
    public String imageUrl;
    public String videoUrl;
    /**
     * Raw bytes, kept beside imageUrl; write sends whichever of the two is non-null, and both if
     * both are set.
     */
    public byte[] image;
    public byte[] video;
    public Badge badge;
    public String backgroundImageConfiguration;
    public String titleColor;
    public String textColor;
    /**
     * Receivers by id; placeholders below name receiver groups instead, and nothing in the codec
     * stops both lists from being sent together.
     */
    public List<String> userIds;
    public List<String> placeholders;

    /**
     * Raw bytes share type code 11 with strings, so image and video pass the header check as
     * strings would; the decoder tells them apart only by field id.
     */
    private static final Wire.Type<byte[]> BINARY = new Wire.Type<>(11, BinaryProtocol::readBinary, BinaryProtocol::writeBinary);
    /**
     * Codec for the nested Badge record: field 1 is value and field 2 is increase, both 32-bit. It
     * is private and used only by field 11.
     */
    private static final Wire.Record<Badge> BADGE = new Wire.Record<Badge>()
            .field(1, Wire.I32, s -> s.value, (s, v) -> s.value = v)
            .field(2, Wire.I32, s -> s.increase, (s, v) -> s.increase = v);

    /**
     * Ids 1 to 16 fix the wire layout. Every field is optional: write sends only the non-null
     * ones, so a template request can leave title and text null, and the other way round.
     */
    private static final Wire.Record<SendNotificationRequest> RECORD = new Wire.Record<SendNotificationRequest>()
            .field(1, Wire.STRING, s -> s.templateName, (s, v) -> s.templateName = v)
            .field(2, Wire.STRING_MAP, s -> s.templatePlaceholders, (s, v) -> s.templatePlaceholders = v)
            .field(3, Wire.STRING, s -> s.title, (s, v) -> s.title = v)
            .field(4, Wire.STRING, s -> s.text, (s, v) -> s.text = v)
            .field(5, Wire.record(SGAction::read, SGAction::write), s -> s.action, (s, v) -> s.action = v)
            .field(6, Wire.list(SGNotificationButton.TYPE), s -> s.buttons, (s, v) -> s.buttons = v)
            .field(7, Wire.STRING, s -> s.imageUrl, (s, v) -> s.imageUrl = v)
            .field(8, Wire.STRING, s -> s.videoUrl, (s, v) -> s.videoUrl = v)
            .field(9, BINARY, s -> s.image, (s, v) -> s.image = v)
            .field(10, BINARY, s -> s.video, (s, v) -> s.video = v)
            .field(11, Wire.record(p -> BADGE.read(p, new Badge()), Badge::write), s -> s.badge, (s, v) -> s.badge = v)
            .field(12, Wire.STRING, s -> s.backgroundImageConfiguration, (s, v) -> s.backgroundImageConfiguration = v)
            .field(13, Wire.STRING, s -> s.titleColor, (s, v) -> s.titleColor = v)
            .field(14, Wire.STRING, s -> s.textColor, (s, v) -> s.textColor = v)
            .field(15, Wire.list(Wire.STRING), s -> s.userIds, (s, v) -> s.userIds = v)
            .field(16, Wire.list(Wire.STRING), s -> s.placeholders, (s, v) -> s.placeholders = v);

    public static void write(final BinaryProtocol p, final SendNotificationRequest s) {
        RECORD.write(p, s);
    }

    /**
     * Fills a new request from the stream, using the same RECORD as write, so both directions
     * always agree on ids and types.
     */
    public static SendNotificationRequest read(final BinaryProtocol p) {
        return RECORD.read(p, new SendNotificationRequest());
    }
}
