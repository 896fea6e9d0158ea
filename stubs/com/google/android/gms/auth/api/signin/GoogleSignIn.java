// Stand-in for Google Sign-In (Play services auth): there is no Google account service here, so the
// client signs in with the device's first Google account (AccountManager type "com.google"), or,
// when there is none, with a device-local account, without showing a sign-in screen.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity.getApplicationContext());
    }
}
