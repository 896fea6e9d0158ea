/*
 * Bridges the MoPub SDK into the mediation layer for banner, interstitial, native and rewarded
 * ads, with splash always rejected. initSdk takes an optional unit-to-layout map for native ads,
 * initialises MoPub, grants consent once it finishes, and registers activity lifecycle forwarding
 * and an impression logger; reset undoes these and destroys cached views. Banner views and native
 * holders are reused per unit id through two maps, interstitials are created fresh on each load,
 * and rewarded ads go through the static MoPubRewardedAds API. The object passed to
 * notifyLoadSuccess comes back through ResponseAd.getAd() at show or destroy time, so the load and
 * show methods must agree on its type.
 */
package com.minovex.adsdk.mediation.mopub;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.LifecycleManager;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedAdListener;
import com.mopub.mobileads.MoPubRewardedAds;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionListener;
import com.mopub.network.ImpressionsEmitter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MopubAdapter extends MediationAdapter {

    protected static final String TAG = "ADSDK_Adapter.Mopub";
    /**
     * Maps a unit id to a layout resource id. It is set only from the initSdk parameters and
     * cleared by reset; a native load for an id missing from it fails.
     */
    private Map<String, Integer> nativeLayouts;
    /**
     * Holds one NativeAdHolder per unit id, reused by later loads. destroy(String) removes an
     * entry, and reset destroys and clears them all.
     */
    private final Map<String, NativeAdHolder> nativeAdHolders = new HashMap<>();
    /**
     * Holds one MoPubView per unit id, reused across loads. Entries are dropped by reset, and when
     * the activity showing the banner is destroyed.
     */
    private Map<String, MoPubView> bannerViews = new HashMap<>();

    /**
     * Forwards each activity's lifecycle to MoPub. initSdk registers it on the application and
     * reset unregisters it; saving instance state is ignored.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                    MoPub.onCreate(activity);

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    MoPub.onDestroy(activity);
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    MoPub.onPause(activity);
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    MoPub.onResume(activity);

                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity,
                                                        @NonNull Bundle bundle) {
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    MoPub.onStart(activity);

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    MoPub.onStop(activity);
                }
            };

    /**
     * Impressions reported by MoPub are only logged and never reach the notify methods.
     */
    private final ImpressionListener impressionListener = new ImpressionListener() {
        @Override
        public void onImpression(@NonNull String adUnitId,
                                 @Nullable ImpressionData impressionData) {
            Log.d(TAG, "onImpression adUnitId :" + adUnitId);
        }
    };

    @Override
    public String getPlatform() {
        return Platform.MOPUB.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "5.18.0.39303-SNAPSHOT";
    }

    @Override
    public void initSdk(Application application, String appid, Map<String, Object> para,
                        final IInitListener listener) {
        if (para != null && para.containsKey("nativeLayouts")) {
            // The cast is unchecked. A value that is not a Map throws here, while a Map holding
            // other value types fails only when doLoadNativeAd unboxes its entry.
            nativeLayouts = (Map<String, Integer>) para.get("nativeLayouts");
        }

        SdkConfiguration.Builder configurationBuilder =
                new SdkConfiguration.Builder(appid);
        MoPubLog.LogLevel logLevel =
                BaseMinovexAd.isRelease() ? MoPubLog.LogLevel.NONE : MoPubLog.LogLevel.DEBUG;
        configurationBuilder.withLogLevel(logLevel).withLegitimateInterestAllowed(true);

        // initSdk's listener gets onSuccess only from onInitializationFinished, after consent is
        // granted whenever a PersonalInfoManager exists. Nothing here calls onError.
        MoPub.initializeSdk(LifecycleManager.getInstance().getCurrentValidActivity(),
                configurationBuilder.build(),
                new SdkInitializationListener() {
                    @Override
                    public void onInitializationFinished() {
                        LogUtil.i(TAG, "mopub inited");
                        PersonalInfoManager manager = MoPub.getPersonalInformationManager();
                        if (manager != null) {
                            manager.grantConsent();
                        }
                        listener.onSuccess();
                    }
                });

        // Both registrations happen at once, without waiting for initialisation to finish. reset
        // removes both.
        LifecycleManager.getInstance().getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        ImpressionsEmitter.addListener(impressionListener);
    }

    /**
     * Unlike some adapters, validity depends only on the cache entry existing and not being
     * expired; the SDK is not asked.
     */
    @Override
    public boolean isValid(String adUnitId) {
        if (!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }

        if (mCacheMaps.get(adUnitId).isExpired()) {
            return false;
        }
        return true;
    }

    private void configureBanner(MoPubView banner, String adUnitId, BannerSize size) {
        if (banner == null) {
            return;
        }

        // With autorefresh off, a banner loads only when doLoadBannerAd calls loadAd. A null view
        // is ignored.
        banner.setAutorefreshEnabled(false);
        banner.setAdSize(MopubConverter.toAdSize(size));
        banner.setAdUnitId(adUnitId);

    }

    @Override
    public void destroy(String adUnitId) {
        // Only native holders are released here; banner views for the unit stay in bannerViews.
        super.destroy(adUnitId);
        LogUtil.i(TAG, "destroy()  adunitid = " + adUnitId);

        if (nativeAdHolders.containsKey(adUnitId)) {
            NativeAdHolder holder = nativeAdHolders.remove(adUnitId);
            holder.destroy();
        }
    }

    @Override
    public void destroy(ResponseAd responseAd) {
        // Only native and interstitial objects are destroyed. A banner view or a null rewarded ad
        // falls through untouched.
        Object o = responseAd.getAd();
        LogUtil.i(TAG, "destroy responseAd : ");

        if (o instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) o;
            nativeAd.destroy();
        } else if (o instanceof MoPubInterstitial) {
            ((MoPubInterstitial) o).destroy();
        }
    }

    /**
     * Cancels an ad whose load is still running, as stored by withLoadingAd. Of the load methods
     * here, only the interstitial load stores one.
     */
    @Override
    public void destroyLoadingAd(RequestAd requestAd) {
        if (requestAd == null) {
            return;
        }

        LogUtil.i(TAG, "destroyLoadingAd requestAd: ");
        Object loadingAd = requestAd.getLoadingAd();

        if (loadingAd instanceof NativeAd) {
            ((NativeAd) loadingAd).destroy();
        } else if (loadingAd instanceof MoPubInterstitial) {
            ((MoPubInterstitial) loadingAd).destroy();
        }
    }

    @Override
    public void doLoadBannerAd(final String adUnitId, RequestAd requestAd, BannerSize size) {
        // A reused view gets its size, unit id and listener set again on every load; the new
        // listener replaces the old one.
        MoPubView banner;
        if (bannerViews.containsKey(adUnitId)) {
            banner = bannerViews.get(adUnitId);
        } else {
            banner = new MoPubView(getApplicationCtx());
            bannerViews.put(adUnitId, banner);
        }
        configureBanner(banner, adUnitId, size);

        banner.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                LogUtil.i(TAG, "onBannerLoaded: " + adUnitId);
                // The view itself becomes the loaded ad, and doShowBannerAd casts getAd() back to
                // MoPubView.
                notifyLoadSuccess(adUnitId, banner);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                LogUtil.i(TAG, "onBannerFailed: " + adUnitId + "  msg = " + errorCode.toString());

                notifyLoadError(adUnitId, MopubConverter.toAdError(errorCode));
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                LogUtil.i(TAG, "onBannerClicked: " + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                // Expand and collapse are only logged.
                LogUtil.i(TAG, "onBannerExpanded called when load");
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                LogUtil.i(TAG, "onBannerCollapsed called when load");
            }
        });

        banner.loadAd();
    }

    @Override
    public void doLoadSplashAd(String adUnitId, RequestAd requestAd, AdSize size) {
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadInterstitialAd(final String adUnitId, RequestAd requestAd) {
        Activity activity = getCurActiviy();
        // MoPubInterstitial is built from an Activity, so without one the load fails before any
        // request.
        if (activity == null) {
            notifyLoadError(adUnitId, AdError.AdLoadFail.extra("activity is null"));
            return;
        }
        MoPubInterstitial interstitial = new MoPubInterstitial(activity, adUnitId);

        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                LogUtil.i(TAG, "onInterstitialLoaded: " + adUnitId);
                notifyLoadSuccess(adUnitId, moPubInterstitial);
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial moPubInterstitial,
                                             MoPubErrorCode errorCode) {

                LogUtil.i(TAG, "onInterstitialFailed: " + adUnitId
                        + ": " + errorCode);

                notifyLoadError(adUnitId, MopubConverter.toAdError(errorCode));
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
                LogUtil.i(TAG, "onInterstitialShown " + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
                LogUtil.i(TAG, "onInterstitialClicked called when load");
                notifyAdClick(adUnitId);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                LogUtil.i(TAG, "onInterstitialDismissed called when load");
                notifyAdClose(adUnitId);
            }
        });
        // The interstitial is stored on the request before load starts, so destroyLoadingAd can
        // reach it while the load is pending.
        requestAd.withLoadingAd(interstitial);
        interstitial.load();
    }

    @Override
    public void doLoadNativeAd(final String adUnitId, RequestAd requestAd) {
        // Native ads need a layout mapping for the unit; without one the load fails and no holder
        // is created.
        if (nativeLayouts == null || !nativeLayouts.containsKey(adUnitId)) {
            LogUtil.i(TAG, "no layoutRes found: " + adUnitId);
            notifyLoadError(adUnitId, AdError.AdLoadFail.extra("no layoutRes found"));
            return;
        }
        int layoutRes = nativeLayouts.get(adUnitId);
        NativeAdHolder holder;
        // A reused holder keeps the MoPubNative and network listener made on the first load. They
        // capture the same unit id, so callbacks still report under the correct key.
        if (nativeAdHolders.containsKey(adUnitId)) {
            holder = nativeAdHolders.get(adUnitId);
        } else {
            MoPubNative mPubNativeAd = new MoPubNative(getApplicationCtx(),
                    adUnitId, new MoPubNative.MoPubNativeNetworkListener() {
                @Override
                public void onNativeLoad(NativeAd nativeAd) {
                    notifyLoadSuccess(adUnitId, nativeAd);
                }

                @Override
                public void onNativeFail(NativeErrorCode errorCode) {
                    notifyLoadError(adUnitId, MopubConverter.toNativeAdError(errorCode));
                }
            });

            holder = new NativeAdHolder(mPubNativeAd);
        }

        // A new binder and renderer are built on every load and stored on the holder, and
        // doShowNativeAd later inflates with this binder. The view ids come from the adapter's own
        // resources, so the mapped layout must contain them.
        ViewBinder viewBinder = new ViewBinder.Builder(layoutRes)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .callToActionId(R.id.native_call_to_action)
                .privacyInformationIconImageId(R.id.native_privacy_icon)
                .build();
        MoPubStaticNativeAdRenderer renderer = new MoPubStaticNativeAdRenderer(viewBinder);
        holder.viewBinder = viewBinder;
        holder.renderer = renderer;
        holder.moPubNative.registerAdRenderer(renderer);
        holder.moPubNative.makeRequest();
        // The holder is stored after the request starts, so the first load adds it to the map and
        // later loads put it back under the same key.
        nativeAdHolders.put(adUnitId, holder);
    }

    @Override
    public void doLoadRewardedVideoAd(final String adUnitId, RequestAd requestAd) {
        // The rewarded listener is set through a static call, so each load replaces it. Every
        // callback reports the unit id that MoPub passes in.
        MoPubRewardedAds.setRewardedAdListener(new MoPubRewardedAdListener() {
            @Override
            public void onRewardedAdLoadSuccess(String s) {

                // Rewarded ads expose no ad object, so null is reported; the show path needs only
                // the unit id.
                notifyLoadSuccess(s, null);
            }

            @Override
            public void onRewardedAdLoadFailure(String s, MoPubErrorCode moPubErrorCode) {
                notifyLoadError(s, MopubConverter.toAdError(moPubErrorCode));
            }

            @Override
            public void onRewardedAdStarted(String s) {
                notifyAdShow(s);
            }

            @Override
            public void onRewardedAdShowError(String s, MoPubErrorCode moPubErrorCode) {
                notifyShowError(s, MopubConverter.toAdError(moPubErrorCode));
            }

            @Override
            public void onRewardedAdClicked(String s) {
                notifyAdClick(s);

            }

            @Override
            public void onRewardedAdClosed(String s) {
                notifyAdClose(s);
            }

            // One reward may name several unit ids, and each is notified. An empty set notifies
            // nothing.
            @Override
            public void onRewardedAdCompleted(Set<String> set, MoPubReward moPubReward) {
                for (String id : set) {
                    notifyRewardedVideoCompleted(id);
                }
            }
        });
        MoPubRewardedAds.loadRewardedAd(adUnitId);
    }

    @Override
    protected void doShowBannerAd(String adunitId, ResponseAd responseAd, ViewGroup banner) {
        MoPubView moPubView = (MoPubView) responseAd.getAd();

        // The container is made visible and emptied. The view's old parent is then cleared,
        // because Android rejects adding a view that still has a parent.
        banner.setVisibility(View.VISIBLE);
        banner.removeAllViews();
        ViewParent parent = moPubView.getParent();

        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViews();
        }
        banner.addView(moPubView);
        // The show is reported right after the view is attached, without waiting for an
        // impression.
        notifyAdShow(adunitId);
    }

    /**
     * The cast relies on doLoadInterstitialAd having reported the MoPubInterstitial as the loaded
     * ad.
     */
    @Override
    protected void doShowInterstitialAd(String adunitId, ResponseAd responseAd) {
        ((MoPubInterstitial) responseAd.getAd()).show();
    }

    @Override
    protected void doShowSplashAd(final String adunitId, ResponseAd responseAd, ViewGroup splash) {
        LogUtil.e(TAG, "not support splash ad");
        notifyShowError(adunitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowNativeAd(final String adunitId, ResponseAd responseAd,
                                  ViewGroup nativeAdLayout, int cornerRadius) {
        // The binder comes from the holder created at load. Without a holder the method returns
        // with no show or error notification.
        NativeAdHolder nativeAdHolder = nativeAdHolders.get(adunitId);
        if (nativeAdHolder == null) {
            return;
        }
        NativeAd nativeAd = (NativeAd) responseAd.getAd();
        // Show and click for native ads come from MoPub's event listener, so notifyAdShow fires on
        // the impression rather than on attaching the view.
        nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {
                LogUtil.i(TAG, "onImpression: " + adunitId);
                notifyAdShow(adunitId);
            }

            @Override
            public void onClick(View view) {
                LogUtil.i(TAG, "onClick: " + adunitId);
                notifyAdClick(adunitId);
            }
        });
        AdapterHelper adHelper = new AdapterHelper(LifecycleManager.getInstance().getApplication(),
                0, 10);
        // A null first argument makes the helper build a new view, bound through the holder's
        // binder. The container is then emptied and given only that view.
        View nativeCustomView = adHelper.getAdView(null, nativeAdLayout, nativeAd, nativeAdHolder.viewBinder);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(nativeCustomView);
    }

    @Override
    protected void doShowRewardedVideoAd(String adunitId, ResponseAd responseAd) {
        MoPubRewardedAds.showRewardedAd(adunitId);
    }

    @Override
    public void reset() {
        // After reset, native layouts, lifecycle forwarding and impression logging are all gone
        // until initSdk runs again.
        super.reset();
        for (NativeAdHolder holder : nativeAdHolders.values()) {
            holder.destroy();
        }
        nativeAdHolders.clear();
        for (MoPubView view : bannerViews.values()) {
            view.destroy();
        }
        bannerViews.clear();

        if (nativeLayouts != null) {
            nativeLayouts = null;
        }

        LifecycleManager.getInstance().getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        ImpressionsEmitter.removeListener(impressionListener);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            // Every unit shown in the destroyed activity is removed from the base show maps.
            // Banner views are destroyed and removed from bannerViews so the next load builds a
            // new one; native ads are destroyed; other ad types are only unmapped.
            Set<String> adUnitIds = mCxtShowedUnitIdMap.remove(activity);
            if (adUnitIds != null) {
                for (String adUnitId : adUnitIds) {
                    LogUtil.w(TAG, "onActivityDestroyed destory : " + adUnitId);
                    mAdShowListenerMap.remove(adUnitId);
                    ResponseAd ad = mShowedAdMap.remove(adUnitId);
                    if (ad.getAd() instanceof MoPubView) {
                        ((MoPubView) ad.getAd()).destroy();
                        bannerViews.remove(adUnitId);
                    } else if (ad.getAd() instanceof NativeAd) {
                        ((NativeAd) ad.getAd()).destroy();
                    }
                }
            }
            // The stored activity reference is cleared only when it points at the activity being
            // destroyed.
            if (mWeakRefActivity != null && mWeakRefActivity.get() != null) {
                if (activity == mWeakRefActivity.get()) {
                    mWeakRefActivity = null;
                }
            }
        } catch (Exception e) {
            // Any exception during this cleanup is printed and not rethrown.
            e.printStackTrace();
        }
    }


}
