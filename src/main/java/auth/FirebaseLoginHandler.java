/*
 * Shared last step for social logins. It signs in to Firebase with a credential, and on success
 * attaches the signed-in user's ID token to the profile under "token". It then reports success and
 * calls the subclass's clearSession. Failures at either step go to onFailure, labelled with the
 * subclass's simple name.
 */
package auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import base.LoginHandler;

import java.util.HashMap;
import java.util.Objects;

import model.UserProfile;

import util.LoginLogger;

public abstract class FirebaseLoginHandler extends LoginHandler {
    private FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

    private void onFirebaseSignIn(UserProfile profile, Task<AuthResult> task) {
        if (task.isSuccessful()) {
            try {
                FirebaseUser user = firebaseAuth.getCurrentUser();

                Objects.requireNonNull(user);
                // getResult is read without waiting, so an unfinished or failed token task throws
                // here and is reported as a getToken failure.
                String idToken = user.getIdToken(false).getResult().getToken();
                HashMap<String, String> additionalInfo = new HashMap<>();
                additionalInfo.put("token", idToken);
                profile.setAdditionalInfo(additionalInfo);

                loginCallback.onSuccess(profile);
                // clearSession runs only after success is reported, and not at all on failure.
                clearSession();
            } catch (Exception e) {
                LoginLogger.log("firebase getToken failure");
                e.printStackTrace();
                loginCallback.onFailure(e, getClass().getSimpleName() + ": getToken failure");
            }
        } else {
            LoginLogger.log("firebase login failure");
            loginCallback.onFailure(task.getException(), getClass().getSimpleName() + ": Login Failure");
        }
    }

    void signInWithCredential(AuthCredential credential, UserProfile profile) {
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener((task) -> {
            onFirebaseSignIn(profile, task);
        });
    }

}
