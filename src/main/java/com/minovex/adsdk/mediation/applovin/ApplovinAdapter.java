/*
 * Connects the AppLovin SDK to the mediation base class for banner, interstitial and rewarded ads.
 * initSdk creates the shared SDK instance in mAppLovinSdk, and the load and interstitial show
 * methods all use it, so initSdk must run first. Each load reports through notifyLoadSuccess or
 * notifyLoadError, passing the object that the matching doShow method later casts back out of
 * ResponseAd.getAd(): an AppLovinAdView for banners, an AppLovinAd for interstitials and an
 * AppLovinIncentivizedInterstitial for rewarded ads. The show methods route AppLovin callbacks to
 * notifyAdShow, notifyAdClick, notifyAdClose and the completion and error notifications, while
 * native and splash requests fail at once with AdTypeNotSupport.
 */
package com.minovex.adsdk.mediation.applovin;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.minovex.adsdk.common.AdGaid;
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

import java.util.Collections;
import java.util.Map;

public class ApplovinAdapter extends MediationAdapter {

    /**
     * Assigned in initSdk and read by every load and by the interstitial show, so it is null until
     * initSdk has run.
     */
    private AppLovinSdk mAppLovinSdk;
    private static final String TAG = "ADSDK_ApplovinAdapter";

    @Override
    public String getPlatform() {
        return Platform.APPLOVIN.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "10.3.3.39303-SNAPSHOT";
    }

    @Override
    public void initSdk(Application context, String appKey, Map<String, Object> info, IInitListener listener) {
        AppLovinSdkSettings settings = new AppLovinSdkSettings(context);
        // Privacy and logging flags go into place before getInstance below, so the instance is
        // created with them; verbose logging is on only when the build is not a release.
        AppLovinPrivacySettings.setDoNotSell(false, context);
        settings.setVerboseLogging(!BaseMinovexAd.isRelease());
        // Outside online mode, the device's advertising id is registered as a test device; an
        // empty id is skipped and no test id is set.
        if (!BaseMinovexAd.isOnline()) {
            String adid = AdGaid.getInstance().getGaid(context);
            if(!TextUtils.isEmpty(adid)){
                settings.setTestDeviceAdvertisingIds(Collections.singletonList(adid));
            }
        }

        // The settings must be complete before this call, because they are handed to the instance
        // here.
        mAppLovinSdk = AppLovinSdk.getInstance(appKey, settings, context);
        // An instance that is already initialized reports success at once instead of calling
        // initializeSdk again.
        if (mAppLovinSdk.isInitialized()) {
            listener.onSuccess();
            return;
        }
        mAppLovinSdk.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                LogUtil.i(TAG, "applovin init success");
                // Consent is set only after initialization completes, and it uses the application
                // from LifecycleManager, not the context passed in.
                AppLovinPrivacySettings.setHasUserConsent(true, LifecycleManager.getInstance().getApplication());
                listener.onSuccess();
            }
        });
    }

    @Override
    public boolean isValid(String adUnitId) {
        // Unknown ad units and expired cache entries are both invalid.
        if (!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }
        ResponseAd responseAd = mCacheMaps.get(adUnitId);
        if (responseAd.isExpired()) {
            return false;
        }

        // check fullscreen ad
        if (responseAd.getAd() instanceof AppLovinInterstitialAdDialog) {
            return ((AppLovinInterstitialAdDialog) responseAd.getAd()).isAdReadyToDisplay();
        }
        if (responseAd.getAd() instanceof AppLovinIncentivizedInterstitial) {
            return ((AppLovinIncentivizedInterstitial) responseAd.getAd()).isAdReadyToDisplay();
        }
        return true;
    }

    @Override
    public void doLoadBannerAd(final String adUnitId, RequestAd requestAd, BannerSize bannerSize) {
        // adUnitId is used as the AppLovin zone id, and the view is registered on requestAd so
        // that destroyLoadingAd can destroy it if the request is dropped mid-load.
        final AppLovinAdView adView = new AppLovinAdView(mAppLovinSdk,
                Utils.getAdSize(bannerSize), adUnitId, getApplicationCtx());
        requestAd.withLoadingAd(adView);
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                LogUtil.i(TAG, "loadBannerAd() adReceived: " + adUnitId);
                notifyLoadSuccess(adUnitId, adView);
            }

            @Override
            public void failedToReceiveAd(int i) {
                LogUtil.w(TAG, "loadBannerAd() failedToReceiveAd:" + adUnitId + ": " + i);
                // The failed view is destroyed before the error is reported, and converAdError
                // maps the code, for example 204 to NoFill.
                adView.destroy();
                notifyLoadError(adUnitId, Utils.converAdError(i));
            }
        });

        // The load listener must already be attached when loading starts, or the result would go
        // unreported.
        adView.loadNextAd();
    }

    @Override
    public void doLoadInterstitialAd(final String adUnitId, RequestAd requestAd) {
        // Only the raw AppLovinAd is passed on; the dialog that displays it is built later in
        // doShowInterstitialAd.
        mAppLovinSdk.getAdService().loadNextAdForZoneId(adUnitId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                LogUtil.i(TAG, "loadInterstitialAd() adReceived: " + adUnitId);
                notifyLoadSuccess(adUnitId, appLovinAd);
            }

            @Override
            public void failedToReceiveAd(int i) {
                LogUtil.w(TAG, "loadInterstitialAd() failedToReceiveAd: " + adUnitId + ": " + i);
                notifyLoadError(adUnitId, Utils.converAdError(i));
            }
        });
    }

    @Override
    public void doLoadRewardedVideoAd(final String adUnitId, RequestAd requestAd) {
        // The loader object itself becomes the cached ad, so isValid can ask it whether it is
        // ready and doShowRewardedVideoAd can show from it.
        final AppLovinIncentivizedInterstitial rewardedLoader = AppLovinIncentivizedInterstitial
                .create(adUnitId, mAppLovinSdk);
        rewardedLoader.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                LogUtil.i(TAG, "loadRewardedVideoAd()  adReceived: " + adUnitId);
                notifyLoadSuccess(adUnitId, rewardedLoader);
            }

            @Override
            public void failedToReceiveAd(int i) {
                LogUtil.w(TAG, "loadRewardedVideoAd() failedToReceiveAd: " + adUnitId + ": " + i);
                notifyLoadError(adUnitId, Utils.converAdError(i));
            }
        });
    }

    @Override
    public void doLoadNativeAd(String adUnitId, RequestAd requestAd) {
        // not support
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadSplashAd(String adUnitId, RequestAd requestAd, AdSize adSize) {
        // not support
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowInterstitialAd(final String adUnitId, ResponseAd responseAd) {
        // Interstitial dialogs need a live activity; without one, a show error is reported and
        // nothing is displayed.
        Activity activity = getCurActiviy();
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("activity is null"));
            return;
        }
        AppLovinAd ad = (AppLovinAd) responseAd.getAd();
        // A new dialog is created on every show and bound to the current activity.
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(mAppLovinSdk, activity);
        dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                LogUtil.i(TAG, "showInterstitialAd() adDisplayed: " + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                LogUtil.i(TAG, "showInterstitialAd() adHidden: " + adUnitId);
                notifyAdClose(adUnitId);
            }
        });
        dialog.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                LogUtil.i(TAG, "showInterstitialAd() adClicked: " + adUnitId);
                notifyAdClick(adUnitId);
            }
        });
        // Renders the AppLovinAd cached at load time in the dialog set up above.
        dialog.showAndRender(ad);
    }

    @Override
    protected void doShowRewardedVideoAd(final String adUnitId, ResponseAd responseAd) {
        // preload 的一定是 AppLovinIncentivizedInterstitial
        final AppLovinIncentivizedInterstitial ad = (AppLovinIncentivizedInterstitial) responseAd.getAd();
        // When no valid activity exists, the application context is used instead.
        ContextWrapper context = LifecycleManager.getInstance().getCurrentValidActivity();
        if (context == null) {
            context = LifecycleManager.getInstance().getApplication();
        }
        // Four listener groups cover reward results, video playback, display and clicks; declined,
        // over-quota and rejected outcomes each close the ad.
        ad.show(context, new AppLovinAdRewardListener() {
            @Override
            public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                LogUtil.i(TAG, "showRewardedVideoAd() userDeclinedToViewAd: " + adUnitId);
                notifyAdClose(adUnitId);
            }

            @Override
            public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
                LogUtil.i(TAG, "showRewardedVideoAd() userOverQuota: " + adUnitId);
                notifyAdClose(adUnitId);
            }

            @Override
            public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
                LogUtil.i(TAG, "showRewardedVideoAd() userRewardRejected: " + adUnitId);
                notifyAdClose(adUnitId);
            }

            @Override
            public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
                // A verified reward is only logged; completion is reported from
                // videoPlaybackEnded.
                LogUtil.i(TAG, "showRewardedVideoAd() userRewardVerified: " + adUnitId    );
            }

            @Override
            public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
                // -600: the user closed the video before it finished
                if (i == -600) {
                    LogUtil.w(TAG, "showRewardedVideoAd() validationRequestFailed: INCENTIVIZED_USER_CLOSED_VIDEO");
                    notifyAdClose(adUnitId);
                } else {
                    LogUtil.w(TAG, "showRewardedVideoAd() validationRequestFailed: SERVER ERROR");
                    notifyShowError(adUnitId, Utils.converAdError(i));
                }

            }
        }, new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                LogUtil.i(TAG, "showRewardedVideoAd() videoPlaybackEnded() " + b);
                // The boolean is AppLovin's fully-watched flag, so completion is notified only for
                // videos played to the end.
                if (b) {
                    notifyRewardedVideoCompleted(adUnitId);
                }
            }
        }, new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                LogUtil.i(TAG, "showRewardedVideoAd() adDisplayed: " + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                LogUtil.i(TAG, "showRewardedVideoAd() adHidden: " + adUnitId);
                notifyAdClose(adUnitId);
            }
        }, new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                LogUtil.i(TAG, "showRewardedVideoAd() adClicked: " + adUnitId);
                notifyAdClick(adUnitId);
            }
        });
    }

    @Override
    protected void doShowBannerAd(final String adUnitId, ResponseAd responseAd, ViewGroup container) {
        AppLovinAdView ad = (AppLovinAdView) responseAd.getAd();
        // These display callbacks only log; the show is reported below, as soon as the view is
        // attached.
        ad.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                LogUtil.i(TAG, "adDisplayed: " + adUnitId);
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                LogUtil.i(TAG, "adHidden: " + adUnitId);
            }
        });
        ad.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                LogUtil.i(TAG, "adClicked: " + adUnitId);
                notifyAdClick(adUnitId);
            }
        });
        // A View can have only one parent and addView throws otherwise, so any former parent is
        // emptied first.
        if (ad.getParent() instanceof ViewGroup) {
            ((ViewGroup)ad.getParent()).removeAllViews();
        }
        // The container is made visible and cleared so that it holds only this banner.
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        container.addView(ad);
        notifyAdShow(adUnitId);
    }

    @Override
    protected void doShowNativeAd(String adUnitId, ResponseAd responseAd, ViewGroup container, int layoutId) {
        LogUtil.w(TAG, "not support native ad");
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowSplashAd(String adUnitId, ResponseAd responseAd, ViewGroup container) {
        LogUtil.e(TAG, "not support splash ad");
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);

    }

    @Override
    public void destroy(ResponseAd responseAd) {
        // Only banner views are destroyed here; other ad objects are left as they are.
        if (responseAd.getAd() instanceof AppLovinAdView) {
            ((AppLovinAdView)responseAd.getAd()).destroy();
        }
    }

    @Override
    public void destroyLoadingAd(RequestAd requestAd) {
        // After the base cleanup, a banner view still loading from doLoadBannerAd is destroyed;
        // other loading objects are not touched.
        super.destroyLoadingAd(requestAd);
        Object loadingAd = requestAd.getLoadingAd();
        if (loadingAd instanceof AppLovinAdView) {
            ((AppLovinAdView)loadingAd).destroy();
        }
    }
}
