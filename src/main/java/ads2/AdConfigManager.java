/*
 * Singleton that reads ad configuration from a local or a remote source on one background thread.
 * It also marks the app-enter-front ad task when the first allowed activity is created.
 * setEnvironment must be called before getApplication, requestAdConfig or any load, because each
 * of them reads the environment. configLoaded is a plain flag that callers set and read, and no
 * load path here changes it.
 */
package ads2;

import android.app.Activity;
import android.app.Application;

import com.minovex.adsdk.common.AdRelyTaskManager;
import com.minovex.adsdk.common.AppStatus;
import com.minovex.adsdk.common.util.LogUtil;

import app.ads.AdRequestConfig;

import adfactory.AdFactory;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import wrapper.WrapperBase;

/**
 * description：广告配置
 */
public class AdConfigManager {

    private final String tag = "AdConfigManager";

    public interface ConfigCallback {
        void onSuccess(String config);

        void onFailure(String err);
    }

    public static class AppStatusAdapter implements AppStatus.AppStatusListener {

        @Override
        public void onActivityCreated(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onBackground() {

        }

        @Override
        public void onBackToForeground() {

        }
    }

    /**
     * Becomes true after the task is marked, so a second create event that arrives before the
     * listener is removed does not mark it again.
     */
    private volatile boolean enterFrontMarked;
    private volatile boolean configLoaded;
    private final AdFactory loader = new AdFactory();
    /**
     * With a single thread, local and remote loads never overlap and run in the order they were
     * requested.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile so double-checked locking in getInstance never hands out a partly built instance.
     */
    private static volatile AdConfigManager instance;
    private AdRequestConfig environment;
    /**
     * Null means every activity counts as the first front activity.
     */
    private List<Class<? extends Activity>> excludedActivities;

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true for a null class or a null list, so the check passes unless an exclusion list
     * exists and contains the class.
     */
    private boolean isActivityAllowed(Class<? extends Activity> activityClass) {
        if (activityClass == null || excludedActivities == null) {
            return true;
        }
        return !excludedActivities.contains(activityClass);
    }

    /**
     * Runs on the executor. Any Throwable, errors included, becomes onFailure with its message,
     * which may be null. A null callback only skips the callback, and the log line is still
     * written.
     */
    private void loadLocalConfig(ConfigCallback callback) {
        try {
            String adConfigStr = loader.createLocalConfig(environment).readConfig();
            if (LogUtil.isShowLog()) {
                LogUtil.i(tag, "getLocalAdConfig success：" + adConfigStr);
            }
            if (callback != null) {
                callback.onSuccess(adConfigStr);
            }
            LogUtil.i(tag, "getAdConfig success");
        } catch (Throwable e) {
            if (callback != null) {
                callback.onFailure(e.getMessage());
            }
            LogUtil.i(tag, "getAdConfig fail ：" + e.getMessage());
        }
    }

    private void loadRemoteConfig(WrapperBase.Callback callback) {
        loader.createRemoteConfig(environment).fetchConfig(callback);
    }

    public Application getApplication() {
        return environment.getApplication();
    }

    public AdRequestConfig getEnvironment() {
        return environment;
    }

    public void requestLocalConfig(ConfigCallback callback) {
        executor.execute(() -> loadLocalConfig(callback));
    }

    /**
     * With forceLocal set, the callback is never invoked, so callers must not wait on it.
     */
    public void requestAdConfig(WrapperBase.Callback callback) {
        if (environment.isForceLocal()) {
            LogUtil.i(tag, "forceLocal not update adConfig");
            return;
        }
        executor.execute(() -> loadRemoteConfig(callback));
    }

    public boolean isConfigLoaded() {
        return configLoaded;
    }

    public void registerFrontListener() {
        AppStatus.getInstance().addAppStatusListener(new AppStatusAdapter() {
            @Override
            public void onActivityCreated(Activity activity) {
                super.onActivityCreated(activity);
                // Activities on the exclusion list leave the listener registered, so the first
                // allowed activity still marks the task. The listener then removes itself.
                if (!enterFrontMarked && isActivityAllowed(activity.getClass())) {
                    AdRelyTaskManager.getInstance().markTaskCanDeal("task_key_app_enter_front");
                    enterFrontMarked = true;
                    AppStatus.getInstance().removeAppStatusListener(this);
                }
            }
        });
    }

    public void setConfigLoaded(boolean configLoaded) {
        this.configLoaded = configLoaded;
    }

    public void setEnvironment(AdRequestConfig environment) {
        this.environment = environment;
    }
}
