package helper;

import android.app.Application;
import android.content.Context;

import com.minovex.adsdk.common.AppStatus;

/**
 * Binds the ad SDK to the application, so it follows the app's activities.
 */
public class AdContextHelper {

    public static void initContext(Context context) {
        AppStatus.getInstance().init((Application) context.getApplicationContext());
    }
}
