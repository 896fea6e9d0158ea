// Stand-in for Google Sign-In (Play services auth): signs in with the device's Google account (see
// GoogleSignIn) and remembers it until signOut.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private static GoogleSignInAccount lastAccount;
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if (accounts.length > 0) {
            String email = accounts[0].name;
            lastAccount = new GoogleSignInAccount(email, email, email.split("@")[0]);
        } else {
            String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            lastAccount = new GoogleSignInAccount("device-" + (device == null ? "local" : device), null, null);
        }
        return Task.forResult(lastAccount);
    }

    /**
     * Nothing here shows Google's sign-in screen: silentSignIn always signs in, so this intent is
     * never started.
     */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        lastAccount = null;
        return Task.forResult(null);
    }
}
