/*
 * Maps the SDK's generic per-unit load and show calls onto MAX ad objects, and leaves creating,
 * displaying, pausing and validity checks to a subclass. adObjects keeps one MAX object per unit
 * id. The first load creates that object through a create method, and later loads reuse it. App
 * open, interstitial, native and rewarded objects are reloaded on reuse, while an existing banner
 * is left as it is. When isInit is false, creation is deferred through cacheLoad until the task
 * gets a result. Show calls look the object up and pass it to the matching display method. Native
 * ads also go through loadedAds, filled by onAdReady, and shownAds, which holds the last displayed
 * native ad of each unit until the next one replaces it.
 */
package com.minovex.adsdk.mediation.applovinmax;

import android.os.Bundle;
import android.view.ViewGroup;

import ads.mediation.MaxAdHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.minovex.adsdk.common.AdLoadCacheTask;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class MaxMediationAdapter extends MediationAdapter {

    /**
     * Holds whatever type the load method created, and show methods cast it to their own type. A
     * unit id must therefore stay with one format, or the cast throws ClassCastException. The map
     * is private and no method here removes entries, so a stored object stays for the life of the
     * adapter.
     */
    private final Map<String, Object> adObjects = new HashMap<>();

    /**
     * Every ad passed to onAdReady is stored here, overwriting the unit's previous entry; only
     * showNativeAd takes entries out.
     */
    protected final Map<String, MaxAd> loadedAds = new HashMap<>();
    /**
     * The native ad currently displayed per unit. It is destroyed through the loader when the next
     * show for that unit replaces it.
     */
    protected final Map<String, MaxAd> shownAds = new HashMap<>();

    /**
     * A null result reports AdLoadFail under the unit's stored request id and stores nothing, so
     * canLoad stays true for that unit. Unlike the reuse path in loadAppOpenAd, this path calls
     * neither loadAd nor notifyNetworkRequest.
     */
    private void initAppOpenAd(String unitId, Map<String, Object> extraData) {
        MaxAppOpenAd maxAd = createAppOpenAd(unitId,  extraData);
        if (maxAd != null) {
            adObjects.put(unitId, maxAd);
        } else {
            notifyLoadError(unitId, getAdRequestId(unitId), AdError.AdLoadFail.extra("maxAppOpenAd is null"));
        }
    }

    /**
     * Same store-or-fail rule as initAppOpenAd, for a banner of the given size.
     */
    private void initBannerAd(String unitId, BannerSize bannerSize, Map<String, Object> extraData) {
        MaxAdView maxAd = createBannerAd(unitId, bannerSize,  extraData);
        if (maxAd != null) {
            adObjects.put(unitId, maxAd);
        } else {
            notifyLoadError(unitId, getAdRequestId(unitId), AdError.AdLoadFail.extra("MaxAdView is null"));
        }
    }

    private void initInterstitialAd(String unitId, Map<String, Object> extraData) {
        MaxInterstitialAd maxAd = createInterstitialAd(unitId,  extraData);
        if (maxAd != null) {
            adObjects.put(unitId, maxAd);
        } else {
            notifyLoadError(unitId, getAdRequestId(unitId), AdError.AdLoadFail.extra("maxInterstitialAd is null"));
        }
    }

    private void initNativeAd(String unitId, Map<String, Object> extraData) {
        MaxNativeAdLoader maxAd = createNativeAdLoader(unitId, extraData);
        if (maxAd != null) {
            adObjects.put(unitId, maxAd);
        } else {
            notifyLoadError(unitId, getAdRequestId(unitId), AdError.AdLoadFail.extra("MaxNativeAd is null"));
        }
    }

    private void initRewardedAd(String unitId, Map<String, Object> extraData) {
        MaxRewardedAd maxAd = createRewardedAd(unitId,  extraData);
        if (maxAd != null) {
            adObjects.put(unitId, maxAd);
        } else {
            notifyLoadError(unitId, getAdRequestId(unitId), AdError.AdLoadFail.extra("MaxRewardedAd is null"));
        }
    }

    /**
     * Once a unit's object exists this stays false, because adObjects never loses entries.
     */
    @Override
    public boolean canLoad(String unitId) {
        return !adObjects.containsKey(unitId);
    }

    /**
     * False for a unit with no object; otherwise the subclass decides from the raw stored object.
     */
    @Override
    public boolean isValid(String unitId) {
        if (adObjects.containsKey(unitId)) {
            Object adObj = adObjects.get(unitId);
            return isAdValid(adObj);
        }
        return false;
    }

    @Override
    public void loadAppOpenAd(RequestAd requestAd, Adapter.IAdLoadListener loadListener) {
        super.loadAppOpenAd(requestAd, loadListener);
        final String unitId = requestAd.getUnitId();
        // The request id and listener are recorded first, because the init helpers, the deferred
        // task and the notify calls all look them up by unit id.
        updateAdRequestId(unitId, getAdRequestId(requestAd));
        mAdLoadListenerMap.put(unitId, loadListener);
        // Reuse path: refresh the UID2 token on the existing object, reload it, then report a
        // network request under the newly stored request id.
        if (adObjects.containsKey(unitId)) {
            LogUtil.i("ADSDK_MaxMediationAdapter", "MaxAppOpenAd is not null, only need to load");
            MaxAppOpenAd mMaxAppOpenAd = (MaxAppOpenAd) adObjects.get(unitId);
            if (mMaxAppOpenAd != null) {
                MaxAdHelper.setUid2TokenAppOpen(getApplicationCtx(), mMaxAppOpenAd);
                mMaxAppOpenAd.loadAd();
            }
            notifyNetworkRequest(unitId, getAdRequestId(unitId));
            return;
        }

        if (isInit) {
            initAppOpenAd(unitId, requestAd.getExtras());
        } else {
            // Deferred until init finishes. On true the object is created as usual; on false the
            // init error is reported as this unit's load error.
            cacheLoad(unitId, new AdLoadCacheTask() {
                @Override
                public void run(boolean result, AdError error) {
                    if (result) {
                        initAppOpenAd(unitId, requestAd.getExtras());
                    } else {
                        notifyLoadError(unitId, getAdRequestId(unitId), error);
                    }
                }
            });
        }
    }

    @Override
    public void loadBannerAd(RequestAd requestAd, BannerSize size, Adapter.IAdLoadListener loadListener) {
        super.loadBannerAd(requestAd, size,  loadListener);
        final String unitId = requestAd.getUnitId();
        updateAdRequestId(unitId, getAdRequestId(requestAd));
        mAdLoadListenerMap.put(unitId, loadListener);
        // Unlike the other formats, an existing banner is neither reloaded nor reported as a
        // network request. The call only refreshes the request id and listener, then returns.
        if (adObjects.containsKey(unitId)) {
            LogUtil.i("ADSDK_MaxMediationAdapter", "MaxBannerAd is not null, not need to load");
            return;
        }

        if (isInit) {
            initBannerAd(unitId, size, requestAd.getExtras());
        } else {
            cacheLoad(unitId, new AdLoadCacheTask() {
                @Override
                public void run(boolean result, AdError error) {
                    if (result) {
                        initBannerAd(unitId, size, requestAd.getExtras());
                    } else {
                        notifyLoadError(unitId, getAdRequestId(unitId), error);
                    }
                }
            });
        }
    }

    @Override
    public void loadInterstitialAd(RequestAd requestAd, Adapter.IAdLoadListener loadListener) {
        super.loadInterstitialAd(requestAd,  loadListener);
        final String unitId = requestAd.getUnitId();
        updateAdRequestId(unitId, getAdRequestId(requestAd));
        mAdLoadListenerMap.put(unitId, loadListener);
        if (adObjects.containsKey(unitId)) {
            LogUtil.i("ADSDK_MaxMediationAdapter", "MaxInterstitialAd is not null, only need to load");
            MaxInterstitialAd mMaxInterstitialAd = (MaxInterstitialAd) adObjects.get(unitId);
            if (mMaxInterstitialAd != null) {
                MaxAdHelper.setUid2TokenInterstitial(getApplicationCtx(), mMaxInterstitialAd);
                mMaxInterstitialAd.loadAd();
            }
            notifyNetworkRequest(unitId, getAdRequestId(unitId));
            return;
        }

        if (isInit) {
            initInterstitialAd(unitId, requestAd.getExtras());
        } else {
            cacheLoad(unitId, new AdLoadCacheTask() {
                @Override
                public void run(boolean result, AdError error) {
                    if (result) {
                        initInterstitialAd(unitId, requestAd.getExtras());
                    } else {
                        notifyLoadError(unitId, getAdRequestId(unitId), error);
                    }
                }
            });
        }
    }

    @Override
    public void loadNativeAd(RequestAd requestAd, Adapter.IAdLoadListener loadListener) {
        super.loadNativeAd(requestAd,  loadListener);
        final String unitId = requestAd.getUnitId();
        updateAdRequestId(unitId, getAdRequestId(requestAd));
        mAdLoadListenerMap.put(unitId, loadListener);
        // The native loader is reused the same way; each loadAd produces a new ad, which reaches
        // loadedAds through onAdReady.
        if (adObjects.containsKey(unitId)) {
            LogUtil.i("ADSDK_MaxMediationAdapter", "MaxNativeAdLoader is not null, not need to load");
            MaxNativeAdLoader mMaxNativeAdLoader = (MaxNativeAdLoader) adObjects.get(unitId);
            if (mMaxNativeAdLoader != null) {
                MaxAdHelper.setUid2TokenNative(getApplicationCtx(), mMaxNativeAdLoader);
                mMaxNativeAdLoader.loadAd();
            }
            notifyNetworkRequest(unitId, getAdRequestId(unitId));
            return;
        }

        if (isInit) {
            initNativeAd(unitId, requestAd.getExtras());
        } else {
            cacheLoad(unitId, new AdLoadCacheTask() {
                @Override
                public void run(boolean result, AdError error) {
                    if (result) {
                        initNativeAd(unitId, requestAd.getExtras());
                    } else {
                        notifyLoadError(unitId, getAdRequestId(unitId), error);
                    }
                }
            });
        }
    }

    @Override
    public void loadRewardedVideoAd(RequestAd requestAd, Adapter.IAdLoadListener loadListener) {
        super.loadRewardedVideoAd(requestAd,  loadListener);
        final String unitId = requestAd.getUnitId();
        updateAdRequestId(unitId, getAdRequestId(requestAd));
        mAdLoadListenerMap.put(unitId, loadListener);
        // Same reuse path as interstitial: refresh the token, call loadAd, then report the network
        // request.
        if (adObjects.containsKey(unitId)) {
            LogUtil.i("ADSDK_MaxMediationAdapter", "MaxRewardedAd is not null, only need to load");
            MaxRewardedAd mMaxRewardedAd = (MaxRewardedAd) adObjects.get(unitId);
            if (mMaxRewardedAd != null) {
                MaxAdHelper.setUid2TokenRewarded(getApplicationCtx(), mMaxRewardedAd);
                mMaxRewardedAd.loadAd();
            }
            notifyNetworkRequest(unitId, getAdRequestId(unitId));
            return;
        }

        if (isInit) {
            initRewardedAd(unitId, requestAd.getExtras());
        } else {
            cacheLoad(unitId, new AdLoadCacheTask() {
                @Override
                public void run(boolean result, AdError error) {
                    if (result) {
                        initRewardedAd(unitId, requestAd.getExtras());
                    } else {
                        notifyLoadError(unitId, getAdRequestId(unitId), error);
                    }
                }
            });
        }
    }

    @Override
    public void pauseBanner(String unitId) {
        super.pauseBanner(unitId);
        // Does nothing for an unknown unit or an object that is not a MaxAdView, so it is harmless
        // to call for non-banner units.
        Object adObj = adObjects.get(unitId);
        if (adObj == null) {
            return;
        }
        if (adObj instanceof MaxAdView) {
            pauseBannerView((MaxAdView) adObj);
        }
    }

    @Override
    public void resumeBanner(String unitId) {
        super.resumeBanner(unitId);
        Object adObj = adObjects.get(unitId);
        if (adObj == null) {
            return;
        }
        if (adObj instanceof MaxAdView) {
            resumeBannerView((MaxAdView) adObj);
        }
    }

    @Override
    public void showAppOpenAd(String unitId , Adapter.IAdShowListener showListener) {
        super.showAppOpenAd(unitId, showListener);
        // The listener is stored before the check, so notifyShowError can find it by unit id.
        mAdShowListenerMap.put(unitId, showListener);
        if (!adObjects.containsKey(unitId)) {
            notifyShowError(unitId , AdError.AdShowFail.extra("ad is null"));
            return;
        }

        MaxAppOpenAd ad = (MaxAppOpenAd) adObjects.get(unitId);
        displayAppOpen(unitId, ad);
    }

    @Override
    public void showBannerAd(String unitId, ViewGroup viewGroup ,Adapter.IAdShowListener showListener) {
        super.showBannerAd(unitId, viewGroup,  showListener);
        mAdShowListenerMap.put(unitId, showListener);
        if (!adObjects.containsKey(unitId)) {
            notifyShowError(unitId , AdError.AdShowFail.extra("ad is null"));
            return;
        }

        MaxAdView ad = (MaxAdView) adObjects.get(unitId);
        displayBanner(unitId, ad, viewGroup);
    }

    @Override
    public void showInterstitialAd(String unitId , Adapter.IAdShowListener showListener) {
        super.showInterstitialAd(unitId, showListener);
        mAdShowListenerMap.put(unitId, showListener);
        if (!adObjects.containsKey(unitId)) {
            notifyShowError(unitId , AdError.AdShowFail.extra("ad is null"));
            return;
        }

        MaxInterstitialAd ad = (MaxInterstitialAd) adObjects.get(unitId);
        displayInterstitial(unitId, ad);
    }

    @Override
    public void showNativeAd(String unitId, ViewGroup viewGroup, int newLayoutId , Adapter.IAdShowListener showListener) {
        super.showNativeAd(unitId, viewGroup, newLayoutId, showListener);
        mAdShowListenerMap.put(unitId, showListener);
        // First failure case: no loader was ever created for the unit.
        if (!adObjects.containsKey(unitId)) {
            notifyShowError(unitId , AdError.AdShowFail.extra("ad loader is null"));
            return;
        }

        MaxNativeAdLoader loader = (MaxNativeAdLoader) adObjects.get(unitId);
        // Removing the ad here means each loaded native ad can be shown once. For example,
        // onAdReady(A) then show displays A and moves it to shownAds. A second show with no new
        // onAdReady fails with "native ad is null". After onAdReady(B), the next show destroys A
        // and displays B.
        MaxAd loadedAd = loadedAds.remove(unitId);
        if (loadedAd == null) {
            notifyShowError(unitId , AdError.AdShowFail.extra("native ad is null"));
            return;
        }

        // release the native ad shown before for this unit
        MaxAd shownAd = shownAds.remove(unitId);
        if (shownAd != null) {
            loader.destroy(shownAd);
        }

        // Recorded before displayNative, so the next successful show for this unit destroys this
        // ad.
        shownAds.put(unitId, loadedAd);
        displayNative(unitId, loader, loadedAd, viewGroup, newLayoutId);
    }

    @Override
    public void showRewardedVideoAd(String unitId , Adapter.IAdShowListener showListener) {
        super.showRewardedVideoAd(unitId,  showListener);
        mAdShowListenerMap.put(unitId, showListener);
        if (!adObjects.containsKey(unitId)) {
            notifyShowError(unitId , AdError.AdShowFail.extra("ad is null"));
            return;
        }

        MaxRewardedAd ad = (MaxRewardedAd) adObjects.get(unitId);
        displayRewarded(unitId, ad);
    }

    public abstract void displayAppOpen(String unitId, MaxAppOpenAd maxInterstitial );
    /**
     * Returning null makes initAppOpenAd report AdLoadFail and store nothing; the same holds for
     * the other create methods.
     */
    public abstract MaxAppOpenAd createAppOpenAd(String unitId,  Map<String, Object> extraData);
    
    public abstract void displayBanner(String unitId, MaxAdView maxBanner,  ViewGroup viewGroup);
    public abstract  MaxAdView createBannerAd(String unitId, BannerSize bannerSize,  Map<String, Object> extraData);

    public abstract void displayInterstitial(String unitId, MaxInterstitialAd maxInterstitial );
    public abstract  MaxInterstitialAd createInterstitialAd(String unitId, Map<String, Object> extraData);

    public abstract void displayRewarded(String unitId, MaxRewardedAd maxRewarded);
    public abstract   MaxRewardedAd createRewardedAd(String unitId, Map<String, Object> extraData);

    /**
     * Receives the loader and the ad taken out of loadedAds; the ad is also held in shownAds until
     * it is replaced.
     */
    public abstract void displayNative(String unitId, MaxNativeAdLoader maxNativeAdLoader , MaxAd ad, ViewGroup viewGroup, int layoutResId);
    public abstract  MaxNativeAdLoader createNativeAdLoader(String unitId, Map<String, Object> extraData);

    public abstract void pauseBannerView(MaxAdView maxBanner);
    public abstract void resumeBannerView(MaxAdView maxBanner);

    /**
     * Receives whatever object a create method stored for the unit, of any format, so it has to
     * handle each of the five types.
     */
    public abstract boolean isAdValid(Object adObj);

    /**
     * Stores the ad, replacing any loaded but unshown ad for the unit, then reports success with
     * the request id the caller passes in.
     */
    public void onAdReady(String unitId,String adRequestId, MaxAd ad , Bundle extras){
        loadedAds.put(unitId, ad);
        notifyLoadSuccess(unitId,adRequestId,extras);
    }
}
