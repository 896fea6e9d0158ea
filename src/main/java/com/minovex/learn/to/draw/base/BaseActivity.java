/*
 * Base activity for the app's screens. It logs each lifecycle step with a "UI." tag and can host
 * one fragment, chosen from the launching intent, in R.id.fragment_container. It offers status-bar
 * helpers and shows dialogs picked by a string tag through one factory. All dialogs share one
 * fragment tag, so showing a new one replaces the one already shown.
 */
package com.minovex.learn.to.draw.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.bean.ApiHomeCardBean;
import com.minovex.learn.to.draw.dialog.CourseLockFragmentDialog;
import com.minovex.learn.to.draw.dialog.EditVoutherFragmentDialog;
import com.minovex.learn.to.draw.dialog.ExitAdsFragment;
import com.minovex.learn.to.draw.dialog.PurchaseFavoriteDialog;
import com.minovex.learn.to.draw.dialog.RankingsDialog;
import com.minovex.learn.to.draw.dialog.RewardScoreFragmentDialog;
import com.minovex.learn.to.draw.dialog.TermsWarningDialogFragment;
import com.minovex.learn.to.draw.rate.StarUsDialog;
import com.minovex.learn.to.draw.dialog.UseScoreWarningFragmentDialog;
import com.minovex.learn.to.draw.dialog.VersionCheckFragment;
import com.minovex.learn.to.draw.okrxbase.base.CommonActivity;
import com.minovex.learn.to.draw.splash.SplashActivity;

import java.util.List;

import logging.Logger2;
import monitor.PerformanceMonitor;

public class BaseActivity extends CommonActivity {

    /**
     * Log tags become this prefix plus the activity's simple class name, for example
     * "UI.SplashActivity".
     */
    private static final String PR_TAG = "UI.";
    /**
     * One shared tag for every dialog lets showDialog find and remove the previous dialog,
     * whatever its kind.
     */
    private static final String DIALOG_FRAGMENT = "dialogFragment";
    /**
     * Holds the dialog made by the last factory call; it is reset to null at the start of each
     * call.
     */
    private DialogFragment mShowingDialogFragment;
    //页面停留时间
    private long mStayTime;
    /**
     * These tags are the keys of the switch in DialogFragmentFactory; any other tag shows nothing.
     */
    public static final String RANKINGS_DIALOG = "rankings_dialog";
    public static final String EXIT_ADS_DIALOG = "ExitAdsDialog";
    public static final String REWARD_SCORE_DIALOG = "RewardScoreDialog";
    public static final String RATE_US_DIALOG = "rateusDialog";
    public static final String USE_SCORE_DIALOG = "UseScoreDialog";
    public static final String SEND_VOUCHER_DIALOG = "send_voucher_dialog";
    public static final String PURCHASE_FAVORITE_DIALOG = "purchaseFavoriteDialog";
    public static final String VERSION_COURSE_LOCK_DIALOG = "VersionCourseLockDialog";
    public static final String VERSION_CHECK_DIALOG = "VersionCheckDialog";
    public static final String TERMS_WARNING_DIALOG = "terms_warning_dialog";


    /**
     * Makes the status bar draw a solid colour, resets system UI visibility to 0, and lets the
     * first content child stop fitting system windows and ask for insets again.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    static void setStatusBarColor(Window window, @ColorInt int statusColor) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);

        window.getDecorView().setSystemUiVisibility(0);

        //设置ContentView的Padding
        ViewGroup contentView = window.findViewById(android.R.id.content);
        // The first child is null before setContentView, and then the inset steps are skipped.
        View rootView = contentView.getChildAt(0);
        if (rootView != null) {
            ViewCompat.setFitsSystemWindows(rootView, false);
            ViewCompat.requestApplyInsets(rootView);
        }
    }

    private void AnalyseStayTime(long time) {
    }

    public static void OnApplicationPause(Activity v, boolean droppedPermission) {
    }

    public AppCompatActivity getActivityContext() {
        return BaseActivity.this;
    }

    /**
     * 根据 intent 生成 fragment {@link #manageFragment(Bundle, Intent)}
     * @return  如果为 null, 忽略 {@link #manageFragment(Bundle, Intent)} 的逻辑 {@link #manageFragment(Bundle, Intent)}
     */
    protected Fragment getFragment(Intent intent) {
        return null;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    /**
     * A null intent gives null instead of throwing.
     */
    protected Uri getUri(Intent intent) {
        if (intent == null) {
            return null;
        }

        return intent.getData();
    }

    /**
     * True until finish() has been called on this activity.
     */
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * 获取 fragment
     */
    protected void manageFragment(Bundle savedInstanceState, Intent intent) {
        // When a non-empty saved state is being restored, the fragment manager has already
        // re-added fragments, so the first one is only shown again and getFragment is not used.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(fragments.get(0))
                        .commit();
            }
            return;
        }

        // Subclasses that return null from getFragment host no fragment here.
        final Fragment fragment = getFragment(intent);
        if (fragment == null) {
            return;
        }

        Logger2.debug("test","manageFragment fragment: " + fragment);

        // The fragment's simple class name is its tag; the layout must contain
        // R.id.fragment_container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(PR_TAG + this.getClass().getSimpleName(), "  onCreate .....");
        mStayTime = System.currentTimeMillis();
        // Tells the monitor whether this activity is the splash screen.
        PerformanceMonitor.onActivityCreated(this instanceof SplashActivity);
    }

    @Override
    protected void onDestroy() {
        // Exceptions from super.onDestroy are printed and dropped.
        try {
            super.onDestroy();
            Log.d(PR_TAG + this.getClass().getSimpleName(), "  onDestroy .....");
        } catch (Exception o) {
            o.printStackTrace();
        }
        mStayTime = (System.currentTimeMillis() - mStayTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(PR_TAG + this.getClass().getSimpleName(), "  onPause .....");
        OnApplicationPause(this, true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(PR_TAG + this.getClass().getSimpleName(), "  onRestart .....");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(PR_TAG + this.getClass().getSimpleName(), "  onResume .....");
        OnApplicationPause(this, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(PR_TAG + this.getClass().getSimpleName(), "  onStart .....");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(PR_TAG + this.getClass().getSimpleName(), "  onStop .....");
    }

    /**
     * Clears translucent status and navigation, sets a transparent status bar and a full-screen
     * layout so content draws behind the status bar.
     */
    public void setTranStatusBarWindow(Window win) {
        win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        win.clearFlags(bits);
        win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); //防止系统栏隐藏时内容区域大小发生变化
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Unlike the one-argument version, this one leaves system UI visibility alone and uses the
     * given colour.
     */
    public void setTranStatusBarWindow(Window window, @ColorInt int statusColor) {
        window.getAttributes();
        int statusBarFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        window.clearFlags(statusBarFlag);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }

    /**
     * Passes a null message and type -1 on through the longer overloads.
     */
    public void showDialog(String tag) {
        showDialog(tag, null, -1);
    }

    public void showDialog(String tag, String message) {
        showDialog(tag, message, -1, null);
    }

    public void showDialog(String tag, String message, int type) {
        showDialog(tag, message, type, null);
    }

    public void showDialog(String tag, String message, int type, ApiHomeCardBean extraData) {
        showDialog(tag, message, type, extraData, false);
    }

    /**
     * The old dialog is removed in the same transaction that show() commits; when the factory
     * makes no dialog the transaction is never committed, so the old dialog stays.
     */
    public void showDialog(String tag, String message, int type, ApiHomeCardBean extraData,
            boolean isGetHint) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment remove = getSupportFragmentManager().findFragmentByTag(DIALOG_FRAGMENT);
        if (remove != null) {
            transaction.remove(remove);
        }
        boolean result = DialogFragmentFactory(tag, message, type, extraData, isGetHint);
        if (result) {
            try {
                // Showing after the state is saved throws IllegalStateException, which is dropped,
                // so the dialog just does not appear.
                mShowingDialogFragment.show(transaction, DIALOG_FRAGMENT);
            } catch (IllegalStateException e) {
            }
        }
    }


    /**
     * The tag must not be null, because a switch on a null String throws NullPointerException.
     */
    private boolean DialogFragmentFactory(String tag, String message, int type,
            ApiHomeCardBean extraData, boolean isGetHint) {
        mShowingDialogFragment = null;
        switch (tag) {
            case RANKINGS_DIALOG:
                mShowingDialogFragment = RankingsDialog.newInstance();
                break;
            case EXIT_ADS_DIALOG:
                mShowingDialogFragment = ExitAdsFragment.newInstance();
                break;
            case REWARD_SCORE_DIALOG:
                // Only the reward, use-score and course-lock dialogs read message, type, extraData
                // or isGetHint; the others ignore them.
                mShowingDialogFragment = RewardScoreFragmentDialog.newInstance(message, type);
                break;
            case USE_SCORE_DIALOG:
                mShowingDialogFragment = UseScoreWarningFragmentDialog.newInstance(type, extraData,
                        isGetHint);
                break;
            case SEND_VOUCHER_DIALOG:
                mShowingDialogFragment = EditVoutherFragmentDialog.newInstance();
                break;
            case PURCHASE_FAVORITE_DIALOG:
                mShowingDialogFragment = PurchaseFavoriteDialog.newInstance();
                break;
            case VERSION_COURSE_LOCK_DIALOG:
                mShowingDialogFragment = CourseLockFragmentDialog.newInstance(message);
                break;
            case VERSION_CHECK_DIALOG:
                mShowingDialogFragment = VersionCheckFragment.newInstance();
                break;
            case TERMS_WARNING_DIALOG:
                mShowingDialogFragment = TermsWarningDialogFragment.newInstance();
                break;
            case RATE_US_DIALOG:
                mShowingDialogFragment = new StarUsDialog();
                break;
        }
        return mShowingDialogFragment != null;
    }
}
