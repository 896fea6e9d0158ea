package app.util2;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * font utils
 */
public class FontUtils {

    /**
     * Shared across threads; all access is under its own lock.
     */
    private static final Map<String, Typeface> fontCache = new HashMap<>();

    /**
     * get typeface with ttf file name
     *
     * @param ttfFileName ttf file name
     * @return typeface
     */
    public static Typeface getTypeface(String ttfFileName) {
        // Each asset is loaded once and then reused. Any failure, including a missing AppContext,
        // returns null and caches nothing.
        try {
            synchronized (fontCache) {
                if (!fontCache.containsKey(ttfFileName)) {
                    Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(),
                            ttfFileName
                    );
                    fontCache.put(ttfFileName, typeface);
                }
                return fontCache.get(ttfFileName);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * get default typeface
     *
     * @return default typeface
     */
    public static Typeface getDefaultTypeface() {
        return getTypeface("fonts/Roboto-Medium.ttf");
    }
}
