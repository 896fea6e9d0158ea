/*
 * Runs Google sign-in for SocialLogin and signs into Firebase with the account's ID token.
 * startLogin either finishes at once or waits for the host activity to forward the sign-in
 * screen's result to onActivityResult. That result ends in onSignedIn or onFailure.
 */
package googleauth;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GoogleAuthProvider;

import auth.SocialLogin;
import authconfig.GoogleLoginConfig;
import authconfig.LoginConfig;

/**
 * Google sign-in, then Firebase with the account's ID token.
 */
public class GoogleSocialLogin extends SocialLogin {
    /**
     * Tags the sign-in screen's result, so onActivityResult can tell it apart from other results
     * the activity forwards.
     */
    private static final int REQUEST_CODE_SIGN_IN = 2018;

    /**
     * An account signed in before signs in again without a screen; anyone else gets Google's
     * sign-in screen, whose result comes back through onActivityResult.
     */
    @Override
    protected void startLogin() {
        GoogleSignInClient client = ((GoogleLoginConfig) config).getClient();
        client.silentSignIn().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                onSignedIn(task.getResult());
            } else {
                config.getActivity().startActivityForResult(client.getSignInIntent(), REQUEST_CODE_SIGN_IN);
            }
        });
    }

    private void onSignedIn(GoogleSignInAccount account) {
        // Only the ID token is passed; the access-token argument is null.
        signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SIGN_IN) {
            return;
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // A successful task with no account also goes to onFailure, and the exception passed is
        // then null.
        if (task.isSuccessful() && task.getResult() != null) {
            onSignedIn(task.getResult());
        } else {
            onFailure(task.getException(), "GoogleSocialLogin: Login Failure");
        }
    }

    @Override
    public void logout(LoginConfig config) {
        ((GoogleLoginConfig) config).getClient().signOut();
    }
}
