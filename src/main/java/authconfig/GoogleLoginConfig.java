/*
 * Google login config that builds its GoogleSignInClient once, when constructed, from the activity
 * and the default sign-in options.
 */
package authconfig;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleLoginConfig extends LoginConfig {
    private final GoogleSignInClient client;

    public GoogleLoginConfig(Activity activity) {
        super(activity);
        // DEFAULT_SIGN_IN asks only for the user's ID and basic profile.
        client = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN);
    }

    public GoogleSignInClient getClient() {
        return client;
    }
}
