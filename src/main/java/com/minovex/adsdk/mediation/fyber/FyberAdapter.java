/*
 * Connects the mediation layer to the Fyber Marketplace (Inneractive) SDK for banner, interstitial
 * and rewarded video ads, while splash and native requests get an unsupported-type error. Each
 * load method creates an ad spot and attaches a unit controller. That controller's listener turns
 * SDK display events into notifyAdShow, notifyAdClick, notifyAdClose and notifyShowError calls. A
 * request listener reports load success or a mapped load error, and the spot is stored on the
 * RequestAd before the request is sent. On success the spot itself is passed to notifyLoadSuccess,
 * so the show, destroy and isValid methods later get it back from ResponseAd.getAd() and cast it.
 */
package com.minovex.adsdk.mediation.fyber;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;

import java.util.Map;

public class FyberAdapter extends MediationAdapter {

    private static final String TAG = "ADSDK_FyberAdapter";

    /**
     * Starts true, so initSdk sends consent to the SDK unless setConsent(false) ran first.
     * setConsent keeps it current, so a later initSdk applies the latest value.
     */
    private boolean mGdprConsent = true;

    @Override
    public String getPlatform() {

        return Platform.FYBER.getName();
    }

    @Override
    public void initSdk(Application application, String appId,
                        Map<String, Object> other, IInitListener listener) {
        // Uses the adapter's application context, not the application argument. The callback
        // reports to the listener either success or an AdsdkInitFail error that carries the status
        // name, so a failed status S yields the message "Fyber init fail: S".
        InneractiveAdManager.initialize(getApplicationCtx(), appId, status -> {
            if (status == OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY) {
                listener.onSuccess();
                LogUtil.i(TAG, "fyber  init success");
            } else {
                listener.onError(AdError.AdsdkInitFail.extra("Fyber init fail: " + status.name()));
                LogUtil.i(TAG, "fyber  init fail " + status);
            }
        });
        // Consent and the US privacy string are set right after initialize is called, without
        // waiting for its callback. The privacy string is the same fixed value on every init.
        InneractiveAdManager.setGdprConsent(mGdprConsent);
        InneractiveAdManager.setUSPrivacyString("1YNN");
    }

    @Override
    public void destroy(ResponseAd responseAd) {
        // A null response has nothing to release, and an ad object that is not a spot is skipped
        // instead of being cast.
        if (responseAd == null) {
            return;
        }
        Object ad = responseAd.getAd();
        if (ad instanceof InneractiveAdSpot) {
            ((InneractiveAdSpot) ad).destroy();
        }
    }

    @Override
    protected void doShowBannerAd(String unitId, ResponseAd it,
                                  ViewGroup container) {
        // Expects the cached ad to be the spot built by doLoadBannerAd, whose selected controller
        // is the view controller attached there. The casts rely on that pairing.
        InneractiveAdSpot adSpot = (InneractiveAdSpot) it.getAd();
        InneractiveAdViewUnitController controller = (InneractiveAdViewUnitController) adSpot.getSelectedUnitController();
        // The container is shown and emptied before bindView, so the banner ends up as its only
        // child.
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        controller.bindView(container);
    }

    @Override
    protected void doShowInterstitialAd(String unitId, ResponseAd it) {
        // Full-screen ads need a current activity. Without one, a show error is reported and the
        // SDK is never called.
        Activity activity = getCurActiviy();
        if (activity == null) {
            notifyShowError(unitId, AdError.AdShowFail.extra("activity is null"));
            return;
        }
        InneractiveAdSpot adSpot = (InneractiveAdSpot) it.getAd();
        InneractiveFullscreenUnitController controller =
                (InneractiveFullscreenUnitController) adSpot.getSelectedUnitController();
        // The outcome of showing arrives through the events listener set in doLoadInterstitialAd,
        // not through a return value here.
        controller.show(activity);
    }


    @Override
    protected void doShowNativeAd(String unitId, ResponseAd responseAd, ViewGroup container, int viewIndex) {
        // Native ads are not offered through this network, so every show attempt fails at once.
        notifyShowError(unitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowRewardedVideoAd(String unitId, ResponseAd it) {
        // Same activity precondition as the interstitial path. Reward and close events come from
        // the listeners set in doLoadRewardedVideoAd.
        Activity activity = getCurActiviy();
        if (activity == null) {
            notifyShowError(unitId, AdError.AdShowFail.extra("activity is null"));
            return;
        }
        InneractiveAdSpot adSpot = (InneractiveAdSpot) it.getAd();
        InneractiveFullscreenUnitController controller =
                (InneractiveFullscreenUnitController) adSpot.getSelectedUnitController();
        controller.show(activity);
    }

    @Override
    protected void doShowSplashAd(String unitId, ResponseAd it, ViewGroup container) {
        // Splash is unsupported, so the show fails immediately.
        notifyShowError(unitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadSplashAd(String unitId,
                               RequestAd baseRequestAd, AdSize adSize) {
        // Splash loads fail at once with an unsupported-type error, and no spot is created.
        notifyLoadError(unitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadBannerAd(String unitId,
                               RequestAd requestAd, BannerSize adSize) {
        // A new spot is made for each request. The controller is added before requestAd so it is
        // in place when the SDK selects a unit controller for the response.
        InneractiveAdSpot adSpot = InneractiveAdSpotManager.get().createSpot();
        InneractiveAdViewUnitController controller = new InneractiveAdViewUnitController();
        controller.setEventsListener(new InneractiveAdViewEventsListener() {
            @Override
            public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdImpression:" + unitId);
                // Impression, not a successful load, is what counts as the ad being shown.
                notifyAdShow(unitId);
            }

            @Override
            public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdClicked:" + unitId);
                notifyAdClick(unitId);
            }

            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdWillOpenExternalApp:" + unitId);
            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdWillCloseInternalBrowser:" + unitId);
            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot,
                                              InneractiveUnitController.AdDisplayError adDisplayError) {
                LogUtil.i(TAG, "onAdEnteredErrorState:" + unitId);
                // Display errors become AdShowFail with the SDK message after a "Fyber:" prefix,
                // so a message M reads "Fyber:M".
                notifyShowError(unitId, AdError.AdShowFail.extra("Fyber:" + adDisplayError.getLocalizedMessage()));
            }

            @Override
            public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdExpanded:" + unitId);
            }

            @Override
            public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdResized:" + unitId);
            }

            @Override
            public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdCollapsed:" + unitId);
            }
        });
        adSpot.addUnitController(controller);
        InneractiveAdRequest request = new InneractiveAdRequest(unitId);
        adSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
                LogUtil.i(TAG, "banner ad load fail: " + inneractiveErrorCode);
                // FyberErrorMapper turns the SDK error code into the mediation layer's AdError.
                notifyLoadError(unitId, FyberErrorMapper.map(inneractiveErrorCode));
            }

            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "banner ad loaded");
                // The spot, not its controller, is passed on, so it becomes ResponseAd.getAd() for
                // the show, destroy and isValid methods.
                notifyLoadSuccess(unitId, inneractiveAdSpot);
            }
        });
        // Stored before the request goes out, so destroyLoadingAd can release a spot whose request
        // is still in progress.
        requestAd.withLoadingAd(adSpot);
        adSpot.requestAd(request);
    }

    @Override
    public void doLoadNativeAd(String unitId, RequestAd baseRequestAd) {
        // Native loads fail immediately with an unsupported-type error.
        notifyLoadError(unitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadInterstitialAd(String unitId, RequestAd baseRequestAd) {
        InneractiveAdSpot adSpot = InneractiveAdSpotManager.get().createSpot();
        // Interstitials use a full-screen controller with no content controller, so only display
        // events are observed.
        InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
        controller.setEventsListener(new InneractiveFullscreenAdEventsListener() {
            @Override
            public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdImpression:" + unitId);
                notifyAdShow(unitId);
            }

            @Override
            public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdClicked:" + unitId);
                notifyAdClick(unitId);
            }

            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdWillOpenExternalApp:" + unitId);
            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdWillCloseInternalBrowser:" + unitId);
            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot,
                                              InneractiveUnitController.AdDisplayError adDisplayError) {
                LogUtil.i(TAG, "onAdEnteredErrorState:" + unitId);
                notifyShowError(unitId, AdError.AdShowFail.extra("Fyber:" + adDisplayError.getLocalizedMessage()));
            }

            @Override
            public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdDismissed:" + unitId);
                // Dismissal of the full-screen ad is reported as the close event.
                notifyAdClose(unitId);
            }
        });
        adSpot.addUnitController(controller);
        InneractiveAdRequest request = new InneractiveAdRequest(unitId);
        adSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
                LogUtil.i(TAG, "interstitial ad load fail: " + inneractiveErrorCode);
                notifyLoadError(unitId, FyberErrorMapper.map(inneractiveErrorCode));
            }

            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "interstitial ad loaded");
                notifyLoadSuccess(unitId, inneractiveAdSpot);
            }
        });
        baseRequestAd.withLoadingAd(adSpot);
        adSpot.requestAd(request);
    }

    @Override
    public void destroyLoadingAd(RequestAd baseRequestAd) {
        // Mirrors destroy, but for the spot held on the request while it loads rather than a
        // finished response.
        if (baseRequestAd == null) {
            return;
        }
        Object loadingAd = baseRequestAd.getLoadingAd();
        if (loadingAd instanceof InneractiveAdSpot) {
            ((InneractiveAdSpot) loadingAd).destroy();
        }
    }

    @Override
    public void doLoadRewardedVideoAd(String unitId, RequestAd baseRequestAd) {
        InneractiveAdSpot adSpot = InneractiveAdSpotManager.get().createSpot();
        InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
        // The video content controller added to the full-screen controller is what lets playback
        // completion be observed. This is the only setup step that differs from the interstitial
        // path.
        InneractiveFullscreenVideoContentController videoController = new InneractiveFullscreenVideoContentController();
        videoController.setEventsListener(new VideoContentListener() {
            @Override
            public void onProgress(int i, int i1) {
                LogUtil.i(TAG, "onProgress:" + i + ":" + i1);
            }

            @Override
            public void onCompleted() {
                LogUtil.i(TAG, "onCompleted");
                // Video completion is the reward signal. Progress and player errors are only
                // logged and change no state.
                notifyRewardedVideoCompleted(unitId);
            }

            @Override
            public void onPlayerError() {
                LogUtil.i(TAG, "onPlayerError");
            }
        });
        controller.addContentController(videoController);
        controller.setEventsListener(new InneractiveFullscreenAdEventsListener() {
            @Override
            public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdImpression:" + unitId);
                notifyAdShow(unitId);
            }

            @Override
            public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdClicked:" + unitId);
                notifyAdClick(unitId);
            }

            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdWillOpenExternalApp:" + unitId);
            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdWillCloseInternalBrowser:" + unitId);
            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot,
                                              InneractiveUnitController.AdDisplayError adDisplayError) {
                LogUtil.i(TAG, "onAdEnteredErrorState:" + unitId);
                notifyShowError(unitId, AdError.AdShowFail.extra("Fyber:" + adDisplayError.getLocalizedMessage()));
            }

            @Override
            public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "onAdDismissed:" + unitId);
                // Close is reported on dismissal separately from completion, so a viewer who
                // closes early produces close without the completed notification.
                notifyAdClose(unitId);
            }
        });
        adSpot.addUnitController(controller);
        adSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
                LogUtil.i(TAG, "interstitial ad load fail: " + inneractiveErrorCode);
                notifyLoadError(unitId, FyberErrorMapper.map(inneractiveErrorCode));
            }

            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "interstitial ad loaded");
                notifyLoadSuccess(unitId, inneractiveAdSpot);
            }
        });
        // The request is built after both listeners are set, and the spot is stored before
        // requestAd, the same order as the other loads.
        InneractiveAdRequest request = new InneractiveAdRequest(unitId);
        baseRequestAd.withLoadingAd(adSpot);
        adSpot.requestAd(request);
    }

    @Override
    public void setConsent(boolean consent) {
        // Calls super first, then updates the field and the SDK. The new value takes effect at
        // once and is also reapplied by any later initSdk.
        super.setConsent(consent);
        mGdprConsent = consent;
        InneractiveAdManager.setGdprConsent(consent);
    }

    @Override
    public boolean isValid(String unitId) {
        // A unit is valid only if it is cached, not expired and, when it holds a spot, that spot
        // reports ready. For example, a cached, unexpired spot that is not yet ready returns
        // false, while a cached, unexpired ad of another type returns true.
        if (!mCacheMaps.containsKey(unitId)) {
            return false;
        }
        ResponseAd responseAd = mCacheMaps.get(unitId);
        if (responseAd.isExpired()) {
            return false;
        }
        if (responseAd.getAd() instanceof InneractiveAdSpot) {
            return ((InneractiveAdSpot) responseAd.getAd()).isReady();
        }
        return true;
    }

    @Override
    public String getPlatformVersion() {
        // Reports a fixed string as the platform version instead of reading it from the SDK.
        return "3.9.3.1-SNAPSHOT";
    }
}
