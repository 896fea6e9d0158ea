/*
 * Bridges the Smaato SDK into the mediation framework by overriding the MediationAdapter hooks for
 * init, load, show, validity and destroy. Only banner, interstitial and rewarded formats are
 * served; splash and native report AdTypeNotSupport at once. Each load attaches a Smaato listener
 * that turns SDK events into the inherited notify* calls under the same adUnitId. A loaded SDK
 * object goes to notifyLoadSuccess, and later calls get it back through the ResponseAd, which
 * isValid, the show methods and destroy read. The show methods cast that object to the type their
 * load stored, so a unit ID must be shown with the same format it was loaded with.
 */
package com.minovex.adsdk.mediation.smaato;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.UnProguard;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.log.LogLevel;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

import java.util.Map;

public class SmaatoAdapter extends MediationAdapter implements UnProguard {

    /**
     * Copy of the listener also passed to the superclass; doLoadBannerAd registers it per unit ID,
     * while the interstitial and rewarded loads do not.
     */
    Adapter.IAdLoadExtendsListener loadExtendsListener;

    @Override
    public String getPlatform() {
        return Platform.SMAATO.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "21.5.2.39302-SNAPSHOT";
    }

    @Override
    public void setLoadExtendsListener(Adapter.IAdLoadExtendsListener listener) {
        // The superclass still gets the listener, so the local field only adds access for this
        // class's own use in banner loads.
        super.setLoadExtendsListener(listener);
        loadExtendsListener = listener;
    }

    @Override
    public void initSdk(Application application, String selfID, Map<String, Object> initParams, IInitListener initListener) {
        // Logs only errors in release builds and info otherwise; selfID is passed to
        // SmaatoSdk.init as its last argument.
        SmaatoSdk.init(application, Config.builder()
                .setLogLevel(BaseMinovexAd.isRelease() ? LogLevel.ERROR : LogLevel.INFO)
                .build(), selfID);
        // Success is reported right after the init call returns, without waiting for any SDK
        // callback, so init failures inside the SDK are not reported here.
        initListener.onSuccess();
    }


    @Override
    public boolean isValid(String thirdUnitID) {
        // An ID with no cached response is invalid, so the get below never runs on a missing key.
        if (!mCacheMaps.containsKey(thirdUnitID)) {
            return false;
        }
        ResponseAd ad = mCacheMaps.get(thirdUnitID);
        if (ad.isExpired()) {
            return false;
        }
        // Interstitial and rewarded objects defer to the SDK's own presentation check; any other
        // object, which in this adapter is a BannerView, counts as valid once present and
        // unexpired.
        if (ad.getAd() instanceof RewardedInterstitialAd) {
            return ((RewardedInterstitialAd) ad.getAd()).isAvailableForPresentation();
        }
        if (ad.getAd() instanceof InterstitialAd) {
            return((InterstitialAd) ad.getAd()).isAvailableForPresentation();
        }
        return true;
    }


    @Override
    public void destroy(ResponseAd responseAd) {
        if (responseAd == null) {
            return;
        }
        Object ad = responseAd.getAd();
        // Only banner views hold a resource to release here; interstitial and rewarded objects are
        // left as they are.
        if (ad instanceof BannerView)
            ((BannerView) ad).destroy();
    }

    @Override
    public void destroyLoadingAd(RequestAd requestAd) {
        if (requestAd == null) {
            return;
        }
        Object ad = requestAd.getLoadingAd();
        // Covers loads that are dropped before they finish; only doLoadBannerAd registers a
        // loading ad, so only banners are found here.
        if (ad instanceof BannerView) {
            ((BannerView) ad).destroy();
        }
    }

    @Override
    public void doLoadBannerAd(final String adUnitId, RequestAd requestAd, BannerSize bannerSize) {
        // Registered per unit ID so that the listener set by setLoadExtendsListener applies to
        // this banner request.
        putLoadExtendsListenerToMap(adUnitId, loadExtendsListener);
        SmaatoHelper.prepareRequest();
        final BannerView bannerView = new BannerView(getApplicationCtx());
        // Auto reload is off, so the view does not refresh itself and a new banner needs a fresh
        // doLoadBannerAd call.
        bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);
        bannerView.setEventListener(new BannerView.EventListener() {
            @Override
            public void onAdLoaded(@NonNull BannerView bannerView) {
                LogUtil.w("ADSDK_Adapter.Smaato", "banner ad loaded adUnitId : " + adUnitId);
                notifyLoadSuccess(adUnitId, bannerView);
            }

            @Override
            public void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull BannerError bannerError) {
                LogUtil.w("ADSDK_Adapter.Smaato", "banner onAdFailedToLoad  adUnitId : " + adUnitId);
                // The failed view is destroyed before the error goes out, since it was never
                // handed over through notifyLoadSuccess.
                if(bannerView != null)
                    bannerView.destroy();
                notifyLoadError(adUnitId,SmaatoHelper.convertError(bannerError));
            }

            @Override
            public void onAdImpression(@NonNull BannerView bannerView) {
                LogUtil.w("ADSDK_Adapter.Smaato", "banner onAdImpression  adUnitId : " + adUnitId);
                // A banner impression is reported as a fill show; the plain show notice comes from
                // doShowBannerAd when the view is attached.
                notifyAdFillShow(adUnitId);
            }

            @Override
            public void onAdClicked(@NonNull BannerView bannerView) {
                LogUtil.w("ADSDK_Adapter.Smaato", "banner onAdClicked  adUnitId : " + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdTTLExpired(@NonNull BannerView bannerView) {
                LogUtil.w("ADSDK_Adapter.Smaato", "banner onAdTTLExpired  adUnitId : " + adUnitId);
                // Passes the unit ID, so it reaches the inherited destroy overload rather than
                // destroy(ResponseAd) above.
                destroy(adUnitId);
            }
        });
        // Recorded before loadAd so destroyLoadingAd can reach the view if the request is dropped
        // while still loading.
        requestAd.withLoadingAd(bannerView);
        bannerView.loadAd(adUnitId, SmaatoHelper.convertBannerSize(bannerSize));
        LogUtil.w("ADSDK_Adapter.Smaato", "banner loadAd  adUnitId : " + adUnitId);
    }

    @Override
    public void doLoadSplashAd(String adUnitId, RequestAd requestAd, AdSize adSize) {
        LogUtil.e("ADSDK_Adapter.Smaato", "not support splash ad");
        // Unsupported formats fail at once, so the caller gets no callback from Smaato for them.
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadInterstitialAd(final String adUnitId, RequestAd requestAd) {
        SmaatoHelper.prepareRequest();
        // No loading ad is recorded on requestAd, unlike banners, so destroyLoadingAd has nothing
        // to act on for an interstitial.
        Interstitial.loadAd(adUnitId, new EventListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                LogUtil.w("ADSDK_Adapter.Smaato", "interstitia onAdLoaded  adUnitId : " + adUnitId);
                notifyLoadSuccess(adUnitId, interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(@NonNull InterstitialRequestError interstitialRequestError) {
                LogUtil.w("ADSDK_Adapter.Smaato", "interstitia onAdFailedToLoad  adUnitId : " + adUnitId);
                notifyLoadError(adUnitId, SmaatoHelper.convertError(interstitialRequestError.getInterstitialError()));
            }

            @Override
            public void onAdError(@NonNull InterstitialAd interstitialAd, @NonNull InterstitialError interstitialError) {
                LogUtil.w("ADSDK_Adapter.Smaato", "interstitia onAdError  adUnitId : " + adUnitId);
                // Errors raised on an already loaded interstitial are also reported through
                // notifyLoadError, not through a show error.
                notifyLoadError(adUnitId, SmaatoHelper.convertError(interstitialError));
            }

            @Override
            public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
                LogUtil.w("ADSDK_Adapter.Smaato", "interstitia onAdImpression  adUnitId : " + adUnitId);
                // For interstitials the show notice comes from the SDK impression, because
                // doShowInterstitialAd does not call notifyAdShow itself.
                notifyAdShow(adUnitId);
            }

            @Override
            public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
                LogUtil.w("ADSDK_Adapter.Smaato", "interstitia onAdClicked  adUnitId : " + adUnitId);
                notifyAdClick(adUnitId);

            }

            @Override
            public void onAdTTLExpired(@NonNull InterstitialAd interstitialAd) {
                LogUtil.w("ADSDK_Adapter.Smaato", "interstitia onAdTTLExpired  adUnitId : " + adUnitId);
                destroy(adUnitId);
            }

            @Override
            public void onAdOpened(@NonNull InterstitialAd interstitialAd) {
                // Opening is only logged; show and close are reported through onAdImpression and
                // onAdClosed.
                LogUtil.w("ADSDK_Adapter.Smaato", "interstitia onAdOpened  adUnitId : " + adUnitId);

            }

            @Override
            public void onAdClosed(@NonNull InterstitialAd interstitialAd) {
                LogUtil.w("ADSDK_Adapter.Smaato", "interstitia onAdClosed  adUnitId : " + adUnitId);
                notifyAdClose(adUnitId);
            }
        });
    }

    @Override
    public void doLoadRewardedVideoAd(final String adUnitId, RequestAd requestAd) {
        SmaatoHelper.prepareRequest();
        RewardedInterstitial.loadAd(adUnitId, new com.smaato.sdk.rewarded.EventListener() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedAd) {
                LogUtil.w("ADSDK_Adapter.Smaato", "rewarded onAdLoaded  adUnitId : " + adUnitId);
                notifyLoadSuccess(adUnitId, rewardedAd);
            }

            @Override
            public void onAdFailedToLoad(@NonNull RewardedRequestError rewardedRequestError) {
                LogUtil.w("ADSDK_Adapter.Smaato", "rewarded onAdFailedToLoad  adUnitId : " + adUnitId);
                notifyLoadError(adUnitId, SmaatoHelper.convertError(rewardedRequestError.getRewardedError()));
            }

            @Override
            public void onAdError(@NonNull RewardedInterstitialAd rewardedAd, @NonNull RewardedError rewardedError) {
                LogUtil.w("ADSDK_Adapter.Smaato", "rewarded onAdError  adUnitId : " + adUnitId);
                // As with interstitials, errors on a loaded rewarded ad go through
                // notifyLoadError.
                notifyLoadError(adUnitId, SmaatoHelper.convertError(rewardedError));
            }

            @Override
            public void onAdReward(@NonNull RewardedInterstitialAd rewardedAd) {
                LogUtil.w("ADSDK_Adapter.Smaato", "rewarded onAdReward  adUnitId : " + adUnitId);
                // The reward callback is what marks the video as completed for the caller.
                notifyRewardedVideoCompleted(adUnitId);

            }

            @Override
            public void onAdTTLExpired(@NonNull RewardedInterstitialAd rewardedAd) {
                LogUtil.w("ADSDK_Adapter.Smaato", "rewarded onAdTTLExpired  adUnitId : " + adUnitId);
                destroy(adUnitId);

            }

            @Override
            public void onAdStarted(@NonNull RewardedInterstitialAd rewardedAd) {
                LogUtil.w("ADSDK_Adapter.Smaato", "rewarded onAdStarted  adUnitId : " + adUnitId);
                // For rewarded ads the show notice is tied to playback start, not to an impression
                // callback.
                notifyAdShow(adUnitId);

            }

            @Override
            public void onAdClicked(@NonNull RewardedInterstitialAd rewardedAd) {
                LogUtil.w("ADSDK_Adapter.Smaato", "rewarded onAdClicked  adUnitId : " + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdClosed(@NonNull RewardedInterstitialAd rewardedAd) {
                LogUtil.w("ADSDK_Adapter.Smaato", "rewarded onAdClosed  adUnitId : " + adUnitId);
                notifyAdClose(adUnitId);

            }
        });

        LogUtil.w("ADSDK_Adapter.Smaato", "rewarded load ad  adUnitId : " + adUnitId);
    }

    @Override
    public void doLoadNativeAd(String adUnitId, RequestAd requestAd) {
        LogUtil.e("ADSDK_Adapter.Smaato", "not support native ad");
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }


    @Override
    protected void doShowBannerAd(String adUnitId, ResponseAd responseAd, ViewGroup viewGroup) {
        // The cast relies on doLoadBannerAd having stored a BannerView for this unit ID.
        BannerView bannerView = (BannerView) responseAd.getAd();
        viewGroup.setVisibility(View.VISIBLE);
        // The container is emptied first so only this banner remains in it.
        viewGroup.removeAllViews();
        // Android rejects adding a view that still has a parent, so the old parent is cleared
        // first; removeAllViews removes all of that parent's children, not only the banner.
        if(bannerView.getParent() instanceof  ViewGroup){
            ((ViewGroup) bannerView.getParent()).removeAllViews();
        }
        viewGroup.addView(bannerView);
        // Reported right after attaching, separate from the fill show sent on the SDK impression.
        notifyAdShow(adUnitId);
    }

    @Override
    protected void doShowSplashAd(String adUnitId, ResponseAd responseAd, ViewGroup viewGroup) {
        LogUtil.e("ADSDK_Adapter.Smaato", "not support splash ad");
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowInterstitialAd(String adUnitId, ResponseAd responseAd) {
        Activity activity = getCurActiviy();
        // The interstitial needs a live Activity; without one the show fails with a reason and the
        // ad stays in the cache.
        if(activity == null){
            notifyShowError(adUnitId, AdError.AdShowFail.extra("activity is null"));
            return;
        }
        ((InterstitialAd) responseAd.getAd()).showAd(activity);
    }

    @Override
    protected void doShowNativeAd(String adUnitId, ResponseAd responseAd, ViewGroup viewGroup, int layoutId) {
        LogUtil.e("ADSDK_Adapter.Smaato", "not support native ad");
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowRewardedVideoAd(String adUnitId, ResponseAd responseAd) {
        ((RewardedInterstitialAd) responseAd.getAd()).showAd();
    }
}
