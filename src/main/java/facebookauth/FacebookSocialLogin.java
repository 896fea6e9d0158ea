/*
 * Runs the Facebook login for SocialLogin. It registers a result callback on the config's callback
 * manager, then opens Facebook's login asking for public_profile and email. A success turns the
 * access token into a Firebase credential for signInWithCredential, and cancel and error both end
 * in onFailure.
 */
package facebookauth;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FacebookAuthProvider;

import java.util.Arrays;

import auth.SocialLogin;
import authconfig.FacebookLoginConfig;
import authconfig.LoginConfig;

/**
 * Facebook login, then Firebase with the Facebook access token.
 */
public class FacebookSocialLogin extends SocialLogin {

    @Override
    protected void startLogin() {
        // Registered before the login starts so the result has a receiver. The Facebook SDK
        // delivers it only once the activity passes its activity results to this callback manager.
        LoginManager.getInstance().registerCallback(((FacebookLoginConfig) config).getCallbackManager(),
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        signInWithCredential(FacebookAuthProvider.getCredential(result.getAccessToken().getToken()));
                    }

                    @Override
                    public void onCancel() {
                        onFailure(null, "FacebookSocialLogin: Login Cancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        onFailure(error, "FacebookSocialLogin: Login Failure");
                    }
                });
        LoginManager.getInstance().logInWithReadPermissions(config.getActivity(), Arrays.asList("public_profile", "email"));
    }

    @Override
    public void logout(LoginConfig config) {
        LoginManager.getInstance().logOut();
    }
}
