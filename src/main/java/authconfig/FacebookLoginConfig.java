/*
 * Facebook login config that also holds one CallbackManager, created with the config and kept for
 * its life.
 */
package authconfig;

import android.app.Activity;

import com.facebook.CallbackManager;

public class FacebookLoginConfig extends LoginConfig {
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public FacebookLoginConfig(Activity activity) {
        super(activity);
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }
}
