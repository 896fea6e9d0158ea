// Stand-in for Google Sign-In (Play services auth): there is no Google account service here, so the
// client signs in with the device's first Google account (AccountManager type "com.google"), or,
// when there is none, with a device-local account, without showing a sign-in screen.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity.getApplicationContext());
    }

    /** With no sign-in screen here, no result carries an account. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Task.forException(new Exception("no Google sign-in screen"));
    }
}
