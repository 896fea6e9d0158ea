package app.util;

import android.content.Context;

import app.util2.StringUtils;

public class LocaleUtils2 {
    public static  String getCountryCode(Context context) {
        // An empty country gives "". Otherwise the code is lowercased, so "US" becomes "us".
        String country = context.getResources().getConfiguration().locale.getCountry();
        return StringUtils.isEmpty(country)?"":country.toLowerCase();
    }
}
