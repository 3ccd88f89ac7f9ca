/*
 * Helpers for building invites: the image bytes in the link params, attaching media to content and
 * link params, and filling tokens in invite texts. Tokens are [APP_ID], [USER_NAME],
 * [REFERRAL_URL] and [name] for each custom token.
 */
package im.getsocial.sdk.invites.internal.referral;

import android.graphics.Bitmap;

import im.getsocial.sdk.internal.media.model.MediaAttachmentData;
import im.getsocial.sdk.internal.util.BitmapBytes;
import im.getsocial.sdk.invites.LinkParams;
import im.getsocial.sdk.invites.internal.model.InviteContentData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class InviteUtils {
    public static final String KEY_MEDIA = "$media";

    private InviteUtils() {
    }

    /** The "$image" link param as encoded bytes (a Bitmap is encoded), or null. */
    public static byte[] getImageBytes(final Map<String, Object> linkParams) {
        final Object image = linkParams.get(LinkParams.KEY_IMAGE);
        if (image instanceof Bitmap) {
            return BitmapBytes.encode((Bitmap) image);
        }
        return image instanceof byte[] ? (byte[]) image : null;
    }

    public static void attachMedia(final InviteContentData content, final MediaAttachmentData media) {
        content.mediaAttachments.add(media);
    }

    public static void putMedia(final Map<String, Object> linkParams, final MediaAttachmentData media) {
        linkParams.put(KEY_MEDIA, media);
    }

    /** Replaces the tokens in text; urlEncode encodes the values put in. A null text stays null. */
    public static String replaceTokens(final String text, final String appId, final String userName, final String referralUrl,
                                       final Map<String, String> customTokens, final boolean urlEncode) {
        if (text == null) {
            return null;
        }
        String result = text;
        for (final Map.Entry<String, String> token : customTokens.entrySet()) {
            result = replace(result, token.getKey(), token.getValue(), urlEncode);
        }
        result = replace(result, "APP_ID", appId, urlEncode);
        result = replace(result, "USER_NAME", userName, urlEncode);
        return replace(result, "REFERRAL_URL", referralUrl, urlEncode);
    }

    private static String replace(final String text, final String token, final String value, final boolean urlEncode) {
        final String safeValue = value == null ? "" : value;
        try {
            return text.replace("[" + token + "]", urlEncode ? URLEncoder.encode(safeValue, "UTF-8") : safeValue);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
