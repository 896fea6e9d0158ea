/*
 * Sets up the whole process at launch, but only in the app's main process: other processes return
 * from onCreate before any static state is set. In the main process it stores the static instance
 * and context, then starts crash reporting, activity and foreground tracking, and the init() chain
 * of storage, Firebase, downloads, analytics, ads, A/B tests and push. The ad and A/B test SDKs
 * start only once the stored privacy-consent flag is true. Version and package data come from a
 * PackageInfo that is looked up on first use and then cached.
 */
package com.minovex.learn.to.draw.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.facebook.stetho.Stetho;
import com.google.firebase.FirebaseApp;
import com.minovex.learn.to.draw.home.PushInitializer;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import abtest.AbTestHelper;
import adevents.AdsManager;
import analytics.AnalyticsTracker;
import analyze.AnalyzeConfig;
import analyze.AnalyzeSdk;
import analyzecallback.ConversionCallback;
import analyzeevent.AnalyzeEvent;
import analyzelog.LogLevel;
import campaign.CampaignInfo;
import database.DatabaseManager;
import app.theme.DisplayFlags;
import app.util.LuidManager;
import logging.Logger2;
import monitor.PerformanceMonitor;
import startup.StartupTasks;
import database.DatabaseHelper;
import helper.AdContextHelper;
import app.util2.AppContext;
import app.util2.PrefsUtils;

import java.util.ArrayList;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

public class App extends Application implements LifecycleObserver {
    public static final boolean KLOG_ENABLED = false;
    public static final boolean RATING_DEBUG = false;

    /**
     * Set only in onCreate of the main process, so in any other process getInstance() and
     * getContext() return null.
     */
    private static App sInstance;
    private static Context sContext;

    /**
     * Filled by initPackageInfo on first use and then reused for every later version or package
     * query.
     */
    private static PackageInfo sPackageInfo;

    /**
     * Static so getTotalTime can read it without an instance; stays null until onCreate runs in
     * the main process.
     */
    private static ActivityLifecycleTracker mLifeCycleCallback;
    private long mAppStartTime;

    /**
     * Needs sContext to be set first, because initPackageInfo reads it on the first call.
     */
    public static String getAppPackageName() {
        initPackageInfo();
        return sPackageInfo.packageName;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * A null result is logged as an "app_null" analytics event but is still returned, so callers
     * must handle null.
     */
    public static App getInstance() {
        if (sInstance == null) {
            AnalyticsTracker.logEvent("app_null");
        }
        return sInstance;
    }

    /**
     * Returns 0 until the lifecycle tracker exists, for example in a non-main process.
     */
    public static long getTotalTime() {
        return mLifeCycleCallback == null ? 0
                : mLifeCycleCallback.getSessionTimeout();
    }

    public static int getVersionCode() {
        initPackageInfo();
        return sPackageInfo.versionCode;
    }

    public static String getVersionName() {
        initPackageInfo();
        return sPackageInfo.versionName;
    }

    /**
     * Order matters: AppContext is set before the helpers that read it, and the version code is
     * stored before the consent-gated SDKs start.
     */
    private void init() {
        Logger2.setDebugEnabled(false);
        //init app context
        AppContext.setApplication(this);

        //init stetho
        Stetho.initializeWithDefaults(this);

        // Any Throwable from opening the database is dropped, so startup goes on without it.
        try {
            //初始化数据库
            DatabaseManager.getInstance().getReadableDatabase();
            DatabaseHelper.init(this);
        } catch (Throwable e) {
        }

        initFirebase();

        // Overwritten on every launch with the current version code.
        PrefsUtils.putInt("key_version_code_last_config", App.getVersionCode());
        // Only when no first-open time is stored yet is the current time handed to DisplayFlags,
        // so a later launch does not replace the first one.
        if (!PrefsUtils.contains("key_first_open_time")) {
            DisplayFlags.INSTANCE.setFirstOpenTime(System.currentTimeMillis());
        }

        initFileDownload();

        initMain();
        initAdSdk();
        initAbTestSdk();
        PushInitializer.initPushSdk(this);

        registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {

            }

            @Override
            public void onLowMemory() {

            }

            @Override
            public void onTrimMemory(int level) {
                try {
                    // Critical means the trim level is at least TRIM_MEMORY_MODERATE and the free
                    // space in the current heap is below 2 MiB (2,097,152 bytes); for example,
                    // level 80 with 1.5 MB free gives memory_status 1.
                    boolean criticalMemory = level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE
                            && Runtime.getRuntime().freeMemory() < 2 * 1024 * 1024;
                    Bundle bundle = new Bundle();
                    bundle.putInt("memory_status", criticalMemory ? 1 : 0);
                    bundle.putInt("memory_level", level);
                    // freeMemory is read again here, so the reported value can differ slightly
                    // from the one used for the flag.
                    bundle.putString("memory_free", Runtime.getRuntime().freeMemory() + "");
                    AnalyticsTracker.logEvent("dev_memory_monitor", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initAbTestSdk() {
        // The consent flag defaults to false, so before consent the A/B test SDK is not started on
        // this launch.
        if (PrefsUtils.getBoolean("key_agreed_privacy_policy", false)){
            AbTestHelper.init2(this);
        }
    }

    private void initAdSdk() {
        if (PrefsUtils.getBoolean("key_agreed_privacy_policy", false)) {
            AdsManager.init(this);
        }
    }

    private void initAnalyze() {
        // The application_start event is built and sent before AnalyzeSdk.init runs.
        AnalyzeEvent.Builder event = new AnalyzeEvent.Builder("application_start");
        Bundle bundle = new Bundle();
        bundle.putString("test_key", "test_value");
        event.setParams(bundle).build().send();


        AnalyzeSdk.init(new AnalyzeConfig.Builder(getContext())
                .setLogLevel(LogLevel.SILENCE)
                .setDebug(false)
                .setConversionCallback(new ConversionCallback() {
                    @Override
                    public void onConversionData(Map<String, String> tracking) {
                        super.onConversionData(tracking);
                        CampaignInfo.setCampaignId("easyDrawingTestCampaignId");
                        // A tracking map without media_source or af_status stores "unknown" in its
                        // place.
                        CampaignInfo.setMediaSource(tracking.containsKey("media_source")
                                ? tracking.get("media_source") : "unknown");
                        CampaignInfo.setAfStatus(tracking.containsKey("af_status")
                                ? tracking.get("af_status") : "unknown");

                        // Set once to true and never cleared here, so it marks that conversion
                        // data arrived at least once.
                        if (!PrefsUtils.getBoolean("key_apps_flyer_params", false)) {
                            PrefsUtils.putBoolean("key_apps_flyer_params", true);
                        }
                    }
                })
                .setVersion("3.18.0")
                .setAppKey("YOUR_APP_KEY")
                .setAppSecret("YOUR_APP_SECRET")
                .setAppId("YOUR_APP_ID")
                .build());

    }

    private void initFileDownload() {
        // Every download task gets 8 connections, whatever its URL, path or length, and uses plain
        // URL connections.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCountAdapter(((downloadId, url, path, totalLength) -> 8))
                .connectionCreator(new FileDownloadUrlConnection.Creator())
                .commit();
    }

    private void initFirebase() {
        try {
            // Catching Throwable keeps a Firebase setup failure from stopping the rest of init().
            FirebaseApp.initializeApp(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initMain() {
        // LuidManager is initialised before initAnalyze and StartupTasks, which run in that order.
        LuidManager.init(this);
        initAnalyze();
        StartupTasks.run();
    }

    /**
     * Lazy and not synchronised; a missing own package is rethrown as an unchecked
     * RuntimeException.
     */
    private static void initPackageInfo() {
        if (sPackageInfo == null) {
            try {
                sPackageInfo = sContext.getPackageManager()
                        .getPackageInfo(sContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException("NameNotFoundException when querying own package. Should not happen", e);
            }
        }
    }

    /**
     * Finds this process's name by matching its pid among running processes and compares it with
     * the package name; the main process uses the package name.
     */
    private static boolean isMainProcess(Application application) {
        if (null == application) {
            return false;
        }

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) application.getSystemService(ACTIVITY_SERVICE);
        // A missing ActivityManager or process list counts as "not main", which skips all setup in
        // onCreate.
        if (activityManager == null || activityManager.getRunningAppProcesses() == null) {
            return false;
        }

        // If no entry matches the pid, the empty name never equals the package name, so the result
        // is false.
        String processName = "";
        for (ActivityManager.RunningAppProcessInfo process : new ArrayList<>(activityManager.getRunningAppProcesses())) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }

        return processName.equals(application.getPackageName());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that classes from secondary dex files can be loaded
        // before onCreate.
        MultiDex.install(this);
    }

    public long getAppStartTime() {
        return mAppStartTime;
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/minovex/learn/to/draw/base/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();

        // Non-main processes stop here, before the statics, trackers and init() are set up.
        if (!isMainProcess(this)) {
            return;
        }
        sInstance = this;
        sContext = this;
        mAppStartTime = System.currentTimeMillis();

        try {
            CrashReportManager.getInstance()
                    .init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tracker starts with a zero started count and is registered before any activity is
        // created, so the first activity is counted.
        mLifeCycleCallback = new ActivityLifecycleTracker();
        mLifeCycleCallback.setStartedCount(0);
        registerActivityLifecycleCallbacks(mLifeCycleCallback);
        // The ad SDK follows the activities from the first one on, so the splash that asks for
        // consent before the SDK starts is counted too.
        AdContextHelper.initContext(this);

        // Observes the process lifecycle so AppForegroundManager can tell a return from background
        // apart from the first start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppForegroundManager());
        init();
        PerformanceMonitor.start();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, Glide's memory cache is cleared fully; every level is then also
        // passed to Glide's own trim logic.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

}
