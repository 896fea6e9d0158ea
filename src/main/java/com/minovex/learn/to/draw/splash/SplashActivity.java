/*
 * Runs the startup screen. On the first launch it shows the privacy policy and saves the
 * acceptance in preferences; init then sets up the A/B test and ad helpers and animates a progress
 * bar with rotating tips. Five seconds later it tries to show an interstitial before moving on to
 * MainActivity. Two static flags track that ad: mAdLogicShowing is set when the show call is made,
 * and mAdTrueShowing when the ad reports it is on screen. The progress runnable, the delayed ad
 * check, the CheckAdVisibilityHandler polling and the ad's close callback all end in tryFinish.
 * There, isFinishing stops MainActivity from starting twice.
 */
package com.minovex.learn.to.draw.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.IADListener;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.home.MainActivity;
import com.minovex.privacypolicy.PrivacyPolicyHelper;

import java.lang.ref.WeakReference;

import app.jalverix.SeenStrings;

import abtest.AbTestHelper;

import adevents.AdsManager;
import adevents.AdEventLogger;

import app.util2.AppContext;
import app.util2.HandlerUtils;
import app.util2.PrefsUtils;
import app.util2.ViewUtils;

import app.storage.OnScreenWorkManager;

import analytics.AnalyticsTracker;

public class SplashActivity extends BaseActivity {

    public static final String FROM = "from";
    private static final String TAG = "Splash";
    private TextView mTipTV;
    private static final int MESSAGE_AD_UPDATE = 1;
    private ProgressBar mPbar;
    private int stringIndex;
    private boolean mIsTryFinish;
    /**
     * Polling budget in ms once the bar is full and an ad show is pending; each
     * checkAdVisibleStatus call removes 1000, which allows two polls.
     */
    private int mMaxAdVisibleDuration = 2000;

    private CheckAdVisibilityHandler mCheckAdVisibilityHandler = null;
    /**
     * Both flags are static, so their values carry over to a new instance in the same process;
     * init resets mAdTrueShowing but not mAdLogicShowing.
     */
    private static volatile boolean mAdLogicShowing;
    private static volatile boolean mAdTrueShowing;
    private long mAdLogicAdShowTime = -1;

    /**
     * Both the step in ms between progress ticks and the progress added on each tick.
     */
    private int gap = 100;

    private int[] tipList = new int[]{R.string.whatnewstitle1, R.string.whatnewstitle2, R.string.whatnewstitle3};

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed activity alive; once
     * the reference is cleared, messages are dropped.
     */
    private static class CheckAdVisibilityHandler extends Handler {
        private WeakReference<SplashActivity> activityRef;

        CheckAdVisibilityHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity activity = activityRef.get();
            if (activity == null) return;

            if (msg.what == MESSAGE_AD_UPDATE) {
                activity.checkAdVisibleStatus();
            }
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppContext.setApplication(getApplication());

        // Nothing else runs until the policy is accepted; the flag is saved before init so later
        // launches go straight to init.
        boolean agreePP = PrefsUtils.getBoolean("key_agreed_privacy_policy", false);
        if (agreePP) {
            init();
        } else {
            PrivacyPolicyHelper.setUrls("https://legal.example/tos.html", "https://legal.example/pp.html");
            PrivacyPolicyHelper.showDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PrefsUtils.putBoolean("key_agreed_privacy_policy", true);
                    init();
                }
            });
        }

    }

    private void init() {
        setContentView(R.layout.app_activity_splash_hello);
        Intent intent = getIntent();
        if (null != intent) {
            String push = intent.getStringExtra("hms_extension_msg");
            Log.d(TAG, "init :" + push);
        }
        AbTestHelper.init2(getApplication());
        AdsManager.init(getApplication());
        // Must exist before showSplashAd, which posts its delayed ad check on this handler.
        mCheckAdVisibilityHandler = new CheckAdVisibilityHandler(this);
        mAdTrueShowing = false;
        mIsTryFinish = false;
        initProgress();
        SeenStrings.clear();
        showSplashAd();
        AnalyticsTracker.logEvent("splash_show");
        OnScreenWorkManager.getInstance().loadCache();
    }

    private void initProgress() {
        mPbar = ViewUtils.findView(this, R.id.splash_bar);
        mTipTV = ViewUtils.findView(this, R.id.tv_splash_tip);

        // 5500 / 3 is integer division, giving 1833; for example, progress 1900 picks tip index 1,
        // and the last ticked value, 5400, still maps to index 2.
        float segmentLength = 5500 / tipList.length;
        mPbar.setMax(5500);
        mPbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPbar == null) return;
                if (isFinishing()) return;
                // Once the ad has been requested and reported visible, ticking stops with the bar
                // full, and onADClose handles the exit.
                if (mAdTrueShowing && mAdLogicShowing) {
                    mPbar.removeCallbacks(this);
                    mPbar.setProgress(mPbar.getMax());
                    return;
                }
                float progress = mPbar.getProgress();
                // Adding 100 every 100 ms fills the bar after 55 ticks, about 5.5 s, just after
                // the 5 s ad check in showSplashAd.
                if (progress < mPbar.getMax()) {
                    int currentTextId = (int) (progress / segmentLength);
                    mTipTV.setText(tipList[currentTextId]);
                    mPbar.setProgress((int) (progress + gap));
                    mPbar.postDelayed(this, gap);
                } else {
                    // At full, a requested but not yet visible ad starts polling through the
                    // handler; with no ad requested, the bar is dropped and tryFinish leaves, and
                    // the null mPbar makes any later run return at once.
                    if (!mIsTryFinish) {
                        if (mAdLogicShowing) {
                            Log.d(TAG, " progress is done " + (System.currentTimeMillis() - mAdLogicAdShowTime));

                            if (mCheckAdVisibilityHandler != null) {
                                mCheckAdVisibilityHandler.sendEmptyMessageDelayed(MESSAGE_AD_UPDATE, 1000);
                            }
                        } else {
                            Log.d(TAG, "initProgress  : " + mPbar.getProgress() + " Ad true Showing : " + mAdTrueShowing + " ad logic show : " + mAdLogicShowing);
                            mPbar.removeCallbacks(this);
                            mPbar = null;
                            tryFinish(false);
                        }


                    }
                }
            }
        }, gap);
    }


    private void showSplashAd() {
        final String sessionString = AdEventLogger.currentSessionId();
        AdEventLogger.logAdShowTiming("splash", "AppOpen", sessionString, AdType.INTERSTITIAL);
        Log.v(TAG, "inShowSplashAd");
        // After 5000 ms, an ad that is not ready leads to tryFinish(true); otherwise the
        // interstitial is shown, and closing it finishes the splash.
        mCheckAdVisibilityHandler.postDelayed(() -> {
            Log.v(TAG, "delay");
            if (!AdsManager.isAdReady("splash", "AppOpen", sessionString)) {
                tryFinish(true);
            } else {
                Log.v(TAG, "second loadsucesss");
                mAdLogicShowing = true;
                AdsManager.showInterstitial("splash", "AppOpen", sessionString, new IADListener() {
                    @Override
                    public void onADClose(String adUnitId) {
                        super.onADClose(adUnitId);

                        tryFinish(false);
                    }

                    @Override
                    public void onADShow(String adUnitId) {
                        super.onADShow(adUnitId);
                        // The progress runnable and checkAdVisibleStatus read this flag to tell a
                        // visible ad from a requested one.
                        mAdTrueShowing = true;
                    }
                });
                mAdLogicAdShowTime = System.currentTimeMillis();
                Log.v(TAG, "showAd Ad Logic Showing : " + mAdLogicShowing);
            }
        }, 5000);

    }

    public void checkAdVisibleStatus() {
        // Starting from 2000, the first poll leaves 1000 and re-arms; the second leaves 0 and
        // exits unless the ad is visible by then, in which case polling stops and onADClose
        // finishes.
        mMaxAdVisibleDuration -= 1000;
        boolean isTrueShowing = mAdLogicShowing && mAdTrueShowing;
        Log.d(TAG, "checkAdVisibleStatus mAdLogicShowing :" + mAdLogicShowing + " mAdTrueShowing :" + mAdTrueShowing + " mMaxAdVisibleDuration : " + mMaxAdVisibleDuration);

        if (mMaxAdVisibleDuration <= 0 && !isTrueShowing) {
            tryFinish(false);
        } else if (mMaxAdVisibleDuration > 0) {
            if (mCheckAdVisibilityHandler != null) {
                mCheckAdVisibilityHandler.sendEmptyMessageDelayed(MESSAGE_AD_UPDATE, 1000);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCheckAdVisibilityHandler != null) {
            // Removes pending polls and the delayed ad check so none of them run after destroy.
            mCheckAdVisibilityHandler.removeCallbacksAndMessages(null);
            mCheckAdVisibilityHandler = null;
        }

        AdsManager.resetAdListener("splash");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash can only be left through tryFinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void tryFinish(boolean useAd) {
        // Set first so that when the progress runnable reaches full, it neither starts polling nor
        // calls tryFinish again.
        mIsTryFinish = true;
        if (mPbar != null && mTipTV != null) {
            if (mPbar.getProgress() != mPbar.getMax()) {
                mPbar.setProgress(mPbar.getMax());
                mTipTV.setText(tipList[tipList.length - 1]);
            }
        }
        // Several paths call this method; once finish() has run, this return keeps MainActivity
        // from being started a second time.
        if (isFinishing()) return;
        Intent newintent;

        newintent = new Intent(this, MainActivity.class);
        // Copies the hms_extension_msg extra through to MainActivity.
        if (getIntent() != null) {
            String push = getIntent().getStringExtra("hms_extension_msg");
            Log.d(TAG, " hms_extension_msg :" + push);
            newintent.putExtra("hms_extension_msg", push);
        }

        // Only the ad-not-ready path sets key_is_show_link_ad, so MainActivity sees it just in
        // that case.
        if (useAd) {
            newintent.putExtra("key_is_show_link_ad", useAd);
        }

                        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (newintent == null) {
                    return;
                }
                startActivity(newintent);

        finish();

    }


}
