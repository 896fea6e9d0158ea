/*
 * Singleton that routes placement ids to cached ad sources and runs the SDK's startup sequence.
 * init saves the app id, reads the mediation and posts onAppEnterFront. That sets the platform,
 * hands finishInit to the task manager under the app-enter-front key, and starts platform init.
 * finishInit sets ready and runs loads queued before then, so load is the only call that waits for
 * startup. Every placement call first looks up its AdUnitGroup; an unknown placement is logged and
 * either ignored or answered with an empty AdUnitInfo.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.minovex.adsdk.common.AdRelyTaskManager;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.IADListener;
import com.minovex.adsdk.common.IEventListener;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;

import ad.stats.AdManager;
import ad.stats.AdStats;
import ad.stats.AdUnitGroup;
import ad.stats.SessionTracker;

import velmetro.VelmeTroManager;

import ads.mediation2.AdPlatformManager;

import ads2.AdConfigManager;

import app.ads.source.BaseAdSource;
import app.ads.source.DefaultAdSource;
import app.ads.source.QuaternaryAdSource;
import app.ads.source.QuinaryAdSource;
import app.ads.source.SecondaryAdSource;
import app.ads.source.TertiaryAdSource;

import helper.ServiceVersions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wrapper.WrapperBase;

public class AdMixer {

    /**
     * Minimum gap between two shows of the same placement; a show this close to or closer than the
     * previous one is refused.
     */
    private long showIntervalMs = 1000;
    /**
     * Keyed by placement id alone, so the ad type seen on the first lookup fixes the source class
     * for that placement.
     */
    private final Map<String, BaseAdSource> loaders = new HashMap<>(2);
    /**
     * Volatile so that load on another thread sees the flag set by drainPendingTasks; nothing in
     * this class sets it back to false.
     */
    private volatile boolean ready;
    /**
     * Created lazily by the first load that arrives before ready and holds one closure per such
     * call, duplicates included.
     */
    private List<Runnable> pendingTasks;
    /**
     * Wall-clock time in ms of the last accepted show for each placement, read by the show
     * throttle.
     */
    private final Map<String, Long> lastShowTimes = new HashMap<>();


    /**
     * Sets ready before draining, so a load made while the queue runs starts at once instead of
     * joining a list nobody drains again; tasks run oldest first.
     */
    private void drainPendingTasks() {
        ready = true;
        while (pendingTasks != null && !pendingTasks.isEmpty()) {
            pendingTasks.remove(0).run();
        }
    }


    /**
     * The holder class defers creating the instance until getInstance is first called, and the JVM
     * makes that class initialization thread-safe.
     */
    private static class InstanceHolder {
        private static final AdMixer instance = new AdMixer();
    }

    public static AdMixer getInstance() {
        return InstanceHolder.instance;
    }

    private AdMixer() {
    }


    /**
     * Returns the cached source or builds one by type: banner to DefaultAdSource, interstitial to
     * Secondary, native to Tertiary, rewarded to Quaternary, splash to Quinary. Any other type
     * returns null and is not cached.
     */
    private BaseAdSource getOrCreateLoader(AdType adType,String placementId) {

        if (loaders.containsKey(placementId)) {
            return loaders.get(placementId);
        }

        BaseAdSource adSource;

        switch (adType) {
            case BANNER: {
                adSource = new DefaultAdSource(placementId);
                break;
            }

            case INTERSTITIAL: {
                adSource = new SecondaryAdSource(placementId);
                break;
            }

            case NATIVE: {
                adSource = new TertiaryAdSource(placementId);
                break;
            }

            case REWARDED: {
                adSource = new QuaternaryAdSource(placementId);
                break;
            }

            case SPLASH: {
                adSource = new QuinaryAdSource(placementId);
                break;
            }

            default: {
                adSource = null;
                break;
            }

        }

        if (adSource != null) {
            loaders.put(placementId, adSource);
        }

        return adSource;
    }


    /**
     * SDK出现错误，或者重要的事件提醒。
     */
    private void registerEventListener() {

        // Config errors are ignored here; each event is recorded as a config-update stat with its
        // code and message.
        AdConfigManager.getInstance().requestAdConfig(new WrapperBase.Callback() {
            @Override
            public void onError(WrapperBase.ErrorInfo errorInfo) {

            }

            @Override
            public void onEvent(WrapperBase.Event event) {
                AdStats.trackConfigUpdateError(event.getCode(), event.getMessage());
            }
        });
    }


    /**
     * Marking ready and running queued loads comes before onSuccess, so by the time the caller
     * hears of success, earlier loads have started and new ones run directly. The two listeners
     * are registered last.
     */
    private void finishInit(final IEventListener eventListener,final IInitListener initListener) {

        setAbTestTag(eventListener);

        AdStats.trackCoreInit();

        drainPendingTasks();

        if (initListener != null) {
            initListener.onSuccess();
        }

        registerEventListener();
        registerConfigListener();
    }


    /**
     * The platform must be set before init() is forwarded to it; finishInit is not called here but
     * left to the task manager under the app-enter-front key.
     */
    private void onAppEnterFront(final String mediation,final IEventListener eventListener,final IInitListener initListener) {
        AdPlatformManager.getInstance().setPlatform(mediation);


        AdRelyTaskManager.getInstance().dealTask("task_key_app_enter_front", () -> finishInit(eventListener, initListener));

        // 透传到平台SDK中，进行 Init
        AdPlatformManager.getInstance().init();
    }


    /**
     * The mediation is read on the calling thread and captured for the posted task; either
     * listener may be null, and onError is posted rather than called inline.
     */
    public void init(final String appId, final IInitListener initListener, final IEventListener eventListener) {
        try {

            AdManager.getInstance().setAppId(appId);

            final String mediation = AdManager.getInstance().getMediation();
            // Exceptions from setAppId or getMediation are caught below. Exceptions inside the posted
            // task are not.
            ServiceVersions.getInstance().post(() -> onAppEnterFront(mediation, eventListener, initListener));

        } catch (Throwable e) {
            e.printStackTrace();

            if (null != initListener) {
                ServiceVersions.getInstance().post(() -> AdMixer.reportInitError(e, initListener));
            }

        }
    }


    /**
     * Records the error with code 1, where AdSdk uses 0 for a failed local config; the message may
     * be null if the exception had none.
     */
    private static void reportInitError(Throwable e, IInitListener initListener) {
        String errMsg = e.getMessage();
        AdStats.trackCoreInitError(1, errMsg);
        AdError error = AdError.AdsdkInitFail.extra(errMsg);
        initListener.onError(error);
    }


    /**
     * Loads now once ready; before that the call is queued, so two loads of one placement during
     * startup run twice when finishInit drains.
     */
    public void load(final String placementId) {
        if (ready) {
            loadPlacementAsync(placementId);
        } else {
            if (null == pendingTasks) {
                pendingTasks = new ArrayList<>();
            }

            pendingTasks.add(() -> loadPlacementAsync(placementId));
        }
    }

    /**
     * Each call registers a new listener object carrying this mixer; finishInit makes one such
     * call.
     */
    public void registerConfigListener() {
        VelmeTroManager.getInstance().observeUserTag(new MixerConfigListener(this));
    }

    /**
     * Runs loadPlacement directly on the calling thread.
     */
    private void loadPlacementAsync(final String placementId) {
        loadPlacement(placementId);
    }


    /**
     * A placement with no config is logged and dropped; otherwise its source is fetched or created
     * by the group's type and told to load.
     */
    private void loadPlacement(final String placementId) {
        final AdUnitGroup adUnitGroup = AdManager.getInstance().getAdUnitGroup(placementId);
        if (null == adUnitGroup) {
            Log.e("ADSDK.Mixer", "load error not find config for placementId  : " + placementId);
            return;
        }

        final AdType adType = adUnitGroup.getAdType();

        BaseAdSource adSource = getOrCreateLoader(adType, placementId);
        if (null != adSource) {
            adSource.load();
        }
    }


    /**
     * The position and session id are recorded even when the answer turns out false; readiness
     * means the source's isReady() returned non-null.
     */
    boolean isReady(String placementId, String triggerActionPoint, String sessionId) {
        AdUnitGroup adUnitGroup = AdManager.getInstance().getAdUnitGroup(placementId);
        if (adUnitGroup == null) {
            Log.e("ADSDK.Mixer", "isReady error not find config for placementId  : " + placementId);
            return false;
        }

        SessionTracker.getInstance().setPositionAndShowId(placementId, triggerActionPoint, sessionId);
        BaseAdSource adSource = getOrCreateLoader(adUnitGroup.getAdType(), placementId);
        return adSource != null && adSource.isReady() != null;
    }


    /**
     * A null listener clears the current one instead of registering.
     */
    void registerAdListener(String placementId, IADListener listener) {
        if (null == listener) {
            clearAdListener(placementId);
            return;
        }

        AdUnitGroup adUnitGroup = AdManager.getInstance().getAdUnitGroup(placementId);

        if (null == adUnitGroup) {
            Log.e("ADSDK.Mixer", "registerADListener error not find config for placementId  : " + placementId);
            return;
        }


        BaseAdSource adSource = getOrCreateLoader(adUnitGroup.getAdType(), placementId);
        if (null != adSource) {
            adSource.addListener(listener);
        }
    }


    /**
     * Only this show path is throttled. Example with the 1000 ms gap: a last show at 10000 and a
     * call at 10800 gives 800, which is at most 1000, so an empty AdUnitInfo comes back; a call at
     * 11001 gives 1001 and goes ahead.
     */
    public AdUnitInfo show(String placementId, String triggerActionPoint, String sessionId) {

        AdUnitGroup adUnitGroup = AdManager.getInstance().getAdUnitGroup(placementId);

        if (null == adUnitGroup) {
            Log.e("ADSDK.Mixer", "show error not find config for placementId  : " + placementId);
            return new AdUnitInfo();
        }

        // 距上次 show 不超过 showIntervalMs 时不再展示
        if (lastShowTimes.containsKey(placementId)) {
            long lastTime = lastShowTimes.get(placementId);
            long currTime = System.currentTimeMillis();
            long interval = currTime - lastTime;
            if (interval <= showIntervalMs) {

                LogUtil.i("ADSDK.Mixer", "placementId : " + placementId + " show interval setting is  " + showIntervalMs + " ms, and now interval :" + interval);
                return new AdUnitInfo();
            }
        }

        // The time is stored before the source is asked to show, so a show that returns nothing
        // still starts a new interval.
        lastShowTimes.put(placementId, System.currentTimeMillis());


        SessionTracker.getInstance().setPositionAndShowId(placementId, triggerActionPoint, sessionId);
        BaseAdSource adSource = getOrCreateLoader(adUnitGroup.getAdType(), placementId);
        // A missing source or an empty show result both produce an invalid AdUnitInfo through
        // create(null).
        return AdUnitInfo.create(adSource != null ? adSource.show() : null);
    }


    /**
     * Only placements configured as banners pass; this path is not throttled and records the
     * position without a session id.
     */
    public AdUnitInfo showBanner(String placementId, ViewGroup container, String triggerActionPoint) {

        AdUnitGroup adUnitGroup = AdManager.getInstance().getAdUnitGroup(placementId);
        if (null == adUnitGroup) {
            Log.e("ADSDK.Mixer", "show error not find config for placementId  : " + placementId);
            return new AdUnitInfo();
        }

        AdType adType = adUnitGroup.getAdType();
        if (adType != AdType.BANNER) {
            return new AdUnitInfo();
        }

        SessionTracker.getInstance().setPosition(placementId, triggerActionPoint);
        BaseAdSource adSource = getOrCreateLoader(adType, placementId);
        return AdUnitInfo.create(adSource != null ? adSource.createView(container) : null);
    }


    /**
     * Accepts native or banner placements; the missing-config log appears only when SDK logging is
     * on, and no throttle applies.
     */
    public AdUnitInfo showNative(String placementId, ViewGroup container, String triggerActionPoint, String sessionId) {
        AdUnitGroup adUnitGroup = AdManager.getInstance().getAdUnitGroup(placementId);
        if (null == adUnitGroup) {
            if (LogUtil.isShowLog()) {
                Log.e("ADSDK.Mixer", "show error not find config for placementId  : " + placementId);
            }

            return new AdUnitInfo();
        }

        AdType adType = adUnitGroup.getAdType();
        if (adType != AdType.NATIVE && adType != AdType.BANNER) {
            return new AdUnitInfo();
        }

        SessionTracker.getInstance().setPositionAndShowId(placementId, triggerActionPoint, sessionId);
        BaseAdSource adSource = getOrCreateLoader(adType, placementId);
        return AdUnitInfo.create(adSource != null ? adSource.createView(container) : null);
    }


    /**
     * Clearing is done by passing null to addListener on the placement's source.
     */
    void clearAdListener(String placementId) {
        AdUnitGroup adUnitGroup = AdManager.getInstance().getAdUnitGroup(placementId);

        if (null == adUnitGroup) {
            Log.e("ADSDK.Mixer", "registerADListener error not find config for placementId  : " + placementId);
            return;
        }

        BaseAdSource adSource = getOrCreateLoader(adUnitGroup.getAdType(), placementId);
        if (null != adSource) {
            adSource.addListener(null);
        }
    }


    /**
     * getOrCreateLoader may build a source only to destroy it, and the destroyed source stays in
     * loaders for later calls.
     */
    void destroyPlacement(final String placementId) {
        final AdUnitGroup adUnitGroup = AdManager.getInstance().getAdUnitGroup(placementId);
        if (null == adUnitGroup) {
            Log.e("ADSDK.Mixer", "destroy error not find config for placementId  : " + placementId);
            return;
        }

        final AdType adType = adUnitGroup.getAdType();

        BaseAdSource adSource = getOrCreateLoader(adType, placementId);
        if (null != adSource) {
            adSource.destroy();
        }
    }


    /**
     * A null or empty tag is sent as "", so the property is set whenever a listener exists.
     */
    private void setAbTestTag(final IEventListener eventListener) {
        if (eventListener == null) {
            return;
        }
        String tag = AdManager.getInstance().getAbTestTag();
        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }
        eventListener.setEventProperty("adAbTestTag", tag);
    }
}
