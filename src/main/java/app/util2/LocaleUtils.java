/*
 * Reads the country and language of the default locale.
 */
package app.util2;

import java.util.Locale;

public class LocaleUtils {
    public static String getCountry2() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Only Japanese is kept; every other language, including an empty one, maps to "en".
     */
    public static String getLanguageCode() {
        String lang = Locale.getDefault().getLanguage();
        if ("ja".equals(lang)) {
            return lang;
        } else {
            return "en";
        }
    }
}
