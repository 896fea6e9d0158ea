/*
 * Loads typefaces from the app's asset fonts on first request and keeps them in a static map keyed
 * by asset path, so later getters return the same Typeface object. Reads and writes of the map are
 * locked on the map itself.
 */
package app.util;

import android.graphics.Typeface;

import com.minovex.learn.to.draw.base.App;

import java.util.HashMap;
import java.util.Map;

// FontCache.java Android대신에 여기서 Font을 Cache해서 설정하도록 함
public class FontCache {
    private static final Map<String, Typeface> cache = new HashMap<>();

    public static Typeface getBarthowheelTypeface() {
        return loadTypeface("fonts/Barthowheel_Regular.ttf");
    }

    public static Typeface getChubbyTypeface() {
        return loadTypeface("fonts/CHUBBY.ttf");
    }

    private static Typeface loadTypeface(String typeFaceName) {
        try {
            synchronized (cache) {
                if (!cache.containsKey(typeFaceName)) {
                    cache.put(typeFaceName, Typeface.createFromAsset(App.getContext().getAssets(), typeFaceName));

                }
                return cache.get(typeFaceName);
            }
        } catch (Exception e) {
            // A failed load is never stored, because the exception comes before put, so the next
            // call tries again; the caller gets null.
            return null;
        }
    }

    public static Typeface getPassionOneTypeface() {
        return loadTypeface("fonts/PassionOne-Regular.ttf");
    }

    public static Typeface getRobotoBlackTypeface() {
        return loadTypeface("fonts/Roboto-Black.ttf");
    }

}
