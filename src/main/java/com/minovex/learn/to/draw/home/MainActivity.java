/*
 * Hosts the app's four home tabs (drawing, game, course, me) in a ViewPager kept in step with a
 * bottom navigation bar, and routes incoming share links and push payloads to the drawing screens.
 * onCreate must build the views before it handles the launch intent, because a push payload can
 * switch the pager. The current tab name in mScrName is shared between the page listener and
 * showInterAd, which picks the interstitial's back point from it. An interstitial is tried on
 * every resume that follows a pause, and notification permission is asked for on Android 13 and
 * later at most once per 48 hours.
 */
package com.minovex.learn.to.draw.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import adevents.AdEventLogger;
import adevents.AdsManager;
import adevents.ScreenActionReceiver;

import app.image.CacheUtil;

import app.jalverix.GuessGameManager;
import app.jalverix.SeenStrings;

import app.storage.OnScreenWorkManager;

import app.util.MiscUtils;
import app.util.ScreenUtils;
import app.util.ShareTracker;
import app.util.SpUtils;

import app.util2.HandlerUtils;
import util2.NotificationUtils;
import app.util2.PrefsUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

import com.minovex.adsdk.common.AdType;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.AppForegroundManager;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.dialog.ConfirmDialog;
import com.minovex.learn.to.draw.event.draw.ShowRateUsDialogEvent;
import com.minovex.learn.to.draw.event.draw.TabChangeEvent;
import com.minovex.learn.to.draw.home.adapter.MainPagerAdapter;
import com.minovex.learn.to.draw.home.view.DrawingActivity;
import com.minovex.learn.to.draw.home.view.DrawingPaperActivity;
import com.minovex.learn.to.draw.home.widget.ViewPagerFixed;
import com.minovex.learn.to.draw.push.receiver.DailyDrawingReceiver;
import com.minovex.learn.to.draw.widget.ahbottomnavigation.AHBottomNavigation;
import com.minovex.learn.to.draw.widget.ahbottomnavigation.AHBottomNavigationItem;
import com.minovex.push.permission.PushPermissionCallback;

import pushcore.AnalyticsHelper;

import toast.ToastUtils;

import analytics.AnalyticsTracker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import receiver.HomeListenerReceiver;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.Glide;

public class MainActivity extends BaseActivity {
    private static final String TAG = "UI.MainActivity";

    /**
     * Name of the query parameter in a launch URI that holds the image to open directly.
     */
    public static final String KEY_INTENT_IMAGE_ID = "imageId";

    public static final String KEY_IS_FROM_COMMON_NOTIFICATION = "key_is_from_common_notification";

    public static final String KEY_IS_FROM_COURSE_OR_DRAWING_NOTIFICATION = "key_is_from_course_or_drawing_update";

    private static final String KEY_LAST_REQUEST_NOTIFICATION_TIME = "key_last_request_notification_time";

    /**
     * 48 hours in milliseconds (172,800,000), which still fits in an int.
     */
    private static final int REQUEST_NOTIFICATION_INTERVAL = 1000 * 3600 * 48;

    private static final String SCR_NAME_DRAWING = "Drawing";
    private static final String SCR_NAME_GAME = "Game";
    private static final String SCR_NAME_DC = "DC";
    private static final String SCR_NAME_ME = "Me";

    private AHBottomNavigation mBottomNavigation;
    private ViewPagerFixed mViewPager;
    private MainPagerAdapter mMainPagerAdapter;

    private Handler mHandler;

    private View mSplashContainer;

    /**
     * Set when the activity is created. It is public and static, so it holds the creation time of
     * the most recent instance.
     */
    public static long mStartTime;

    /**
     * Starts at 0, so the first back press always lands in the toast branch.
     */
    private long mExitTime = 0;

    private ScreenActionReceiver mScreenActionReceiver;

    private int mAdsMode;
    private boolean mIsClickHome;
    /**
     * Cleared on create and on each new intent.
     */
    public static boolean mShouldShowInterAd;

    private HomeListenerReceiver mHomeListenerReceiver;

    private IntentFilter mIntentFilter;
    private boolean mIsRegisterHomeListener;

    /**
     * Set in onPause and read in onResume, so an ad is only tried on a resume that follows a pause
     * and never on the first resume after onCreate.
     */
    private boolean mIsPause;

    /**
     * Tab name used for ad logging and the back-point choice. It is set in initContentView before
     * any use, and must stay non-null because a switch on a null String throws.
     */
    private String mScrName;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. A press at t=5000 shows the toast and stores 5000; a
        // second press at t=6500 gives a gap of 1500, so the activity finishes; a press at t=7500
        // instead gives 2500, and the toast shows again.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtils.makeText(this, getString(R.string.exittips), Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Order matters: the views must exist before CheckIfShowGuide, because doPushMessage may
        // call mViewPager.setCurrentItem. initAdShowId reads mScrName, which initContentView sets.
        initSomeConfig();

        initView();
        clearNotification();

        preLoadAd();

        CheckIfShowGuide();


        initAdShowId();

        requestPushPermission();
    }

    private void CheckIfShowGuide() {
        // When the launch intent opened a shared drawing, the cache-cleanup dialog is skipped for
        // this launch.
        if (checkIntent(getIntent())) {
            return;
        }

        checkGlideCache();

    }

    private void checkGlideCache() {
        try {
            long glideSize = CacheUtil.getFolderSize(Glide.getPhotoCacheDir(this));
            // Holds 0 until a dialog has been shown, then the cache size at that moment, and goes
            // back to 0 once the user confirms a clear.
            long cacheClearedSize = PrefsUtils.getLong("key_clean_glide_cache", 0);

            // offer a cleanup once the image cache grows by more than 30 MB
            boolean shouldShowdialog = (cacheClearedSize == 0 && glideSize >= 31457280L) ||
                    (cacheClearedSize != 0 && (glideSize - cacheClearedSize) > 31457280L);
            if (shouldShowdialog) {
                // The callback runs on the user's confirm, after the size below has been stored,
                // so a confirmed clear resets the baseline to 0. Example: with a stored 40 MB and
                // a cache now at 65 MB, the 25 MB growth shows nothing; at 71 MB the dialog
                // appears.
                ConfirmDialog.create(this, (dialog, action) -> {
                    ToastUtils.makeText(this, R.string.clear_cache_dialog_finish, Toast.LENGTH_SHORT).show();
                    CacheUtil.clearDiskCache(App.getContext());
                    PrefsUtils.putLong("key_clean_glide_cache", 0L);
                    AnalyticsTracker.sendAction(MainActivity.class.getSimpleName(), "ClearCacheDialog", "Clear");
                }).showDialog();
                AnalyticsTracker.sendAction(MainActivity.class.getSimpleName(), "ClearCacheDialog", "Show");
                PrefsUtils.putLong("key_clean_glide_cache", glideSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent brings the existing instance forward, so per-visit ad flags are reset
        // before the intent is handled again.
        mIsClickHome = false;
        mShouldShowInterAd = false;

        clearNotification();
        checkIntent(intent);
    }

    private boolean checkIntent(Intent intent) {
        // Push payloads are handled for every intent before the deep-link check. A push that opens
        // a page therefore still returns false here unless the URI also carries an imageId.
        doPushMessage(intent);
        if (intent == null) {
            return false;
        }

        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        } else {
            String imageId = uri.getQueryParameter(KEY_INTENT_IMAGE_ID);
            if (StringUtils.isEmpty(imageId)) {
                return false;
            } else {
                // Returns true only when a share URI carried a non-empty imageId and the drawing
                // screen was opened.
                DrawingActivity.open(this, imageId, "", 0, true, "", "Share");
                return true;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result callbacks pass every request code to AnalyticsHelper.onRequestResult.
        AnalyticsHelper.onRequestResult(this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AnalyticsHelper.onRequestResult(this, requestCode);
    }

    private void doPushMessage(Intent intent) {
        if (intent == null) {
            return;
        }

        String msg = intent.getStringExtra("hms_extension_msg");
        Log.d(TAG, "doPushMessgae hms_extension_msg :" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            JSONObject object = new JSONObject(msg);
            String pageOpen = object.optString("page_open");
            // page_open is matched without regard to case. "me" selects pager index 3, the Me tab.
            // Unknown or missing values do nothing.
            if ("me".equalsIgnoreCase(pageOpen)) {
                mViewPager.setCurrentItem(3);
            } else if ("on_screen".equalsIgnoreCase(pageOpen)) {
                // getString throws when "pic_id" is missing. Malformed JSON throws too. Both cases
                // are logged below.
                String imageId = object.getString("pic_id");
                DrawingActivity.open(this, imageId, "", 0, true, "", "PUSH");
            } else if ("on_paper".equalsIgnoreCase(pageOpen)) {
                String imageId = object.getString("pic_id");
                DrawingPaperActivity.openDrawPaperActivity(this, imageId);
            }
        } catch (Exception e) {
            Log.e(TAG, "doPushMessgae failed to handle push payload", e);
        }
    }

    private void initSomeConfig() {
        // Runs once per creation. It also registers this activity with EventBus, and the
        // isRegistered check keeps a second register call from being made.
        mIsClickHome = false;
        mShouldShowInterAd = false;

        ScreenUtils.init(this);
        GuessGameManager.getInstance().refreshConfig();
        mStartTime = System.currentTimeMillis();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initAdShowId() {
        mScreenActionReceiver = new ScreenActionReceiver();
        // Registered here and unregistered in onDestroy. mScrName already holds the drawing tab's
        // name when the screen is logged.
        mScreenActionReceiver.register(this);

        AdEventLogger.logScreen("resultBackInter", "void", mScrName, AdType.INTERSTITIAL);
    }

    private File getRemoteCacheFile() {
        return new File(getFilesDir() + "/minovex_ad_config.json");
    }

    private void showAdConfig() {
        File file = getRemoteCacheFile();
        if (file.exists()) {
            try {
                InputStream is = new BufferedInputStream(new FileInputStream(file));
                byte[] buffer = new byte[1024];
                int len = 0;
                StringBuilder ret = new StringBuilder();
                while ((len = is.read(buffer)) > 0) {
                    String text = new String(buffer, 0, len);
                    ret.append(text);
                }
                is.close();
                Log.e("aaaaaaaaaaaa", "ad config:" + ret.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("aaaaaaaaaaa", "no file 1111111111111111111111111111");
        }
    }

    private void preLoadAd() {
        // Drops every pending callback on the shared handler before the ad preload starts.
        // onDestroy clears the handler the same way.
        HandlerUtils.getHandler().removeCallbacksAndMessages(null);
        AdsManager.preload();
    }

    private void initView() {
        initContentView();
        initBottomView();
    }

    private void initContentView() {
        mScrName = SCR_NAME_DRAWING;

        mMainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        mViewPager = ViewUtils.findView(this, R.id.view_pager);
        mViewPager.setAdapter(mMainPagerAdapter);
        // A limit of 3 keeps all four pages, indices 0 to 3, alive while any one of them is shown.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the bottom bar in step when the user swipes. The tab name set below is
                // what a later showInterAd uses to choose its back point.
                mBottomNavigation.setCurrentItem(position);

                switch (position) {
                    case 0:
                        mScrName = SCR_NAME_DRAWING;
                        AnalyticsTracker.send("home_resume_show");
                        break;
                    case 1:
                        mScrName = SCR_NAME_GAME;
                        AnalyticsTracker.send("guess_resume_show");
                        break;
                    case 2:
                        mScrName =SCR_NAME_DC;
                        AnalyticsTracker.send("course_resume_show");
                        break;
                    case 3:
                        mScrName = SCR_NAME_ME;
                        AnalyticsTracker.send("me_resume_show");
                        break;
                }

                AdEventLogger.logScreen("resultBackInter", "void", mScrName, AdType.INTERSTITIAL);
            }
        });
    }

    private void initBottomView() {
        mBottomNavigation = ViewUtils.findView(this, R.id.bottom_navigation);

        mBottomNavigation.addItem(new AHBottomNavigationItem(mMainPagerAdapter.getTitleTextResId(0), R.drawable.icon_pic, Color.parseColor("#ba8d3b")));
        mBottomNavigation.addItem(new AHBottomNavigationItem(mMainPagerAdapter.getTitleTextResId(1), R.drawable.icon_game, Color.parseColor("#ba8d3b")));
        mBottomNavigation.addItem(new AHBottomNavigationItem(mMainPagerAdapter.getTitleTextResId(2), R.drawable.icon_class, Color.parseColor("#ba8d3b")));
        mBottomNavigation.addItem(new AHBottomNavigationItem(mMainPagerAdapter.getTitleTextResId(3), R.drawable.icon_me, Color.parseColor("#ba8d3b")));


        mBottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
            // Passing false switches the page without a scroll animation. The tab listener then
            // sets the share minimum and posts the tab value.
            mViewPager.setCurrentItem(position, false);
            switch (position) {
                case 0:
                    // Each tab sets its own minimum count and posts the same number in a
                    // TabChangeEvent: 2, 3, 4, 5 for tabs 0 to 3.
                    ShareTracker.getInstance().setMinCount(2);
                    EventBus.getDefault().post(new TabChangeEvent(2));
                   break;
                case 1:
                    ShareTracker.getInstance().setMinCount(3);
                    EventBus.getDefault().post(new TabChangeEvent(3));
                    break;
                case 2:
                    ShareTracker.getInstance().setMinCount(TabChangeEvent.TAB_COURSE);
                    EventBus.getDefault().post(new TabChangeEvent(TabChangeEvent.TAB_COURSE));
                    break;
                case 3:
                    ShareTracker.getInstance().setMinCount(TabChangeEvent.TAB_ME);
                    EventBus.getDefault().post(new TabChangeEvent(TabChangeEvent.TAB_ME));
                    break;
            }
            // Returning true accepts the tab selection.
            return true;
        });

        mBottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        mBottomNavigation.setBehaviorTranslationEnabled(false);
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (mIsPause) {
            showInterAd();
        }
        mIsPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPause = true;
    }

    private void showInterAd() {
        // No new interstitial is started while another one is showing.
        if (AdsManager.isShowing()) {
            return;
        }

        String adShowId = AdEventLogger.getShowId();

        String backPoint = "BackDrawing";

        switch (mScrName) {
            case SCR_NAME_DRAWING:
                backPoint = "BackDrawing";
                break;
            case SCR_NAME_GAME:
                backPoint = "BackGame";
                break;
            case SCR_NAME_ME:
                backPoint = "BackMe";
                break;
            case SCR_NAME_DC:
                backPoint = "BackDC";
                break;
        }

        // A resume caused by the whole app returning from the background clears the flag and shows
        // no ad here. Only a return from another screen of this app goes on to the trigger log and
        // the canShow check.
        boolean isFromCommon = AppForegroundManager.isBackToForeground();
        if (isFromCommon) {
            AppForegroundManager.resetBackToForegroundStatus();
            return;
        }

        // The flag is reset on both paths, so it applies to one resume at most.
        AppForegroundManager.resetBackToForegroundStatus();

        AdEventLogger.logTrigger("resultBackInter", backPoint, adShowId, AdType.INTERSTITIAL);
        if (AdsManager.canShow("resultBackInter", backPoint, adShowId)) {
            AdsManager.show("resultBackInter", backPoint, adShowId, null);
        }
    }

    private void registerHomeClickListener() {
        // The flag keeps the same receiver from being registered twice. The receiver and filter
        // are created once and reused across registrations.
        if (mIsRegisterHomeListener) {
            return;
        }
        if (mHomeListenerReceiver == null) {
            mHomeListenerReceiver = new HomeListenerReceiver();
            mHomeListenerReceiver.setOnHomeClickListener(() -> {
                // A home press is recorded only while the activity is in the foreground.
                if (!mIsPause) {
                    mIsClickHome = true;
                }
            });
        }
        if (mIntentFilter == null) {
            mIntentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        }
        registerReceiver(mHomeListenerReceiver, mIntentFilter);
        mIsRegisterHomeListener = true;
    }

    private void unregisterHomeClickListener() {
        if (mHomeListenerReceiver != null && mIsRegisterHomeListener) {
            unregisterReceiver(mHomeListenerReceiver);
            mIsRegisterHomeListener = false;
        }
    }

    private void clearNotification() {
        // Runs on create and on every new intent, so notifications are cleared whenever the home
        // screen is opened from outside.
        NotificationUtils.cancelAll(this);
        DailyDrawingReceiver.cancelNotification(this);
    }

    private void requestPushPermission() {
        // The runtime notification permission only exists from API 33 (Android 13).
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }

        if (AnalyticsHelper.isNotificationEnabled(getApplicationContext())) {
            return;
        }

        // The default of -1 makes the gap huge on the first run, so the first check always
        // requests. Example: a request made at time T is skipped at T+47h and asked again after
        // T+48h.
        long lastReqTime = SpUtils.getDefault().getLong(KEY_LAST_REQUEST_NOTIFICATION_TIME, -1);
        long currentTime = System.currentTimeMillis();

        if (currentTime - lastReqTime > REQUEST_NOTIFICATION_INTERVAL) {
            // The time is saved before the request runs, so a request that errors also starts the
            // 48-hour wait.
            SpUtils.getDefault().putLong3(KEY_LAST_REQUEST_NOTIFICATION_TIME, System.currentTimeMillis());

            AnalyticsHelper.requestPermission(this, 1, "main", new PushPermissionCallback() {
                @Override
                public void onResult(int result) {
                    Log.i(TAG, "request push permission result:" + result);

                    Bundle bundle = new Bundle();
                    bundle.putInt("result", result);
                    AnalyticsTracker.send("request_push_permission_result", bundle);
                }

                @Override
                public void onError(Throwable error) {
                    Log.i(TAG, "request push permission error:" + error);

                    Bundle bundle = new Bundle();
                    bundle.putString("error_message", error.toString());
                    AnalyticsTracker.send("request_push_permission_error", bundle);
                }

                @Override
                public void onFinished() {

                }
            });

            AnalyticsTracker.send("request_push_permission");
        }
    }

    @Subscribe
    public void showRateUsDialog(ShowRateUsDialogEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what onCreate registered: the screen receiver and the EventBus subscription. It
        // then clears the shared caches, pending handler work and the share tracker.
        mScreenActionReceiver.unregister(this);
        EventBus.getDefault().unregister(this);

        SeenStrings.clear();
        OnScreenWorkManager.getInstance().clearCache();

        HandlerUtils.getHandler().removeCallbacksAndMessages(null);
        MiscUtils.clearInputMethodLeak(this);
        ShareTracker.getInstance().reset();
    }
}
