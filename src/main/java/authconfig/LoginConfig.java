package authconfig;

import android.app.Activity;

/**
 * What a social login needs from the screen that starts it.
 */
public abstract class LoginConfig {
    private final Activity activity;

    protected LoginConfig(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
