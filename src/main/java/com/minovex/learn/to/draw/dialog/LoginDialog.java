/*
 * Runs a sign-in screen, started through open(), that offers Google or Facebook login when the app
 * user is signed out and a logout button when signed in. A chosen SocialLogin reports only errors
 * through its callback, while the backend login happens only from the Firebase auth state
 * listener. When Firebase reports a user and the app user is not logged in, the listener fetches
 * an ID token, and handleFirebaseChange sends it to the API, stores the returned profile in User,
 * posts LoginSuccessEvent and closes the screen. Every click shows a shared progress dialog that
 * the result paths dismiss, and a failed backend login or token fetch signs out of Firebase,
 * Facebook and Google together.
 */
package com.minovex.learn.to.draw.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.LoginSuccessEvent;
import com.minovex.learn.to.draw.home.view.GuessGameActivity;
import com.minovex.learn.to.draw.login.LoginManager;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.login.UserInfoData;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;
import com.safedk.android.utils.Logger;

import auth.SocialLogin;
import auth.SocialLogins;
import authconfig.FacebookLoginConfig;
import authconfig.GoogleLoginConfig;
import authconfig.LoginConfig;
import googleauth.GoogleSocialLogin;

import com.afollestad.materialdialogs.MaterialDialog;

import app.util.FontCache;

import net.pubnative.lite.sdk.R;

import app.util2.PrefsUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;
import app.network.PrimaryApiClient;
import network.response.ResponseHandler;
import rxutil.RxSchedulers;
import toast.ToastUtils;

public class LoginDialog extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the caller's origin code; onCreate reads it with default 0, and
     * initView and the success path compare it against LOGIN_FOR_GUESS_SAVE.
     */
    public static final String LOGIN_FROM = "login_from";
    public static final int LOGIN_FROM_MAIN = 200;
    public static final int LOGIN_FROM_DRAW = 201;
    public static final int LOGIN_FROM_ME = 202;

    /**
     * Intent extra key for the purpose code; open(context, loginFrom) stores 0 here, and onCreate
     * also falls back to 0 when the extra is absent.
     */
    public final static String LOGIN_FOR = "login_for";
    public static final int LOGIN_FOR_INVITE = 203;
    public static final int LOGIN_FOR_GUESS_SAVE = 204;



    public static void open(Context context, int loginFrom) {
        open(context, loginFrom, 0);
    }

    /**
     * Builds an explicit intent carrying both codes and starts it through safeStartActivity; the
     * context is used as given, with no intent flags added.
     */
    public static void open(Context context, int loginFrom, int loginFor) {
        Intent intent = new Intent(context, LoginDialog.class);
        intent.putExtra(LOGIN_FROM, loginFrom);
        intent.putExtra(LOGIN_FOR, loginFor);
        safeStartActivity(context, intent);
    }

    /**
     * Logs the call first, then starts the activity; a null intent is logged but not started.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static final int REQUSET_GOOGLE_SIGN_CODE = 101;
    /**
     * Loading indicator built once in initDialog; onClick shows it and the result paths dismiss
     * it, and both helpers check it for null.
     */
    private MaterialDialog mDialog;
    private View mSkipView;
    private LoginConfig mGoogleLoginConfig;
    private LoginConfig mFacebookLoginConfig;
    private View mGoogleLoginView;
    private View mFacebookLoginContainer;
    private View mIvClose;
    private LinearLayout loginContainer;
    private View mLoginOutView;
    private LinearLayout loginOutContainer;
    /**
     * Provider from the most recent sign-in click; onActivityResult forwards results to it only
     * when it is the Google provider.
     */
    private SocialLogin mLogin;
    private FirebaseAuth mFirebaseAuth;
    /**
     * Registered in initFirebaseAuth and removed in onDestroy, so Firebase stops calling into this
     * activity once it is destroyed.
     */
    private FirebaseAuthStateListener mMyFirebaseAuthorListener;
    private int mLoginFrom;
    private int mLoginFor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558546);
        // The codes must be read before initView, which uses mLoginFrom to choose between the
        // close button and the skip button.
        if (getIntent() != null) {
            mLoginFrom = getIntent().getIntExtra(LOGIN_FROM, 0);
            mLoginFor = getIntent().getIntExtra(LOGIN_FOR, 0);
        }
        // Views, dialog and both configs are set up before the auth listener is added, because
        // Firebase calls a new listener right after registration and that call can reach
        // handleFirebaseChange and signOutFirebase, which use them.
        initView();
        initDialog();
        initGoogleAuth();
        initFacebookAuth();
        initFirebaseAuth();
    }



    private void initDialog() {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // Indeterminate, non-cancelable progress dialog; showProgressDialog overrides the
        // cancelable setting on each call.
        builder.content(getString(R.string.loading))
                .progress(true, 100)
                .backgroundColorRes(2131100236)
                .cancelable(false);
        mDialog = builder.build();
    }

    private void initFacebookAuth() {
        mFacebookLoginConfig = new FacebookLoginConfig(this);
    }

    private void initFirebaseAuth() {
        mFirebaseAuth = FirebaseAuth.getInstance();

        mMyFirebaseAuthorListener = new FirebaseAuthStateListener();
        // Registering triggers an immediate callback with the current Firebase user, so a user
        // already signed in to Firebase but not to the app is logged in to the backend without any
        // click.
        mFirebaseAuth.addAuthStateListener(mMyFirebaseAuthorListener);
    }

    /**
     * 初始化Google配置
     */
    private void initGoogleAuth() {
        mGoogleLoginConfig = new GoogleLoginConfig(this);
    }

    private void initView() {
        TextView tvTitle = ViewUtils.findView(this, 2131363508);
        tvTitle.setTypeface(FontCache.getRobotoBlackTypeface());
        mGoogleLoginView = ViewUtils.findView(this, 2131362480);
        mGoogleLoginView.setOnClickListener(this);
        mFacebookLoginContainer = ViewUtils.findView(this, 2131362388);
        mIvClose = ViewUtils.findView(this, com.ironsource.sdk.mediation.R.id.iv_close);
        mSkipView = ViewUtils.findView(this, 2131363322);
        loginContainer = ViewUtils.findView(this, 2131362720);
        loginOutContainer = ViewUtils.findView(this, 2131362722);
        mLoginOutView = ViewUtils.findView(this, 2131362719);
        mLoginOutView.setOnClickListener(this);
        mFacebookLoginContainer.setOnClickListener(this);
        mSkipView.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        // Signed-in users see only the logout container. Signed-out users see the login buttons
        // and, when mLoginFrom equals LOGIN_FOR_GUESS_SAVE (204), the skip button in place of the
        // close button; with mLoginFrom 200, for example, close is shown and skip is hidden.
        if (User.getInstance().isLogin()) {
            loginOutContainer.setVisibility(View.VISIBLE);
            loginContainer.setVisibility(View.GONE);
            mSkipView.setVisibility(View.GONE);
        } else {
            loginOutContainer.setVisibility(View.GONE);
            loginContainer.setVisibility(View.VISIBLE);
            mIvClose.setVisibility(mLoginFrom == LOGIN_FOR_GUESS_SAVE ? View.GONE : View.VISIBLE);
            mSkipView.setVisibility(mLoginFrom == LOGIN_FOR_GUESS_SAVE ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is forwarded when mLogin is null or is a non-Google provider.
        if (mLogin instanceof GoogleSocialLogin) {
            GoogleSocialLogin googleLogin = (GoogleSocialLogin) mLogin;
            googleLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onAuthFailed(final String message) {
        // Skips UI work once the activity is finishing; a null or empty message only dismisses the
        // spinner, with no toast.
        if (isFinishing()) {
            return;
        }
        dismissProgressDialog();
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.create(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    private void signInWithGoogle() {
        if (User.getInstance().isLogin()) {
            return;
        }
        // The provider is kept in mLogin so onActivityResult can route the sign-in result back to
        // it. The callback only reports failure; a successful sign-in continues through the
        // Firebase listener.
        mLogin = SocialLogins.google();
        mLogin.withConfig(mGoogleLoginConfig).login((e, m) -> {
            onAuthFailed(getString(2131886805));
            dismissProgressDialog();
        });
    }

    private void signInWithFacebook() {
        if (User.getInstance().isLogin()) {
            return;
        }
        mLogin = SocialLogins.facebook();
        // Same flow as Google, but with the Facebook config; the provider kept in mLogin is not
        // the Google type, so onActivityResult forwards nothing to it.
        mLogin.withConfig(mFacebookLoginConfig).login((e, m) -> {
            onAuthFailed(getString(2131886805));
            dismissProgressDialog();
        });
    }


    /**
     * Turns a Firebase ID token into an app login through the API login call, using the provider
     * name firebase. A null token instead signs out of every provider and hides the spinner.
     */
    private void handleFirebaseChange(String token) {
        if (isFinishing()) {
            return;
        }
        if (token != null) {
            PrimaryApiClient.getApiService().login("firebase", token).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseHandler<CommonResponse<UserInfoData>>() {
                @Override
                public void onFailure(@NonNull Throwable e) {
                    // Sign-out runs before the finishing check, so provider sessions are cleared
                    // even if the screen is already closing.
                    signOutFirebase();
                    if (isFinishing()) {
                        return;
                    }
                    onAuthFailed(getString(2131886805));
                }

                @Override
                public void onSuccess(@NonNull CommonResponse<UserInfoData> userInfoDataCommonResponse) {
                    final UserInfoData data = userInfoDataCommonResponse.getData();
                    // A response with no data or no userInfo goes through onFailure, so it signs
                    // out and shows the same error as a network failure.
                    if (data == null) {
                        onFailure(new Throwable());
                        return;
                    }
                    if (data.userInfo == null) {
                        onFailure(new Throwable());
                        return;
                    }
                    // The profile and the preference flag are stored before the finishing check,
                    // so the login persists even if the screen closed while the request was
                    // running.
                    User.getInstance().setAvatar(data.userInfo.avatar);
                    User.getInstance().setUid(data.userInfo.id);
                    User.getInstance().setName(data.userInfo.name);
                    PrefsUtils.putBoolean("key_is_is_show_login_reward_dialog_before", true);
                    if (isFinishing()) {
                        return;
                    }
                    // The toast uses the application context, and the event lets other listeners
                    // react to the login. When mLoginFrom equals LOGIN_FOR_GUESS_SAVE, the guess
                    // game opens before this screen finishes.
                    ToastUtils.makeText(App.getContext(), 2131886807, Toast.LENGTH_LONG).show();
                    EventProvider.getInstance().post(new LoginSuccessEvent());
                    dismissProgressDialog();
                    if (mLoginFrom == LOGIN_FOR_GUESS_SAVE) {
                        GuessGameActivity.openGuessGameActivity(LoginDialog.this);
                    }
                    finish();
                }
            });
        } else {
            signOutFirebase();
            dismissProgressDialog();
        }

    }


    @Override
    public void onClick(View v) {
        // Ids not listed fall to default and do nothing in the switch, but the progress dialog
        // below is still shown.
        switch (v.getId()) {
            case 2131362480:
                signInWithGoogle();
                break;
            case 2131362388:
                signInWithFacebook();
                break;
            case com.ironsource.sdk.mediation.R.id.iv_close:
                finish();
                break;
            case 2131363322:
                if (mLoginFrom == LOGIN_FOR_GUESS_SAVE) {
                    GuessGameActivity.openGuessGameActivity(this);
                }
                finish();
                break;
            case 2131362719:
                // Logout closes the screen only on success; on failure the spinner is hidden and
                // the logged-in layout stays.
                LoginManager.signOut(new LoginManager.SignOutListner() {
                    @Override
                    public void signoutSuccess() {
                        dismissProgressDialog();
                        finish();
                    }

                    @Override
                    public void signoutFailed() {
                        dismissProgressDialog();
                    }
                });
                break;
            default:
                break;
        }
        // 增加等待展示
        showProgressDialog(true);
    }

    /**
     * Does nothing when the dialog was never built or is not showing, so a result path can call it
     * twice, as the sign-in callbacks do after onAuthFailed has already dismissed it.
     */
    public void dismissProgressDialog() {
        if (mDialog == null) {
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Shows the shared dialog at most once at a time; calls made while it is visible, while
     * finishing, or before initDialog are ignored.
     */
    private void showProgressDialog(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (mDialog == null) {
            return;
        }
        if (mDialog.isShowing()) {
            return;
        }
        mDialog.setCancelable(cancelable);
        mDialog.show();
    }


    private void signOutFaceBook() {
        SocialLogins.facebook().logout(mFacebookLoginConfig);
    }


    /**
     * Clears the Firebase session first, then logs out of Facebook and Google through new provider
     * instances with the stored configs, so a failed login leaves no provider session behind.
     */
    private void signOutFirebase() {
        if (mFirebaseAuth != null) {
            mFirebaseAuth.signOut();
        }

        signOutFaceBook();
        signOutGoogle();

    }


    private void signOutGoogle() {
        SocialLogins.google().logout(mGoogleLoginConfig);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFirebaseAuth != null && mMyFirebaseAuthorListener != null) {
            mFirebaseAuth.removeAuthStateListener(mMyFirebaseAuthorListener);
        }
    }


    /**
     * Reacts to Firebase sign-in state; a null current user is ignored, so the Firebase sign-outs
     * done here do not loop back into the login path.
     */
    private class FirebaseAuthStateListener implements FirebaseAuth.AuthStateListener {

        @Override
        public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
            final FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            if (firebaseUser != null) {
                // 已登录
                if (User.getInstance().isLogin()) {
                    return;
                }
                // Waits for the token task; a failed task signs out and shows the error.
                firebaseUser.getIdToken(false).addOnCompleteListener(task -> {
                    // A successful task with a null result is handled like a failure rather than
                    // passed on as a null token.
                    if (task.isSuccessful() && task.getResult() != null) {
                        handleFirebaseChange(task.getResult().getToken());
                    } else {
                        signOutFirebase();
                        onAuthFailed(getString(2131886805));
                    }
                });
            }

        }

    }
}
