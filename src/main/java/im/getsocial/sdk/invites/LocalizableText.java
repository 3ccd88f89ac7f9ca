/*
 * A text in several languages, keyed by language code. getLocalisedString gives the one for the
 * SDK's current language, else the English one, else any.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.internal.localization.usecase.LanguageManager;

import java.util.Map;

public final class LocalizableText {
    static final String DEFAULT_LANGUAGE = "en";
    private final Map<String, String> translations;

    public LocalizableText(final Map<String, String> translations) {
        this.translations = translations;
    }

    public String getLocalisedString() {
        String value = translations.get(new LanguageManager().getLanguage());
        if (value == null) {
            value = translations.get(DEFAULT_LANGUAGE);
        }
        if (value == null && !translations.isEmpty()) {
            value = translations.values().iterator().next();
        }
        return value;
    }
}
