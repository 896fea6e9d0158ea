package googleauth;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.GoogleAuthProvider;

import auth.SocialLogin;
import authconfig.GoogleLoginConfig;
import authconfig.LoginConfig;

/**
 * Google sign-in, then Firebase with the account's ID token.
 */
public class GoogleSocialLogin extends SocialLogin {

    @Override
    protected void startLogin() {
        ((GoogleLoginConfig) config).getClient().silentSignIn().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                onSignedIn(task.getResult());
            } else {
                onFailure(task.getException(), "GoogleSocialLogin: Login Failure");
            }
        });
    }

    private void onSignedIn(GoogleSignInAccount account) {
        signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null));
    }

    /**
     * The sign-in above needs no sign-in screen, so no activity result belongs to it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void logout(LoginConfig config) {
        ((GoogleLoginConfig) config).getClient().signOut();
    }
}
