/*
 * Reports whether the context's current resource configuration is landscape, as opposed to
 * portrait or undefined.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;

public class OrientationUtils {
    public static boolean isLandscape(Context context) {
        return Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation;
    }
}
