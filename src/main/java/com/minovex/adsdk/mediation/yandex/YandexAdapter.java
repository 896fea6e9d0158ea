/*
 * Connects the mediation layer to the Yandex Mobile Ads SDK for interstitial, rewarded video and
 * banner ads, and answers native and splash requests with AdTypeNotSupport. Each load builds a
 * fresh SDK object with the ad unit id as its block id and records it on the RequestAd as the
 * loading ad. On success that same object goes to notifyLoadSuccess, so later show and destroy
 * calls find it again through ResponseAd.getAd. Listener events become the inherited notify calls:
 * impressions become fill-show, shown events become show, and leaving the application counts as a
 * click. Load failures pass through toAdError, which maps Yandex error codes to AdError values.
 */
package com.minovex.adsdk.mediation.yandex;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import java.util.Map;

public class YandexAdapter extends MediationAdapter {

    /**
     * Kept from setLoadExtendsListener and registered under the ad unit id at the start of every
     * load, so the listener in effect at load time is the one tied to that unit.
     */
    Adapter.IAdLoadExtendsListener loadExtendsListener;

    @Override
    public String getPlatform() {
        return Platform.YANDEX.getName();
    }

    @Override
    public String getSDKVersion() {
        return BaseMinovexAd.getVersion();
    }

    @Override
    public String getPlatformVersion(){
        return "4.1.1.39303-SNAPSHOT";
    }

    /**
     * appId and extra are not used, and the listener is only told onSuccess, once the SDK reports
     * that initialization is complete.
     */
    @Override
    public void initSdk(Application application, String appId, Map<String, Object> extra, IInitListener listener) {
        LogUtil.i("ADSDK_YandexAdapter", "enter yandex init method ");

        MobileAds.initialize(application, new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
                LogUtil.i("ADSDK_YandexAdapter", "yandex SDK initialized");
                listener.onSuccess();
            }
        });
    }

    /**
     * Interstitial and rewarded entries must also report isLoaded from the SDK object. Any other
     * cached ad, such as a banner view, is valid once it is cached and not expired.
     */
    @Override
    public boolean isValid(String adUnitId) {
        if (!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }
        ResponseAd requestAd = mCacheMaps.get(adUnitId);
        if (requestAd.isExpired()) {
            return false;
        }
        if(requestAd.getAd() instanceof  RewardedAd){
            return ((RewardedAd) requestAd.getAd()).isLoaded();
        }
        if(requestAd.getAd() instanceof InterstitialAd){
            return ((InterstitialAd) requestAd.getAd()).isLoaded();
        }
        return true;
    }


    @Override
    public void doLoadInterstitialAd(String adUnitId, RequestAd requestAd) {
        putLoadExtendsListenerToMap(adUnitId,loadExtendsListener);

        // A new InterstitialAd is built for each load, so its block id and listener never carry
        // over from an earlier request.
        InterstitialAd interstitialAd = new InterstitialAd(getApplicationCtx());
        interstitialAd.setBlockId(adUnitId);
        // Create an ad request.
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.setInterstitialAdEventListener(new InterstitialAdEventListener() {
            // Success passes the InterstitialAd itself, which doShowInterstitialAd later casts
            // back from ResponseAd.getAd.
            @Override
            public void onAdLoaded() {
                LogUtil.i("ADSDK_YandexAdapter", "doLoadInterstitialAd() onAdLoaded " + adUnitId);
                notifyLoadSuccess(adUnitId, interstitialAd);
            }
            @Override
            public void onLeftApplication() {
                LogUtil.i("ADSDK_YandexAdapter", "showInterstitialAd() onLeftApplication:" + adUnitId);
                notifyAdClick(adUnitId);
            }
            @Override
            public void onReturnedToApplication() {}
            // The impression is reported as fill-show, separately from onAdShown, which is
            // reported as show.
            @Keep
            public void onImpression(@Nullable ImpressionData impressionData) {
                LogUtil.i("ADSDK_YandexAdapter", "showInterstitialAd() onImpression ");
                notifyAdFillShow(adUnitId);
            }
            @Override
            public void onAdShown() {
                LogUtil.i("ADSDK_YandexAdapter", "showInterstitialAd() onAdShown:" + adUnitId);
                notifyAdShow(adUnitId);
            }
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                LogUtil.i("ADSDK_YandexAdapter", "doLoadInterstitialAd() onAdFailedToLoad " + adUnitId);
                notifyLoadError(adUnitId,toAdError(adUnitId,adRequestError));
            }
            @Override
            public void onAdDismissed() {
                LogUtil.i("ADSDK_YandexAdapter", "showInterstitialAd() onAdDismissed:" + adUnitId);
                notifyAdClose(adUnitId);
            }
        });
        requestAd.withLoadingAd(interstitialAd);
        interstitialAd.loadAd(interstitialAdRequest);
    }

    @Override
    public void doLoadRewardedVideoAd(String adUnitId, RequestAd requestAd) {
        putLoadExtendsListenerToMap(adUnitId,loadExtendsListener);

        RewardedAd rewardedAd = new RewardedAd(getApplicationCtx());
        rewardedAd.setBlockId(adUnitId);
        // Same flow as the interstitial load, except that onRewarded also reports the reward
        // through notifyRewardedVideoCompleted.
        rewardedAd.setRewardedAdEventListener(new RewardedAdEventListener() {
            @Override
            public void onAdLoaded() {
                LogUtil.i("ADSDK_YandexAdapter", "loadRewardedVideoAd() rewarded video onAdLoaded()");
                notifyLoadSuccess(adUnitId, rewardedAd);
            }
            @Override
            public void onLeftApplication() {
                LogUtil.i("ADSDK_YandexAdapter", "showRewardedVideoAd() onLeftApplication(): " + adUnitId);
                notifyAdClick(adUnitId);
            }
            @Override
            public void onReturnedToApplication() {

            }
            @Keep
            public void onImpression(@Nullable ImpressionData impressionData) {
                LogUtil.i("ADSDK_YandexAdapter", "showRewardedVideoAd() onImpression:");
                notifyAdFillShow(adUnitId);
            }
            @Override
            public void onAdShown() {
                LogUtil.i("ADSDK_YandexAdapter", "showRewardedVideoAd() onAdShown(): " + adUnitId);
                notifyAdShow(adUnitId);
            }
            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                notifyLoadError(adUnitId,toAdError(adUnitId,adRequestError));
            }
            @Override
            public void onAdDismissed() {
                LogUtil.i("ADSDK_YandexAdapter", "showRewardedVideoAd() onAdDismissed(): " + adUnitId);
                notifyAdClose(adUnitId);
            }

            @Override
            public void onRewarded(@NonNull Reward reward) {
                LogUtil.i("ADSDK_YandexAdapter", "showRewardedVideoAd() onRewarded(): " + adUnitId);
                notifyRewardedVideoCompleted(adUnitId);
            }
        });
        AdRequest rewardedAdRequest = new AdRequest.Builder().build();
        requestAd.withLoadingAd(rewardedAd);
        rewardedAd.loadAd(rewardedAdRequest);
    }

    @Override
    public void doLoadNativeAd(String adUnitId, RequestAd requestAd) {
        notifyLoadError(adUnitId,AdError.AdTypeNotSupport);

    }

    @Override
    public void doLoadBannerAd(final String adUnitId, RequestAd requestAd, BannerSize bannerSize) {
        putLoadExtendsListenerToMap(adUnitId,loadExtendsListener);

        BannerAdView bannerAdView = new BannerAdView(getApplicationCtx());
        bannerAdView.setAdSize(AdSize.BANNER_320x50);
        bannerAdView.setBlockId(adUnitId);
        // This listener has no shown event, so doShowBannerAd reports show itself when it attaches
        // the view.
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                LogUtil.i("ADSDK_YandexAdapter", "loadBannerAd()  onAdLoaded()");
                notifyLoadSuccess(adUnitId, bannerAdView);
            }
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                notifyLoadError(adUnitId,toAdError(adUnitId,adRequestError));
            }

            @Override
            public void onLeftApplication() {
                LogUtil.i("ADSDK_YandexAdapter", "loadBannerAd() onAdLeftApplication:" + adUnitId);
                notifyAdClick(adUnitId);
            }
            @Override
            public void onReturnedToApplication() {}
            @Keep
            public void onImpression(@Nullable ImpressionData impressionData) {
                LogUtil.i("ADSDK_YandexAdapter", "loadBannerAd() onImpression ");
                notifyAdFillShow(adUnitId);
            }
        });

        AdRequest bannerRequest = new AdRequest.Builder().build();
        // Recording the view before loadAd lets destroyLoadingAd destroy a banner whose load is
        // still pending.
        requestAd.withLoadingAd(bannerAdView);
        bannerAdView.loadAd(bannerRequest);
    }

    @Override
    public void doLoadSplashAd(String adUnitId, RequestAd requestAd, com.minovex.adsdk.common.AdSize adSize) {
        notifyLoadError(adUnitId,AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowInterstitialAd(String unitId, ResponseAd responseAd) {
        // The cast relies on the ResponseAd holding the InterstitialAd passed to
        // notifyLoadSuccess. Show, click and close are then reported by the listener set at load.
        InterstitialAd interstitialAd  = (InterstitialAd) responseAd.getAd();
        interstitialAd.show();
    }

    @Override
    protected void doShowRewardedVideoAd(String unitId, ResponseAd responseAd) {
        RewardedAd rewardedAd  = (RewardedAd) responseAd.getAd();
        rewardedAd.show();
    }

    @Override
    protected void doShowBannerAd(String unitId, ResponseAd responseAd, ViewGroup viewGroup) {
        BannerAdView bannerAdView  = (BannerAdView) responseAd.getAd();
        // Show is reported as soon as the view is attached, not from an SDK event. Impressions
        // still arrive as fill-show through the load listener.
        notifyAdShow(unitId);

        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.removeAllViews();

        // A view can belong to only one parent, so any earlier container is emptied before the
        // banner is added here.
        if (bannerAdView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) bannerAdView.getParent();
            parent.removeAllViews();
        }
        viewGroup.addView(bannerAdView);
    }

    @Override
    protected void doShowNativeAd(String unitId, ResponseAd responseAd, ViewGroup viewGroup, int layoutId) {
        notifyShowError(unitId,AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowSplashAd(String adUnitId, ResponseAd responseAd, ViewGroup viewGroup) {
        notifyShowError(adUnitId,AdError.AdTypeNotSupport);
    }

    /**
     * Destroys whichever of the three SDK types the response holds. A null response, or any other
     * object, is ignored.
     */
    @Override
    public void destroy(ResponseAd responseAd) {
        if(responseAd==null){
            return;
        }
        Object obj = responseAd.getAd();
        if(obj instanceof BannerAdView){
            ((BannerAdView) obj).destroy();
        }
        if(obj instanceof InterstitialAd){
            ((InterstitialAd) obj).destroy();
        }
        if(obj instanceof RewardedAd){
            ((RewardedAd) obj).destroy();
        }
    }

    /**
     * Only a banner that is still loading is destroyed; interstitial and rewarded loading objects
     * are left as they are.
     */
    @Override
    public void destroyLoadingAd(RequestAd requestAd) {
        if(requestAd==null){
            return;
        }
        Object obj = requestAd.getLoadingAd();
        if(obj instanceof BannerAdView){
            ((BannerAdView) obj).destroy();
        }
    }

    @Override
    public void setLoadExtendsListener(Adapter.IAdLoadExtendsListener listener) {
        // Also stored locally so each load can register it through putLoadExtendsListenerToMap.
        super.setLoadExtendsListener(listener);
        loadExtendsListener = listener;
    }

    /**
     * Codes 4 and 3 map to the shared no-fill and network error values and log a warning. Any
     * other code becomes AdLoadFail carrying the code and description; for example, code 2 with
     * description "bad id" gives the extra text "YANDEX: errorCode=2   msg =  bad id".
     */
    public static AdError toAdError(String adUnitId, AdRequestError adRequestError){
        if(adRequestError.getCode() == 4){ // no fill
            LogUtil.w("ADSDK_"+"YandexAdapter","no fill: "+adUnitId);
            return AdError.NoFill;
        }else if(adRequestError.getCode() == 3){// network error
            LogUtil.w("ADSDK_"+"YandexAdapter","network error: "+adUnitId);
            return AdError.NetwrokError;
        }else {
            return  AdError.AdLoadFail.extra(
                    "YANDEX: errorCode=" + adRequestError.getCode() + "   msg =  " + adRequestError.getDescription());
        }
    }
}
