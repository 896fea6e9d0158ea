/*
 * Runs Facebook login through either a configured login button or a login manager. On success it
 * builds a Firebase credential from the result's access token, requests id, name and picture
 * through a Graph request, and passes both to signInWithCredential. login and logout store the
 * config that clearSession and onActivityResult read later, so one of them must run first. The
 * already-logged-in outcome and the logout outcome reach the callback after a posted 150 ms delay.
 */
package auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.k_2;
import com.facebook.l0_2;
import com.facebook.login.v_2;
import com.facebook.n_2;
import com.facebook.r_2;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;

import config.FacebookLoginConfig;
import config.LoginConfig;

import model.UserProfile;

import org.json.JSONObject;

import result.LoginCallback;

import util.LoginLogger;

public class FacebookLoginHandler extends FirebaseLoginHandler implements n_2<v_2> {

    private FacebookLoginConfig config;

    /**
     * The profile is returned as soon as request.l() has been called. Its fields are filled by
     * parseProfile when the Graph callback runs.
     */
    private UserProfile requestProfile(AccessToken token) {
        final UserProfile profile = new UserProfile();
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, name, picture");

        GraphRequest request = GraphRequest.B(token, (jsonObject, response) -> {
            parseProfile(profile, jsonObject, response);
        });
        request.H(parameters);
        request.l();
        return profile;
    }

    /**
     * Valid means a current token exists and its z() check is false.
     */
    private boolean hasValidToken() {
        AccessToken token = AccessToken.h();
        return token != null && !token.z();
    }

    /**
     * Missing keys read as empty strings through optString, and a missing picture or data object
     * leaves the photo URL empty. A null object leaves the profile untouched.
     */
    private static void parseProfile(UserProfile profile, JSONObject object, l0_2 response) {
        if(object != null) {
            try {
                String name = object.optString("name");
                String id = object.optString("id");
                JSONObject picture = object.optJSONObject("picture");

                String url = "";
                if(picture != null) {
                    JSONObject data = picture.optJSONObject("data");
                    if(data != null) {
                        url = data.optString("url");
                    }
                }

                profile.setId(id);
                profile.setName(name);
                profile.setPhotoUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onAlreadyLoggedIn() {
        loginCallback.onMessage("has logged");
    }

    private void onLogoutDelayed() {
        loginCallback.onLogout();
    }

    @Override
    public void a(r_2 exception) {
        LoginLogger.log("Facebook login error");
        loginCallback.onFailure(exception, "Facebook login error");
        // A k_2 failure with a current token calls u() on the login manager, which needs config to
        // have been set.
        if(exception instanceof k_2) {
            AccessToken token = AccessToken.h();
            if(token != null) {
                config.getLoginManager().u();
            }
        }
    }

    @Override
    public LoginCallback login(LoginConfig loginConfig) {
        if (!(loginConfig instanceof FacebookLoginConfig)) {
            LoginLogger.log("param must be FacebookLoginConfig");
            // Any other config type is rejected before config is replaced.
            throw new IllegalArgumentException("param must be FacebookLoginConfig");
        }
        config = (FacebookLoginConfig) loginConfig;

        if(config.usesLoginButton()) {
            // An existing valid token skips registration and only reports the already-logged
            // message.
            if(hasValidToken()) {
                // 如果已經登入
                new Handler().postDelayed(() -> onAlreadyLoggedIn(), 150);
            } else {
                config.getLoginButton().setReadPermissions(config.getPermissions());
                config.getLoginButton().A(config.getCallbackManager(), this);
            }
        } else {
            // In manager mode, an existing valid token is passed through u() before t() and y()
            // are called.
            if(hasValidToken()) {
                config.getLoginManager().u();
            }

            config.getLoginManager().t(config.getActivity(), config.getPermissions());
            config.getLoginManager().y(config.getCallbackManager(), this);
        }
        return loginCallback;
    }

    @Override
    public LoginCallback logout(LoginConfig loginConfig) {
        if (!(loginConfig instanceof FacebookLoginConfig)) {
            LoginLogger.log("param must be FacebookLoginConfig");
            throw new IllegalArgumentException("param must be FacebookLoginConfig");
        }
        config = (FacebookLoginConfig) loginConfig;
        config.getLoginManager().u();
        // new Handler() binds to the calling thread's looper, so the delayed onLogout runs on that
        // thread.
        new Handler().postDelayed(() -> onLogoutDelayed(), 150);
        return loginCallback;
    }

    @Override
    public void clearSession() {
        // This takes the same button or manager branch as login, so config must still match the
        // mode used then.
        if(config.usesLoginButton()) {
            config.getLoginButton().G(config.getCallbackManager());
        } else {
            config.getLoginManager().N(config.getCallbackManager());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        config.getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel() {
        LoginLogger.log("Facebook login cancel");
        loginCallback.onMessage("Facebook login cancel");
    }

    @Override
    public void onSuccess(v_2 loginResult) {
        // The credential and the profile request both come from the result's access token.
        AuthCredential credential = FacebookAuthProvider.getCredential(loginResult.a().w());
        UserProfile profile = requestProfile(loginResult.a());
        signInWithCredential(credential, profile);
    }
}
