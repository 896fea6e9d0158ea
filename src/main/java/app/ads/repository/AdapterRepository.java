/*
 * Keeps one process-wide registry of ad network adapters. addPlatform registers platforms, and
 * loadAdapters builds an adapter for each one through createAdapter and maps it for getAdapter.
 * initAdapter starts an adapter's initialization once, with the application and that platform's
 * config, and records the adapters whose initialization failed.
 */
package app.ads.repository;

import android.util.Log;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter;
import com.minovex.adsdk.mediation.pangle.PangleAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ad.stats.AdManager;
import ad.stats.AdStats;
import ads.mediation2.AdPlatformManager;
import adrequest.AdRequest;
import ads2.AdConfigManager;

public class AdapterRepository {

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, without
     * explicit locking.
     */
    private static class InstanceHolder {
        private static final AdapterRepository instance = new AdapterRepository();
    }


    public static AdapterRepository getInstance() {
        return InstanceHolder.instance;
    }

    private AdapterRepository() {
    }

    /**
     * Registered platforms; a platform added twice is kept once, and loadAdapters iterates them in
     * no fixed order.
     */
    private final Set<Platform> platforms = new HashSet<>();
    /**
     * An adapter is added here before init runs and is never removed, so initAdapter starts each
     * adapter at most once, even after a failure.
     */
    private final Set<Adapter> initializedAdapters = new HashSet<>();
    /**
     * Adapters that reported onError or threw during initAdapter; a later onSuccess removes the
     * entry.
     */
    private final Set<Adapter> failedAdapters = new HashSet<>();
    /**
     * Filled only by loadAdapters; a platform whose createAdapter returned null gets no entry.
     */
    private final Map<Platform, Adapter> adaptersByPlatform = new HashMap<>();

    public void addPlatform(Platform platform) {
        this.platforms.add(platform);
    }

    public void initAdapter(Adapter adapter) {
        try {
            if (adapter != null) {
                if(!initializedAdapters.contains(adapter)) {
                    initializedAdapters.add(adapter);
                    long start = System.currentTimeMillis();
                    Log.d("ADSDK.AdapterRepository", "doInitAdapter : " + adapter.getPlatform());
                    // If this lookup returns null, reading params throws, and the catch below
                    // records the adapter as failed.
                    AdRequest.PlatformConfig platformConfig = AdManager.getInstance().getPlatformConfig(adapter.getPlatform());
                    adapter.init(
                            AdConfigManager.getInstance().getApplication(),
                            platformConfig.params,
                            AdPlatformManager.getInstance().fillParams(platformConfig),
                            new IInitListener() {
                                @Override
                                public void onError(AdError error) {
                                    AdStats.trackAdapterInitError(adapter.getPlatform(), error.getCode() + "", error.getErrorMessageForFirebase());
                                    failedAdapters.add(adapter);
                                }

                                @Override
                                public void onSuccess() {
                                    failedAdapters.remove(adapter);
                                }
                            });
                    if (LogUtil.isShowLog()) {
                        // Measures only the time until init returns, not until a listener
                        // callback; abs keeps the value non-negative if the wall clock steps back.
                        long exeTime = Math.abs(System.currentTimeMillis() - start);
                        LogUtil.i("ADSDK.AdapterRepository", "adapter init Platform : "
                                + adapter.getPlatform()
                                + "  duration : "
                                + exeTime);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Throwable covers errors as well as exceptions; the adapter is already in
            // initializedAdapters, so it is marked failed but not retried.
            failedAdapters.add(adapter);
            LogUtil.w("ADSDK.AdapterRepository", "sendAdapter2MainThread() exception = " + e.toString());
        }
    }

    /**
     * Returns null before loadAdapters has run, or for a platform that got no adapter.
     */
    public Adapter getAdapter(Platform platform) {
        return adaptersByPlatform.get(platform);
    }

    /**
     * Each call creates new adapter instances, replacing any earlier entry for the same platform.
     */
    public void loadAdapters() {
        long time = System.currentTimeMillis();

        for (Platform platform : this.platforms) {
            Adapter adapter = this.createAdapter(platform);
            if (adapter == null) {
                Log.e("ADSDK.AdapterRepository", "please Check whether the platform is connected: " + platform);
            } else {
                adaptersByPlatform.put(platform, adapter);
            }
        }

        LogUtil.i("ADSDK.AdapterRepository", "reflect all platform use total  :" + (System.currentTimeMillis() - time)
                + " init over size: " + this.platforms.size());
    }

    /**
     * Yields null for platforms other than the two listed and when construction throws; a null
     * platform makes the switch throw, which is caught too.
     */
    public Adapter createAdapter(Platform platform) {
        Adapter adapter = null;
        try {
            switch (platform) {
                case APPLOVINMAX:
                    adapter = MaxAdapter.class.newInstance();
                    break;

                case PANGLE:
                    adapter = PangleAdapter.class.newInstance();
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return adapter;
    }

}
