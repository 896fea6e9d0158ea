/*
 * Signs the user out through static calls. When the stored user counts as logged in, the server
 * sign-out endpoint is called. On success it signs out of Firebase and Facebook, resets the stored
 * user, shows a toast, notifies the listener and posts LogoutSuccessEvent. On request failure,
 * signOutSuccess checks the network: offline it reports failure and leaves the user logged in,
 * otherwise it performs the same local sign-out. With no logged-in user, startSignOut only signs
 * out of Firebase.
 */
package com.minovex.learn.to.draw.login;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.google.firebase.auth.FirebaseAuth;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.LogoutSuccessEvent;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import toast.ToastUtils;

import rxutil.RxSchedulers;

import network.response.ResponseHandler;

import app.util2.NetworkUtils;

import app.network.PrimaryApiClient;

public class LoginManager {

    public static void signOut(SignOutListner signOutListner) {
        // Unlike startSignOut, nothing happens here when no user is logged in.
        if (User.getInstance().isLogin()) {
           startSignOut(signOutListner);
        }
    }

    private static void signOutFaceBook() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // The Facebook session is closed only when a current access token exists.
        if (accessToken != null) {
            com.facebook.login.LoginManager.getInstance().logOut();
        }
    }

    private static void signOutFirebase() {
        FirebaseAuth.getInstance().signOut();
        signOutFaceBook();
    }

    private static void signOutSuccess(SignOutListner signOutListner) {
        // Offline, local state stays untouched and only signoutFailed is called. If
        // App.getContext() is null, this check is skipped.
        if(App.getContext() != null && !NetworkUtils.isNetworkAvailable(App.getContext())) {
            ToastUtils.makeText(App.getContext(), App.getContext().getString(R.string.signout_regardit), 0).show();
            if (signOutListner != null) {
                signOutListner.signoutFailed();
            }
            return;
        }

        // The login check is repeated so an already reset user is not reset again or announced
        // twice.
        if (User.getInstance().isLogin()) {
            signOutFirebase();
            ToastUtils.makeText(App.getContext(), App.getContext().getString(R.string.signout_success), 0).show();
            User.getInstance().resetUser();
            if (signOutListner != null) {
                signOutListner.signoutSuccess();
            }
            EventProvider.getInstance().post(new LogoutSuccessEvent());
        }
    }

    public static void startSignOut(SignOutListner signOutListner) {
        if (User.getInstance().isLogin()) {
            PrimaryApiClient.getSecondaryApiService().signOut()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseHandler<CommonResponse>() {
                        @Override
                        public void onFailure(@NonNull Throwable e) {
                            // A failed request while online still clears the local session through
                            // signOutSuccess.
                            signOutSuccess(signOutListner);
                        }

                        @Override
                        public void onSuccess(@NonNull CommonResponse response) {
                            signOutFirebase();
                            ToastUtils.makeText(App.getContext(), App.getContext().getString(R.string.signout_success), 0).show();
                            User.getInstance().resetUser();
                            if (signOutListner != null) {
                                signOutListner.signoutSuccess();
                            }
                            EventProvider.getInstance().post(new LogoutSuccessEvent());
                        }
                    });
        } else {
            signOutFirebase();
        }
    }

    /**
     * Callbacks for the outcome; signoutFailed comes only from the offline branch of
     * signOutSuccess.
     */
    public interface SignOutListner {
        void signoutSuccess();

        void signoutFailed();
    }

}
