/*
 * A single shared instance that reports the language code currently in use.
 */
package org.telegram.messenger;

import android.content.Context;

import java.util.Locale;

public class LanguageUtils {

    private static final LanguageUtils instance = new LanguageUtils();

    public static LanguageUtils getInstance() {
        return instance;
    }

    public static class LocaleInfo {
        public String languageCode;
    }

    /**
     * The code saved under "language" in the "telegraph" preferences, else the device's language.
     */
    public LocaleInfo getCurrentLocaleInfo() {
        LocaleInfo info = new LocaleInfo();
        // Read again on each call, so a code newly saved under "language" shows on the next call;
        // a device set to French with nothing saved gives "fr".
        info.languageCode = ApplicationLoader.applicationContext.getSharedPreferences("telegraph", Context.MODE_PRIVATE)
                .getString("language", Locale.getDefault().getLanguage());
        return info;
    }
}
