/*
 * Base for provider sign-ins that end in Firebase. A subclass starts the provider flow in
 * startLogin, and passes the resulting credential to signInWithCredential. withConfig returns
 * this, so calls can be chained.
 */
package auth;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;

import authconfig.LoginConfig;

/**
 * A provider sign-in that ends in a Firebase sign-in. Success is seen through FirebaseAuth's
 * auth state listeners; only failures reach the listener given to login.
 */
public abstract class SocialLogin {
    protected LoginConfig config;
    protected FailureListener failureListener;

    public interface FailureListener {
        void onFailure(Exception error, String message);
    }

    public SocialLogin withConfig(LoginConfig config) {
        this.config = config;
        return this;
    }

    public void login(FailureListener failureListener) {
        // Stored before startLogin, so failures reported at once still reach it.
        this.failureListener = failureListener;
        startLogin();
    }

    protected abstract void startLogin();

    public abstract void logout(LoginConfig config);

    protected void signInWithCredential(AuthCredential credential) {
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                // The message names the concrete subclass, for example "GoogleSocialLogin:
                // Firebase login failure"; a successful task reports nothing here.
                onFailure(task.getException(), getClass().getSimpleName() + ": Firebase login failure");
            }
        });
    }

    protected void onFailure(Exception error, String message) {
        // Before any login call there is no listener, and failures are dropped.
        if (failureListener != null) {
            failureListener.onFailure(error, message);
        }
    }
}
