/*
 * Reads country and language codes from the default locale or from a context's resource
 * configuration, with fallbacks for empty values.
 */
package app.util;

import android.content.Context;

import java.util.Locale;

import app.util2.StringUtils;

public class LocaleUtils {

    public static String getCountryCode() {
        // Returns the default locale's country as reported, without the lowercasing the context
        // overload applies; it may be empty.
        return Locale.getDefault().getCountry();
    }

    /**
     * Reads the context's configuration locale rather than the default.
     */
    public static String getCountryCode(Context context) {
        String country = context.getResources().getConfiguration().locale.getCountry();
        // The code is lowercased, so "US" becomes "us", and a value StringUtils.isEmpty treats as
        // empty becomes "".
        return StringUtils.isEmpty(country)?"":country.toLowerCase();
    }

    public static String getLanguageCode() {
        String language = Locale.getDefault().getLanguage();
        if (StringUtils.isEmpty(language)) {
            // An empty default language falls back to "en".
            language = "en";
        }
        return language;
    }

    public static boolean isEnglishLocale(Context context) {
        // Each step of the chain is null-checked before use, so a null context or locale gives
        // false instead of throwing. Any locale with the language "en" matches, whatever its
        // region.
        return context != null && context.getResources() != null && context.getResources().getConfiguration() != null && context.getResources().getConfiguration().locale != null && context.getResources().getConfiguration().locale.getLanguage() != null && context.getResources().getConfiguration().locale.getLanguage().equals("en");
    }
}
