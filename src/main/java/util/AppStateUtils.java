package util;

import android.content.Context;

import app.util2.PrefsUtils;

/**
 * The app's last recorded state (DailyDrawingReceiver records 1 when it posts the reminder).
 */
public class AppStateUtils {

    private static final String KEY_APP_STATE = "key_app_state";

    public static void updateState(Context context, int state) {
        PrefsUtils.putInt(KEY_APP_STATE, state);
    }
}
