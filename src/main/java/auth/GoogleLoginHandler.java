/*
 * Runs Google sign-in through a GoogleApiClient held in the config, and finishes the login through
 * Firebase. login starts the sign-in intent for a result with a fixed request code.
 * onActivityResult matches that code, copies the account's fields into a UserProfile, builds a
 * credential from the ID token and calls signInWithCredential. logout connects the client and
 * signs out once it is connected, reporting through onSignOut. clearSession disconnects and drops
 * the client, so later calls need a config with a new client.
 */
package auth;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import com.safedk.android.utils.Logger;

import config.GoogleLoginConfig;
import config.LoginConfig;

import model.UserProfile;

import result.LoginCallback;

import util.LoginLogger;

public class GoogleLoginHandler extends FirebaseLoginHandler {
    /**
     * onActivityResult checks this value to pick out this handler's result from other results the
     * activity receives.
     */
    private final int requestCode = 2018;
    private GoogleLoginConfig config;

    @Override
    public LoginCallback login(LoginConfig loginConfig) {
        if (!(loginConfig instanceof GoogleLoginConfig)) {
            LoginLogger.log("param must be GoogleLoginConfig");
            throw new IllegalArgumentException("param must be GoogleLoginConfig");
        }
        config = (GoogleLoginConfig) loginConfig;
        // When the config is unavailable, nothing starts and the callback is returned without any
        // event.
        if(config.isAvailable()) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(config.getApiClient());
            safeStartActivityForResult(config.getActivity(), signInIntent, requestCode);
        }
        return loginCallback;
    }

    @Override
    public LoginCallback logout(LoginConfig loginConfig) {
        if (!(loginConfig instanceof GoogleLoginConfig)) {
            throw new IllegalArgumentException("param must be GoogleLoginConfig");
        }
        config = (GoogleLoginConfig) loginConfig;
        // Sign-out can only run after the client connects, so it is issued from onConnected.
        if(config.isAvailable()) {
            config.getApiClient().connect();
            config.getApiClient().registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                private void onSignOut(Status status) {
                    if (status.isSuccess()) {
                        loginCallback.onLogout();
                    } else {
                        // The exception message joins the status and its message, and the label
                        // carries the numeric code.
                        loginCallback.onFailure(new Exception(status.getStatus() + status.getStatusMessage()),
                                "Google logout failure, error code="+status.getStatusCode());
                    }
                }

                @Override
                public void onConnected(@Nullable Bundle bundle) {
                    try {
                        Auth.GoogleSignInApi.signOut(config.getApiClient()).setResultCallback((status) -> {
                            onSignOut(status);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        loginCallback.onMessage("Google logout failure");
                    }
                }

                @Override
                public void onConnectionSuspended(int cause) {
                    LoginLogger.log("Google API Client Connection Suspended");
                }
            });
        }
        return loginCallback;
    }

    @Override
    public void clearSession() {
        // Needs the config from an earlier login or logout. After this call the client is null.
        config.getApiClient().disconnect();
        config.setApiClient(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored.
        if (requestCode == this.requestCode) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                if(acct != null) {
                    // The profile is filled before sign-in and gains its token entry in
                    // FirebaseLoginHandler.
                    UserProfile profile = new UserProfile();
                    // A missing photo Uri becomes an empty string.
                    profile.setPhotoUrl((acct.getPhotoUrl() != null) ? acct.getPhotoUrl().toString() : "");
                    profile.setName(acct.getDisplayName());
                    profile.setId(acct.getId());
                    profile.setEmail(acct.getEmail());
                    profile.setFamilyName(acct.getFamilyName());
                    profile.setGivenName(acct.getGivenName());
                    // Only the ID token is passed; the access token argument is null.
                    AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
                    signInWithCredential(credential, profile);
                } else {
                    LoginLogger.log("Google Login Success, but getIdToken failed");
                    loginCallback.onFailure(new Exception("getSignInAccount is null"), getClass().getSimpleName() + ": Login Failure");
                }
            } else {
                Status status = result.getStatus();
                int statusCode = status.getStatusCode();
                // A null status message becomes empty, so code 8 with no message yields the
                // exception text "8: ".
                String statusMessage = (status.getStatusMessage() != null) ? status.getStatusMessage() : "";
                Exception e = new Exception(statusCode + ": " + statusMessage);
                LoginLogger.log("Google Login Failure, status code= " + result.getStatus().getStatusCode());
                loginCallback.onFailure(e, getClass().getSimpleName() + ": Login Failure");
            }
        }
    }

    // Logs the call and skips a missing intent before starting the activity
    public static void safeStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
