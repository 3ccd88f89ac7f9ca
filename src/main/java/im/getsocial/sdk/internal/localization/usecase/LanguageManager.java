/*
 * The language the SDK uses: the one set, else the device's when the SDK knows it, else English.
 * Only languages the SDK knows can be set.
 */
package im.getsocial.sdk.internal.localization.usecase;

import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.common.storage.LocalStorage;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageManager {
    private static final String LANGUAGE_KEY = "language";
    static final List<String> LANGUAGES = Arrays.asList("da", "de", "en", "es", "fr", "id", "is", "it", "ja",
            "ko", "ms", "nb", "nl", "pl", "pt", "pt-br", "ru", "sv", "tl", "tr", "uk", "vi", "zh-Hans", "zh-Hant");

    public String getLanguage() {
        final String stored = Injector.get(LocalStorage.class).getString(LANGUAGE_KEY);
        if (stored != null) {
            return stored;
        }
        final String device = Locale.getDefault().getLanguage();
        return LANGUAGES.contains(device) ? device : "en";
    }

    public boolean setLanguage(final String language) {
        if (!LANGUAGES.contains(language)) {
            return false;
        }
        Injector.get(LocalStorage.class).put(LANGUAGE_KEY, language);
        return true;
    }
}
