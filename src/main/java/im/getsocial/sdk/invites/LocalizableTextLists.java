/*
 * Builds LocalizableText from a plain string, which then stands for every language.
 */
package im.getsocial.sdk.invites;

import java.util.HashMap;
import java.util.Map;

public final class LocalizableTextLists {
    private LocalizableTextLists() {
    }

    /** The caller's text as a LocalizableText, or null when there is no text. */
    public static LocalizableText copy(final String text) {
        return text == null ? null : fromString(text);
    }

    public static LocalizableText fromString(final String text) {
        final Map<String, String> translations = new HashMap<>();
        translations.put(LocalizableText.DEFAULT_LANGUAGE, text);
        return new LocalizableText(translations);
    }
}
