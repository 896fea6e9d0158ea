/*
 * Connects the mediation layer to the Vungle SDK for interstitial, rewarded video and banner ads,
 * and answers native and splash requests with AdTypeNotSupport. Vungle keeps loaded ads inside its
 * own SDK, so each load reports success with a plain Object. Each show then goes back to the SDK
 * by ad unit id rather than through the cached ResponseAd. SDK callbacks are turned into the
 * inherited notify methods, and VungleErrorMapper converts exceptions into AdError values. Two
 * pieces of state are shared across calls: the mute flag read when the play config is built, and
 * the map of live banner views per ad unit id.
 */
package com.minovex.adsdk.mediation.vungle;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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
import com.minovex.adsdk.common.util.DeviceUtil;
import com.minovex.adsdk.common.util.LogUtil;
import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

import java.util.HashMap;
import java.util.Map;

public class VungleAdapter extends MediationAdapter {

    /**
     * Set by muteAd and read by buildAdConfig on every interstitial or rewarded play, so a change
     * affects only ads shown afterwards.
     */
    private boolean adMuted = false;

    /**
     * Holds the VungleBanner last shown for each ad unit id, so the next show of the same unit can
     * destroy it before it creates a new one.
     */
    private final Map<String, VungleBanner> mBannerViews = new HashMap<>();

    @Override
    public String getPlatform() {
        return Platform.VUNGLE.getName();
    }

    @Override
    public String getSDKVersion() {
        return BaseMinovexAd.getVersion();
    }

    @Override
    public String getPlatformVersion(){
        return "6.10.2.39303-SNAPSHOT";
    }

    /**
     * appId goes straight to Vungle.init and extra is not read; the listener hears onSuccess or
     * onError from the init callback.
     */
    @Override
    public void initSdk(Application application, String appId, Map<String, Object> extra, IInitListener listener) {
        LogUtil.w("ADSDK_Adapter.Vungle", "start vungle init  : " + appId);
        Vungle.init(appId, application, new InitCallback() {

            @Override
            public void onSuccess() {
                LogUtil.w("ADSDK_Adapter.Vungle", "vungle init success");
                // Consent and CCPA status are set to opted-in only after a successful init and
                // before the listener is told, so both are in place before any load the caller
                // starts in response.
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
                Vungle.updateCCPAStatus(Vungle.Consent.OPTED_IN);
                listener.onSuccess();
            }

            @Override
            public void onError(VungleException exception) {
                LogUtil.i("ADSDK_Adapter.Vungle", "vungle init fail" + exception.getLocalizedMessage());
                // The Vungle exception code travels in the AdError extra text, so the specific
                // reason survives the mapping to the generic init failure.
                listener.onError(AdError.AdsdkInitFail.extra(String.valueOf(exception.getExceptionCode())));
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
                // Only logged; no notify method is called for auto-cached placements.
                LogUtil.i("ADSDK_Adapter.Vungle", "onAutoCacheAdAvailable()  load_success ,  placementId = " + placementId);
            }
        });
    }

    /**
     * Needs both a cached, unexpired ResponseAd for the unit and the SDK's own readiness check.
     * That check accepts either a full-screen placement or a BANNER-sized banner for the same id,
     * whatever ad type the unit is.
     */
    @Override
    public boolean isValid(String adUnitId) {
        if (!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }
        if (mCacheMaps.get(adUnitId).isExpired()) {
            return false;
        }
        return Vungle.canPlayAd(adUnitId) || Banners.canPlayAd(adUnitId, AdConfig.AdSize.BANNER);
    }

    @Override
    public void doLoadInterstitialAd(final String adUnitId, RequestAd requestAd) {
        // The loaded ad stays inside the SDK, so the Object given to notifyLoadSuccess only marks
        // the unit as filled, and doShowInterstitialAd plays by ad unit id. Unlike the rewarded
        // path, success and errors are reported under the id the SDK passes back, not the captured
        // adUnitId.
        Vungle.loadAd(adUnitId, new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                notifyLoadSuccess(id, new Object());
            }

            @Override
            public void onError(String id, VungleException cause) {
                // error code 29 is not reported
                if(cause.getExceptionCode()==29){
                    return;
                }
                notifyLoadError(id, VungleErrorMapper.toAdError(cause));
            }
        });
    }

    @Override
    public void doLoadRewardedVideoAd(final String adUnitId, RequestAd requestAd) {
        // Uses createLoadCallback, which reports under the requested adUnitId rather than the id
        // the SDK returns.
        Vungle.loadAd(adUnitId, createLoadCallback(adUnitId));
    }

    @Override
    public void doLoadNativeAd(String adUnitId, RequestAd requestAd) {
        notifyLoadError(adUnitId,AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadBannerAd(final String adUnitId, RequestAd requestAd, BannerSize bannerSize) {
        LogUtil.w("ADSDK_Adapter.Vungle", "doLoadBannerAd adUnitId : " + adUnitId);

        BannerAdConfig adConfig = new BannerAdConfig(AdConfig.AdSize.BANNER);
        Banners.loadBanner(adUnitId, adConfig, new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                LogUtil.w("ADSDK_Adapter.Vungle", "doLoadBannerAd onAdLoad adUnitId : " + adUnitId);
                notifyLoadSuccess(id, new Object());
            }

            @Override
            public void onError(String id, VungleException exception) {
                LogUtil.w("ADSDK_Adapter.Vungle", "doLoadBannerAd onError adUnitId : "+exception.getLocalizedMessage());
                // error code 29 is not reported
                if(exception.getExceptionCode()==29){
                    return;
                }
                notifyLoadError(id, VungleErrorMapper.toAdError(exception));
            }
        });
    }

    @Override
    public void doLoadSplashAd(String adUnitId, RequestAd requestAd, AdSize adSize) {
        notifyLoadError(adUnitId,AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowBannerAd(final String adUnitId, ResponseAd responseAd, ViewGroup parent) {
        AdConfig.AdSize adSize = AdConfig.AdSize.BANNER;
        // Removing and destroying the previous banner for this unit first keeps at most one live
        // VungleBanner per ad unit id in mBannerViews.
        VungleBanner previousBanner = mBannerViews.remove(adUnitId);
        if (previousBanner != null) {
            previousBanner.destroyAd();
        }
        // The view comes from Banners.getBanner with the same id and BANNER config used at load.
        // Show is reported on onAdViewed and clicks on onAdClick, both under the captured
        // adUnitId. The other events only log or do nothing.
        VungleBanner bannerView = Banners.getBanner(adUnitId, new BannerAdConfig(adSize), new PlayAdCallback() {

            @Override
            public void onAdStart(String id) {
                LogUtil.i("ADSDK_Adapter.Vungle", "showBannerAd() onAdStart:" + adUnitId);
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                LogUtil.i("ADSDK_Adapter.Vungle", "showBannerAd() onAdEnd:" + adUnitId);
            }

            @Override
            public void onAdEnd(String id) {

            }

            @Override
            public void onAdClick(String id) {
                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdLeftApplication(String id) {

            }

            @Override
            public void creativeId(String creativeId) {

            }

            @Override
            public void onAdRewarded(String id) {

            }

            @Override
            public void onAdViewed(String id) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdViewed:" + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void onError(String id, VungleException e) {
                notifyShowError(adUnitId, VungleErrorMapper.toAdError(e));
            }
        });
        mBannerViews.put(adUnitId, bannerView);
        parent.setVisibility(View.VISIBLE);
        // The container is cleared and the banner is detached from any old parent before adding,
        // because a View that still has a parent cannot be added to another ViewGroup.
        parent.removeAllViews();
        if (bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeAllViews();
        }
        Application application = LifecycleManager.getInstance().getApplication();
        // Size is the banner's dp size converted to px, e.g. 320x50 dp at density 2.0 gives
        // 640x100 px.
        parent.addView(bannerView,
                new FrameLayout.LayoutParams(DeviceUtil.getPxFromDP(application, adSize.getWidth()),
                        DeviceUtil.getPxFromDP(application, adSize.getHeight()), Gravity.CENTER));
    }

    @Override
    protected void doShowInterstitialAd(final String adUnitId, ResponseAd responseAd) {
        // When the ad is not muted, buildAdConfig returns null and that null is passed to playAd
        // as-is.
        Vungle.playAd(adUnitId, this.buildAdConfig(), new PlayAdCallback() {

            @Override
            public void onAdStart(String id) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdStart:" + id);
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdEnd:" + id+"" +
                        "  completed : "+completed +"  isCTAClicked : "+isCTAClicked);
            }

            // Only this single-argument onAdEnd reports the close. The three-argument overload
            // just logs the completed and CTA-click flags.
            @Override
            public void onAdEnd(String id) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdEnd:" + id);
                notifyAdClose(id);
            }

            @Override
            public void onAdClick(String id) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdClick:" + id);
                notifyAdClick(id);
            }

            @Override
            public void onAdLeftApplication(String id) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdLeftApplication:" + id);
            }

            @Override
            public void creativeId(String creativeId) {

            }

            @Override
            public void onAdRewarded(String id) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdRewarded:" + id);
            }

            @Override
            public void onAdViewed(String id) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdViewed:" + id);
                // Show is reported under the captured adUnitId, while close, click and error use
                // the id from the SDK callback.
                notifyAdShow(adUnitId);
            }

            @Override
            public void onError(String id, VungleException e) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onError id :" + id +"  exception : "+e.getLocalizedMessage());
                notifyShowError(id, VungleErrorMapper.toAdError(e));
            }
        });
    }

    @Override
    protected void doShowNativeAd(String adUnitId, ResponseAd responseAd, ViewGroup parent, int index) {
        notifyShowError(adUnitId,AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowRewardedVideoAd(final String adUnitId, ResponseAd responseAd) {
        // Follows the same flow as the interstitial, plus onAdRewarded, which reports the reward
        // through notifyRewardedVideoCompleted.
        Vungle.playAd(adUnitId, this.buildAdConfig(), new PlayAdCallback() {

            @Override
            public void onAdStart(String id) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdStart:" + adUnitId);
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdEnd:" + adUnitId + ":completed=" + completed+"  isCTAClicked = "+isCTAClicked);
            }

            @Override
            public void onAdEnd(String id) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdEnd() "+ id);
                notifyAdClose(id);
            }

            @Override
            public void onAdClick(String id) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdClick() " + id);
                notifyAdClick(id);
            }

            @Override
            public void onAdLeftApplication(String id) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdLeftApplication() " + id);
            }

            @Override
            public void onAdRewarded(String id) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdRewarded() " + id);
                notifyRewardedVideoCompleted(id);
            }

            @Override
            public void creativeId(String id) {

            }

            @Override
            public void onAdViewed(String id) {
                LogUtil.i("ADSDK_Adapter.Vungle", "onAdViewed:" + adUnitId);

                notifyAdShow(id);
            }

            @Override
            public void onError(String id, VungleException e) {
                // Errors are reported under the requested adUnitId, while close, click, reward and
                // show use the SDK's id.
                notifyShowError(adUnitId, VungleErrorMapper.toAdError(e));
            }
        });
    }

    @Override
    protected void doShowSplashAd(String adUnitId, ResponseAd responseAd, ViewGroup parent) {
        notifyShowError(adUnitId,AdError.AdTypeNotSupport);
    }

    @Override
    public void destroy(ResponseAd responseAd) {
    }

    /**
     * Returns a config only when muted, with orientation 2 and sound off; otherwise it returns
     * null.
     */
    private AdConfig buildAdConfig() {
        if (this.adMuted) {
            AdConfig adConfig = new AdConfig();
            adConfig.setAdOrientation(2);
            adConfig.setMuted(true);
            return adConfig;
        } else {
            return null;
        }
    }

    /**
     * Binds the callback to adUnitId, so success and failure are always reported under the
     * requested unit, whatever id the SDK passes back.
     */
    private LoadAdCallback createLoadCallback(final String adUnitId) {
        return new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                notifyLoadSuccess(adUnitId, new Object());
            }

            @Override
            public void onError(String id, VungleException cause) {
                // error code 29 is not reported
                if(cause.getExceptionCode()==29){
                    return;
                }
                notifyLoadError(adUnitId, VungleErrorMapper.toAdError(cause));
            }
        };
    }

    @Override
    public void muteAd(boolean muted) {
        // Updates the base class first, then the local flag that buildAdConfig reads at the next
        // play.
        super.muteAd(muted);
        this.adMuted = muted;
    }
}
