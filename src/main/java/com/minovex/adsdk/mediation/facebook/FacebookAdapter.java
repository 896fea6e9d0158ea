/*
 * Connects the Audience Network SDK to this mediation layer. initSdk starts the SDK once. Each
 * doLoad* method builds one platform ad object and attaches a listener that turns SDK callbacks
 * into the inherited notify* calls, keyed by ad unit id. It then records that object on the
 * RequestAd as the loading ad before starting the load. Each doShow* method casts the cached
 * ResponseAd's ad back to the type its loader created and displays it, and isValid checks that
 * cached ad per type. Bidder variants wrap the Bidder* classes and forward bidding callbacks to
 * the IBidderLoadListener that setBidderLoadListener stored for the same ad unit id, so that
 * listener must be set before those callbacks fire.
 */
package com.minovex.adsdk.mediation.facebook;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdExtendedListener;
import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BidderMediationAdapter;
import com.minovex.adsdk.common.IBidderLoadListener;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.LifecycleManager;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.util.AdsdkUIUtils;
import com.minovex.adsdk.common.util.LogUtil;
import com.minovex.adsdk.mediation.facebook.bidder.BidderInterstitialAd;
import com.minovex.adsdk.mediation.facebook.bidder.BidderNativeAd;
import com.minovex.adsdk.mediation.facebook.bidder.BidderRewardedAd;
import com.minovex.adsdk.mediation.facebook.bidder.BidderInterstitialListener;
import com.minovex.adsdk.mediation.facebook.bidder.BidderNativeListener;
import com.minovex.adsdk.mediation.facebook.bidder.BidderRewardedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every load path follows the same order: create the ad, attach the listener, call
 * requestAd.withLoadingAd, then load. The matching show path depends on ResponseAd.getAd() holding
 * the class that its loader created.
 */
public class FacebookAdapter extends BidderMediationAdapter {
    /**
     * Maps each ad unit id to its bidding listener, with one entry per id; a later put for the
     * same id replaces the earlier one. Bidder callbacks call straight through
     * getBidderLoadListener on this map, so an id with no entry gets a null lookup.
     */
    HashMap<String, IBidderLoadListener> bidderLoadListeners = new HashMap<>();

    /**
     * Fills the known child views of adView from the NativeAd inside ad, registers the views for
     * interaction and returns the same adView. Both doShowNativeAd and doShowFeedNativeAd use it.
     * The cast below needs ad.getAd() to be a com.facebook.ads.NativeAd, not a bidder wrapper.
     */
    private View bindNativeAdView(ResponseAd ad,
                                   View adView) {
        final NativeAd nativeAd = (NativeAd) ad.getAd();
        // Unregister last ad
        nativeAd.unregisterView();

        // The layout may be null if adView has no view with this id; it is only passed on to
        // AdOptionsView.
        NativeAdLayout nativeAdLayout = adView.findViewById(R.id.native_ad_layout);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Starts as null so that a failed or absent icon lookup selects the registration overload
        // without an icon view.
        MediaView nativeAdIconView = null;
        try {
            // If the lookup throws, the exception is swallowed and the icon stays null, so a
            // layout without a usable icon view still binds.
            nativeAdIconView = adView.findViewById(R.id.native_ad_icon);
        }catch (Exception e){            // the icon view is optional
        }

        // Every lookup below is optional: each view is filled only when the layout contains it.
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        ViewGroup adChoicesContainer = adView.findViewById(R.id.native_ad_choices_container);
        // Any previous children are removed before the options view is added at index 0. Binding
        // the same container twice therefore leaves exactly one options view.
        if (adChoicesContainer != null) {
            AdOptionsView adOptionsView = new AdOptionsView(LifecycleManager.getInstance().getApplication(), nativeAd, nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        if (sponsoredLabel != null) {
            // The label text comes from the SDK's sponsored translation, not from the layout.
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        }


        // Set the Text.
        if (nativeAd.hasCallToAction() && nativeAdCallToAction != null) {
            nativeAdCallToAction.setVisibility(View.VISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        } else if (nativeAdCallToAction != null) {
            nativeAdCallToAction.setVisibility(View.GONE);
        }
        if (nativeAdTitle != null) {
            // The title view receives the advertiser name, not a headline field.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
        }
        if (nativeAdBody != null) {
            // The body view gets the ad's body text when the layout has one.
            nativeAdBody.setText(nativeAd.getAdBodyText());
        }

        // Create a list of clickable views
        if (nativeAdMedia != null) {
            // The clickable list holds at most the call-to-action button and may be empty; adView
            // itself is passed separately as the registered root.
            List<View> clickableViews = new ArrayList<>();
            if (nativeAdCallToAction != null) {
                clickableViews.add(nativeAdCallToAction);
            }

            if (nativeAdIconView != null) {
                // The overload with an icon view is used when an icon was found above.
                nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIconView,
                        clickableViews);

            }
            else {
                // The overload without an icon is used when the icon lookup gave null or threw.
                nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        clickableViews);
            }
        }
        return adView;
    }

    /**
     * Returns the listener stored by setBidderLoadListener, or null when none was stored for
     * adUnitId.
     */
    public IBidderLoadListener getBidderLoadListener(String adUnitId){
        return bidderLoadListeners.get(adUnitId);
    }

    @Override
    public void destroy(ResponseAd ad) {
        // Disposes of a finished ad through the shared helper, whatever its concrete type.
        FacebookAdHelper.destroyAd(ad.getAd());
    }

    @Override
    public void destroyLoadingAd(RequestAd requestAd) {
        // Disposes of the object that a load method recorded with withLoadingAd, for a request
        // dropped before it finishes.
        FacebookAdHelper.destroyAd(requestAd.getLoadingAd());
    }

    @Override
    public void doLoadBannerAd(final String adUnitId, RequestAd requestAd, BannerSize bannerSize) {
        // Converts the mediation banner size to the SDK's AdSize before the AdView is built,
        // because the size is fixed in its constructor.
        com.facebook.ads.AdSize adSize = FacebookAdHelper.toAdSize(bannerSize);
        // The ad unit id is used directly as the SDK placement id, and the application context is
        // used so the banner holds no Activity.
        final AdView bannerAd = new AdView(getApplicationCtx(), adUnitId, adSize);

        // Each SDK banner callback maps to one notify* call keyed by adUnitId; the loaded AdView
        // itself becomes the successful result.
        AdListener bannerListener = new AdListener(){
            @Override
            public void onAdClicked(Ad ad) {
                LogUtil.i("ADSDK_Adapter.Facebook", "bannerAd onAdClicked adUnitId: " + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtil.i("ADSDK_Adapter.Facebook", "bannerAd onAdLoaded adUnitId: " + adUnitId);
                notifyLoadSuccess(adUnitId, bannerAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtil.w("ADSDK_Adapter.Facebook", "banner onError adUnitId : " + adUnitId + "  error : " + adError.getErrorMessage()
                        + "  code : " + adError.getErrorCode());
                // The failed AdView is destroyed before the error is reported, so no dead banner
                // stays alive after the failure callback.
                bannerAd.destroy();
                notifyLoadError(adUnitId, FacebookAdHelper.toAdError(adError));
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                LogUtil.i("ADSDK_Adapter.Facebook", "bannerAd onLoggingImpression adUnitId: " + adUnitId);
                notifyAdShow(adUnitId);
            }
        };
        // The banner is recorded as the loading ad before loading starts. A request dropped while
        // loading can then reach it through destroyLoadingAd.
        requestAd.withLoadingAd(bannerAd);
        // The listener is attached through the load config, so callbacks begin only after this
        // call.
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(bannerListener).build());
        LogUtil.i("ADSDK_Adapter.Facebook", "banner load Ad adUnitId: " + adUnitId);
    }

    @Override
    protected void doLoadBidderFeedNativeAd(String adUnitId, final RequestAd requestAd,Adapter.IAdLoadListener adapterAdLoadListener, JSONObject configParams) {
        // The feed variant runs the base class's bidder feed handling first; the plain bidder
        // native load below does not call super.
        super.doLoadBidderFeedNativeAd(adUnitId,requestAd,adapterAdLoadListener,configParams);


        final BidderNativeAd nativeAd = new BidderNativeAd();
        nativeAd.setAdUnitId(adUnitId);
        // Bidding callbacks (bidderLoadSuccess, bidderTokenLoadSuccess, biddershow) go to this
        // unit's IBidderLoadListener. Lifecycle callbacks go to the inherited notify* methods.
        nativeAd.setListener(new BidderNativeListener() {
            @Override
            public void onLoggingImpression() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder native onLoggingImpression adUnitId: " + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void bidderLoadSuccess(JSONObject callBackDatas) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder native bidderLoadSuccess adUnitId: " + adUnitId);
                getBidderLoadListener(adUnitId).bidderLoadSuccess(callBackDatas);
            }

            @Override
            public void bidderTokenLoadSuccess(JSONObject callBackDatas) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder native bidderTokenLoadSuccess adUnitId: " + adUnitId);
                getBidderLoadListener(adUnitId).bidderTokenLoadSuccess(callBackDatas);
            }

            @Override
            public void biddershow(JSONObject callBackDatas) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder native biddershow adUnitId: " + adUnitId);
                getBidderLoadListener(adUnitId).biddershow(callBackDatas);
            }

            @Override
            public void onAdClicked() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder native onAdClicked adUnitId: " + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdLoaded() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder native onAdLoaded adUnitId: " + adUnitId);
                // A successful feed load is reported through notifyFeedNativeLoadSuccess, which
                // keeps it apart from the regular native path that uses notifyLoadSuccess.
                notifyFeedNativeLoadSuccess(adUnitId, nativeAd);
            }

            @Override
            public void onError(com.minovex.adsdk.common.util.AdError error) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder native onError adUnitId : " + adUnitId + "  error : " + error.getMsg());
                notifyLoadError(adUnitId, error);
            }
        });
        // The wrapper is recorded as the loading ad before the bid config is set and loading
        // starts.
        requestAd.withLoadingAd(nativeAd);
        // The bid configuration must be set before load() so the request can use configParams.
        nativeAd.setBidConfig(adUnitId,configParams);
        nativeAd.load();
        LogUtil.i("ADSDK_Adapter.Facebook", "bidder native load Ad adUnitId: " + adUnitId);
    }

    @Override
    public void doLoadBidderInterstitialAd(String adUnitId, final RequestAd requestAd,Adapter.IAdLoadListener adapterAdLoadListener, JSONObject configParams) {


        // The bidder interstitial has the same wiring as the bidder native path, plus display and
        // dismiss callbacks.
        final BidderInterstitialAd interstitialAd = new BidderInterstitialAd();
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setListener(new BidderInterstitialListener() {
            @Override
            public void onLoggingImpression() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder interstitialAd onLoggingImpression adUnitId: " + adUnitId);

                // A show is counted on the impression callback, not on display.
                notifyAdShow(adUnitId);
            }

            @Override
            public void onInterstitialDisplayed() {
                // Display is only logged; the show notification comes from onLoggingImpression.
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder interstitialAd onInterstitialDisplayed adUnitId: " + adUnitId);
            }

            @Override
            public void bidderLoadSuccess(JSONObject callBackDatas) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder interstitialAd bidderLoadSuccess adUnitId: " + adUnitId);
                getBidderLoadListener(adUnitId).bidderLoadSuccess(callBackDatas);
            }

            @Override
            public void bidderTokenLoadSuccess(JSONObject callBackDatas) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder interstitialAd bidderTokenLoadSuccess adUnitId: " + adUnitId);
                getBidderLoadListener(adUnitId).bidderTokenLoadSuccess(callBackDatas);
            }

            @Override
            public void biddershow(JSONObject callBackDatas) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder interstitialAd biddershow adUnitId: " + adUnitId);
                getBidderLoadListener(adUnitId).biddershow(callBackDatas);
            }

            @Override
            public void onAdClicked() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder interstitialAd onAdClicked adUnitId: " + adUnitId);

                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdLoaded() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder interstitialAd onAdLoaded adUnitId: " + adUnitId);

                notifyLoadSuccess(adUnitId, interstitialAd);
            }

            @Override
            public void onError(com.minovex.adsdk.common.util.AdError error) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder interstitialAd onError adUnitId : " + adUnitId + "  error : " + error.getMsg());
                notifyLoadError(adUnitId,error);
            }

            @Override
            public void onInterstitialDismissed() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder interstitialAd onInterstitialDismissed adUnitId: " + adUnitId);
                // Dismissal is reported as the ad's close event.
                notifyAdClose(adUnitId);
            }
        });
        requestAd.withLoadingAd(interstitialAd);
        interstitialAd.setBidConfig(adUnitId,configParams);
        interstitialAd.load();
        LogUtil.i("ADSDK_Adapter.Facebook", "bidder Interstitial load Ad adUnitId: " + adUnitId);
    }

    @Override
    protected void doLoadBidderNativeAd(final String adUnitId, final RequestAd requestAd,
                                        Adapter.IAdLoadListener adapterAdLoadListener, JSONObject configParams) {


        // Same wiring as the feed variant, except there is no super call and success goes through
        // notifyLoadSuccess.
        final BidderNativeAd nativeAd = new BidderNativeAd();
        nativeAd.setAdUnitId(adUnitId);
        nativeAd.setListener(new BidderNativeListener() {
            @Override
            public void onLoggingImpression() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder native onLoggingImpression adUnitId: " + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void bidderLoadSuccess(JSONObject callBackDatas) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder native bidderLoadSuccess adUnitId: " + adUnitId);
                getBidderLoadListener(adUnitId).bidderLoadSuccess(callBackDatas);
            }

            @Override
            public void bidderTokenLoadSuccess(JSONObject callBackDatas) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder native bidderTokenLoadSuccess adUnitId: " + adUnitId);
                getBidderLoadListener(adUnitId).bidderTokenLoadSuccess(callBackDatas);
            }

            @Override
            public void biddershow(JSONObject callBackDatas) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder native biddershow adUnitId: " + adUnitId);
                getBidderLoadListener(adUnitId).biddershow(callBackDatas);
            }

            @Override
            public void onAdClicked() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder native onAdClicked adUnitId: " + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdLoaded() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder native onAdLoaded adUnitId: " + adUnitId);
                // Reported as a regular native load; doShowBidNativeAd later casts the cached ad
                // back to BidderNativeAd.
                notifyLoadSuccess(adUnitId, nativeAd);
            }

            @Override
            public void onError(com.minovex.adsdk.common.util.AdError error) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder native onError adUnitId : " + adUnitId + "  error : " + error.getMsg());
                notifyLoadError(adUnitId, error);
            }
        });
        requestAd.withLoadingAd(nativeAd);
        nativeAd.setBidConfig(adUnitId,configParams);
        nativeAd.load();
        LogUtil.i("ADSDK_Adapter.Facebook", "bidder native load Ad adUnitId: " + adUnitId);
    }

    @Override
    public void doLoadBidderRewardedAd(String adUnitId,  final  RequestAd requestAd,Adapter.IAdLoadListener adListener, JSONObject configParams) {
        // Unlike the other bidder loaders, this one sets the bid config before the listener. Both
        // still happen before load().
        final BidderRewardedAd rewardedVideoAd = new BidderRewardedAd();
        rewardedVideoAd.setAdUnitId(adUnitId);
        rewardedVideoAd.setBidConfig(adUnitId,configParams);
        rewardedVideoAd.setListener(new BidderRewardedListener() {
            @Override
            public void onLoggingImpression() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder reward onLoggingImpression adUnitId : " + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void bidderLoadSuccess(JSONObject callBackDatas) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder reward bidderLoadSuccess adUnitId : " + adUnitId);
                getBidderLoadListener(adUnitId).bidderLoadSuccess(callBackDatas);
            }

            @Override
            public void bidderTokenLoadSuccess(JSONObject callBackDatas) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder reward bidderTokenLoadSuccess adUnitId : " + adUnitId);
                getBidderLoadListener(adUnitId).bidderTokenLoadSuccess(callBackDatas);
            }

            @Override
            public void biddershow(JSONObject callBackDatas) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder reward biddershow adUnitId : " + adUnitId);
                getBidderLoadListener(adUnitId).biddershow(callBackDatas);
            }

            @Override
            public void onAdClicked() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder reward onAdClicked adUnitId : " + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdLoaded() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder reward onAdLoaded adUnitId : " + adUnitId);
                notifyLoadSuccess(adUnitId, rewardedVideoAd);
            }

            @Override
            public void onError(com.minovex.adsdk.common.util.AdError error) {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder reward onError adUnitId : " + adUnitId + "  error : " + error.getMsg());
                notifyLoadError(adUnitId, error);
            }

            // Closing the rewarded video is reported as the ad's close event.
            @Override
            public void onRewardedVideoClosed() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder reward onRewardedVideoClosed adUnitId : " + adUnitId);
                notifyAdClose(adUnitId);
            }

            @Override
            public void onRewardedVideoCompleted() {
                LogUtil.w("ADSDK_Adapter.Facebook", "bidder reward onRewardedVideoCompleted adUnitId : " + adUnitId);

                // Completion is reported separately from close, so reward handling can tell a
                // finished video from one closed early.
                notifyRewardedVideoCompleted(adUnitId);
            }
        });
        // The wrapper is recorded as the loading ad only after all configuration, right before
        // load().
        requestAd.withLoadingAd(rewardedVideoAd);
        rewardedVideoAd.load();
        LogUtil.i("ADSDK_Adapter.Facebook", "bidder reward load Ad adUnitId: " + adUnitId);
    }

    @Override
    public void doLoadFeedNativeAd(String adUnitId, RequestAd requestAd) {
        // Runs the base class's feed handling first; the plain native loader below skips this
        // call.
        super.doLoadFeedNativeAd(adUnitId,requestAd);
        // A plain SDK NativeAd is used here; the result is bound into the caller's view by
        // doShowFeedNativeAd.
        final NativeAd nativeAd = new NativeAd(getApplicationCtx(), adUnitId);
        NativeAdListener nativeListener = new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                LogUtil.i("ADSDK_Adapter.Facebook", "nativeAd onAdClicked adUnitId: " + adUnitId);

                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtil.i("ADSDK_Adapter.Facebook", "nativeAd onAdLoaded adUnitId: " + adUnitId);

                // A successful feed load is reported through notifyFeedNativeLoadSuccess with the
                // SDK NativeAd itself as the result.
                notifyFeedNativeLoadSuccess(adUnitId, nativeAd);
            }

            @Override
            public void onError(Ad adapter, AdError error) {
                LogUtil.w("ADSDK_Adapter.Facebook", "nativeAd load Fail: " + adUnitId + ":" + error.getErrorCode() + ":" + error.getErrorMessage());
                // SDK errors are converted through FacebookAdHelper.toAdError before reporting, so
                // callers only see the mediation AdError type.
                notifyLoadError(adUnitId, FacebookAdHelper.toAdError(error));
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                LogUtil.i("ADSDK_Adapter.Facebook", "nativeAd onLoggingImpression adUnitId: " + adUnitId);

                notifyAdShow(adUnitId);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Media download is only logged; the load was already reported in onAdLoaded.
                LogUtil.i("ADSDK_Adapter.Facebook", "nativeAd onMediaDownloaded adUnitId: " + adUnitId);
            }
        };
        requestAd.withLoadingAd(nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeListener).build());
        LogUtil.i("ADSDK_Adapter.Facebook", "nativeAd load Ad adUnitId: " + adUnitId);
    }

    @Override
    public void doLoadInterstitialAd(String adUnitId,  final RequestAd adRequest) {

        // The InterstitialAd stored as the result is the object that doShowInterstitialAd and
        // isValid later cast back.
        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationCtx(), adUnitId);
        InterstitialAdListener interstitialListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                LogUtil.i("ADSDK_Adapter.Facebook", "Interstitial onAdClicked adUnitId: " + adUnitId);

                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtil.i("ADSDK_Adapter.Facebook", "Interstitial onAdLoaded adUnitId: " + adUnitId);
                notifyLoadSuccess(adUnitId, interstitialAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtil.w("ADSDK_Adapter.Facebook", "interstitialAd onError adUnitId : " + adUnitId + "  error : " + adError.getErrorMessage()
                        + "  code : " + adError.getErrorCode());

                notifyLoadError(adUnitId, FacebookAdHelper.toAdError(adError));
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                LogUtil.i("ADSDK_Adapter.Facebook", "Interstitial onInterstitialDismissed adUnitId: " + adUnitId);
                notifyAdClose(adUnitId);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Display is only logged; onLoggingImpression is what counts the show.
                LogUtil.i("ADSDK_Adapter.Facebook", "Interstitial onInterstitialDisplayed adUnitId: " + adUnitId);

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                LogUtil.i("ADSDK_Adapter.Facebook", "Interstitial onLoggingImpression adUnitId: " + adUnitId);

                notifyAdShow(adUnitId);
            }
        };
        // Recorded as the loading ad before loadAd, like every other loader here.
        adRequest.withLoadingAd(interstitialAd);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
        LogUtil.i("ADSDK_Adapter.Facebook", "interstitialAd load Ad adUnitId: " + adUnitId);
    }

    @Override
    public void doLoadNativeAd(String adUnitId, RequestAd requestAd) {
        // Unlike doLoadFeedNativeAd, this path has no super call and reports success with
        // notifyLoadSuccess, so the ad is shown by doShowNativeAd.
        final NativeAd nativeAd = new NativeAd(getApplicationCtx(), adUnitId);
        NativeAdListener nativeListener = new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                LogUtil.i("ADSDK_Adapter.Facebook", "nativeAd onAdClicked adUnitId: " + adUnitId);

                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtil.i("ADSDK_Adapter.Facebook", "nativeAd onAdLoaded adUnitId: " + adUnitId);

                notifyLoadSuccess(adUnitId, nativeAd);
            }

            @Override
            public void onError(Ad adapter, AdError error) {
                LogUtil.w("ADSDK_Adapter.Facebook", "nativeAd load Fail: " + adUnitId + ":" + error.getErrorCode() + ":" + error.getErrorMessage());
                notifyLoadError(adUnitId, FacebookAdHelper.toAdError(error));
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                LogUtil.i("ADSDK_Adapter.Facebook", "nativeAd onLoggingImpression adUnitId: " + adUnitId);

                notifyAdShow(adUnitId);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                LogUtil.i("ADSDK_Adapter.Facebook", "nativeAd onMediaDownloaded adUnitId: " + adUnitId);
            }
        };
        requestAd.withLoadingAd(nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeListener).build());
        LogUtil.i("ADSDK_Adapter.Facebook", "nativeAd load Ad adUnitId: " + adUnitId);
    }


    @Override
    public void doLoadRewardedVideoAd(String adUnitId, final  RequestAd requestAd) {
        // This SDK rewarded video object is cached on success and cast back in
        // doShowRewardedVideoAd and isValid.
        final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(getApplicationCtx(), adUnitId);
        RewardedVideoAdExtendedListener rewardedVideoListener = new RewardedVideoAdExtendedListener() {
            @Override
            public void onAdClicked(Ad ad) {
                LogUtil.w("ADSDK_Adapter.Facebook", "reward onAdClicked adUnitId : " + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtil.w("ADSDK_Adapter.Facebook", "reward onAdLoaded adUnitId : " + adUnitId);
                notifyLoadSuccess(adUnitId, rewardedVideoAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtil.w("ADSDK_Adapter.Facebook", "reward onError adUnitId : " + adUnitId + "  error : " + adError.getErrorMessage()
                        + "  code : " + adError.getErrorCode());
                notifyLoadError(adUnitId, FacebookAdHelper.toAdError(adError));
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                LogUtil.w("ADSDK_Adapter.Facebook", "reward onLoggingImpression  adUnitId :" + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void onRewardedVideoActivityDestroyed() {
                LogUtil.w("ADSDK_Adapter.Facebook", "reward onRewardedVideoActivityDestroyed adUnitId :" + adUnitId);
                // When the rewarded activity is destroyed, the same object starts loading again
                // through the no-argument loadAd(), and no new load config is passed.
                rewardedVideoAd.loadAd();
            }

            @Override
            public void onRewardedVideoClosed() {
                LogUtil.w("ADSDK_Adapter.Facebook", "reward onRewardedVideoClosed adUnitId : " + adUnitId);
                notifyAdClose(adUnitId);
            }

            @Override
            public void onRewardedVideoCompleted() {
                LogUtil.w("ADSDK_Adapter.Facebook", "reward onRewardedVideoCompleted  adUnitId : " + adUnitId);
                // Completion triggers the reward notification, separate from the close
                // notification above.
                notifyRewardedVideoCompleted(adUnitId);
            }
        };

        requestAd.withLoadingAd(rewardedVideoAd);
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoListener).build());
        LogUtil.i("ADSDK_Adapter.Facebook", "reward load Ad adUnitId: " + adUnitId);
    }

    @Override
    public void doLoadSplashAd(String adUnitId, RequestAd requestAd, AdSize adSize) {
        // Splash is not offered by this adapter: every load request fails at once with
        // AdTypeNotSupport and creates no SDK object.
        LogUtil.e("ADSDK_Adapter.Facebook", "not support splash ad");
        notifyLoadError(adUnitId, com.minovex.adsdk.common.util.AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowBannerAd(String adUnitId, ResponseAd responseAd, ViewGroup adContainer) {
        // The cached ad must be the AdView built in doLoadBannerAd.
        AdView bannerAd = (AdView)responseAd.getAd();
        // The container is made visible and emptied, so only this banner is shown.
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        // An Android view can have only one parent, so the banner is detached from any earlier
        // container before it is added. Doing that empties the old parent of all its children.
        if(bannerAd.getParent() instanceof ViewGroup){
            ((ViewGroup) bannerAd.getParent()).removeAllViews();
        }
        adContainer.addView(bannerAd);
    }

    @Override
    protected void doShowBidInterstitialAd(String adUnitId, ResponseAd responseAd) {
        // Shows the wrapper, then reports the show through the wrapper itself; the bidder show
        // methods below follow the same order.
        final  BidderInterstitialAd bidderInterstitialAd ; bidderInterstitialAd = (BidderInterstitialAd) responseAd.getAd();
        bidderInterstitialAd.show(adUnitId);
        bidderInterstitialAd.reportShow(adUnitId);
    }


    @Override
    protected void doShowBidNativeAd(String adUnitId, ViewGroup adContainer, int layoutId, ResponseAd responseAd) {
        final  BidderNativeAd bidderNativeAd ; bidderNativeAd = (BidderNativeAd) responseAd.getAd();
        // The wrapper passes itself as the ad to render, along with the container and the layout
        // to inflate.
        bidderNativeAd.show(adUnitId, bidderNativeAd, adContainer, layoutId);
        bidderNativeAd.reportShow(adUnitId);
    }

    @Override
    protected void doShowBidRewardedVideoAd(String adUnitId, ResponseAd responseAd) {
        final  BidderRewardedAd bidderRewardedAd ; bidderRewardedAd = (BidderRewardedAd) responseAd.getAd();
        bidderRewardedAd.show(adUnitId);
        bidderRewardedAd.reportShow(adUnitId);
    }

    @Override
    protected void doShowFeedBidNativeAd(String adUnitId, View adContainerView, ResponseAd responseAd,String callToActionId) {
        final  BidderNativeAd bidderNativeAd ; bidderNativeAd = (BidderNativeAd) responseAd.getAd();
        // The feed form renders into an existing view and hands over callToActionId instead of a
        // layout id.
        bidderNativeAd.showFeed(adUnitId, bidderNativeAd, adContainerView, callToActionId);
        bidderNativeAd.reportShow(adUnitId);
    }

    @Override
    protected void doShowFeedNativeAd(String adUnitId, ResponseAd responseAd, View adContainerView, String callToActionId) {
        // The SDK NativeAd is bound directly into the caller's view, with no inflation and no
        // NativeAdLayout wrapping.
        bindNativeAdView(responseAd,adContainerView);
    }

    @Override
    protected void doShowInterstitialAd(String adUnitId, ResponseAd responseAd) {
        InterstitialAd interstitialAd = (InterstitialAd) responseAd.getAd();
        // The cached ad must be the InterstitialAd built in doLoadInterstitialAd; the SDK shows it
        // on its own screen.
        interstitialAd.show();
    }

    @Override
    protected void doShowNativeAd(String adUnitId, ResponseAd responseAd, ViewGroup adContainer, int layoutId) {
        // Inflating with attachToRoot false uses adContainer only for layout parameters; the view
        // is added to it after binding.
        View adView = LayoutInflater.from(getApplicationCtx())
                .inflate(layoutId, adContainer,false);
        // If the layout root is not a NativeAdLayout, it is wrapped in a new one, so the bound
        // view is always a NativeAdLayout.
        if (!(adView instanceof NativeAdLayout)) {
            NativeAdLayout adContainerView = new NativeAdLayout(LifecycleManager.getInstance().getApplication());
            adContainerView.addView(adView);
            adView = adContainerView;
        }

        // Binding happens before the view is attached, so the container only ever receives a fully
        // filled ad view.
        bindNativeAdView(responseAd,adView);
        adContainer.removeAllViews();
        // The container is cleared first so it holds just this ad. The view goes through
        // AdsdkUIUtils.removeViewFromSuper before addView.
        adContainer.addView(AdsdkUIUtils.removeViewFromSuper(adView));
    }

    @Override
    protected void doShowRewardedVideoAd(String adUnitId, ResponseAd responseAd) {
        // The cached ad must be the RewardedVideoAd built in doLoadRewardedVideoAd.
        RewardedVideoAd rewardedVideoAd = (RewardedVideoAd) responseAd.getAd();
        rewardedVideoAd.show();
    }

    @Override
    protected void doShowSplashAd(String adUnitId, ResponseAd responseAd, ViewGroup adContainer) {
        LogUtil.e("ADSDK_Adapter.Facebook", "not support splash ad");
        // Splash display fails the same way as splash loading, through the show error path.
        notifyShowError(adUnitId, com.minovex.adsdk.common.util.AdError.AdTypeNotSupport);
    }

    @Override
    public String getPlatform() {
        // The platform name comes from the shared Platform enum, so it matches names used
        // elsewhere in the SDK.
        return Platform.FACEBOOK.getName();
    }

    @Override
    public void initSdk(Application application, String mediationName, Map<String, Object> initConfig, IInitListener listener) {
        // If the SDK is already initialized, the listener succeeds at once and every later setup
        // step is skipped, including applyInitConfig.
        if(AudienceNetworkAds.isInitialized(application)){
            listener.onSuccess();
            LogUtil.i("ADSDK_Adapter.Facebook", "facebook already init");
            return;
        }
        // The helper's preparation runs before the SDK init settings are built.
        FacebookAdHelper.prepareInit();
        // An empty data processing options array is set before initialize().
        AdSettings.setDataProcessingOptions(new String[]{});
        AudienceNetworkAds.buildInitSettings(application)
                .withInitListener(new AudienceNetworkAds.InitListener(){
                    @Override
                    public void onInitialized(AudienceNetworkAds.InitResult result) {
                        // The init result decides the listener path: success calls onSuccess, and
                        // failure passes the SDK message through AdsdkInitFail.extra.
                        if(result.isSuccess()){
                            listener.onSuccess();
                            LogUtil.i("ADSDK_Adapter.Facebook", "init success");
                        }
                        else {
                            listener.onError(com.minovex.adsdk.common.util.AdError.AdsdkInitFail.extra(result.getMessage()));
                            LogUtil.w("ADSDK_Adapter.Facebook", "init fail: " + result.getMessage());
                        }
                    }
                })
                .initialize();

        // Runs right after initialize() is started, not inside onInitialized, so it can run before
        // the init result arrives.
        FacebookAdHelper.applyInitConfig(application, initConfig);
    }

    @Override
    public boolean isValid(String adUnitId) {
        // An id with no cached response is invalid. The checks then run in order: cache presence,
        // expiry, then a type-specific check.
        if (!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }
        ResponseAd responseAd = mCacheMaps.get(adUnitId);

        // Expiry is checked before the ad type, so an expired response is invalid whatever the SDK
        // reports.
        if (responseAd.isExpired()) {
            return false;
        }

        // SDK full-screen and native ads must be both loaded and not invalidated. For example, an
        // InterstitialAd with isAdLoaded true but isAdInvalidated true returns false.
        if (responseAd.getAd() instanceof RewardedVideoAd) {
            RewardedVideoAd rewardedVideoAd = (RewardedVideoAd)responseAd.getAd();
            return rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated();
        }
        else if (responseAd.getAd() instanceof InterstitialAd) {
            InterstitialAd interstitialAd = (InterstitialAd)responseAd.getAd();
            return interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
        }
        else if (responseAd.getAd() instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd)responseAd.getAd();
            return nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated();

        }
        else if (responseAd.getAd() instanceof AdView) {
            // For a banner only invalidation is checked, because a cached AdView has already
            // reported its load.
            return !((AdView) responseAd.getAd()).isAdInvalidated();
        }
        else if (responseAd.getAd() instanceof BidderInterstitialAd) {
            // Bidder wrappers decide validity through their own isValid method.
            return  ((BidderInterstitialAd) responseAd.getAd()).isValid();

        }
        else if (responseAd.getAd() instanceof BidderRewardedAd) {
            return ((BidderRewardedAd)responseAd.getAd()).isValid();
        }
        else if (responseAd.getAd() instanceof BidderNativeAd) {
            return ((BidderNativeAd)responseAd.getAd()).isValid();
        }


        // A cached ad of any other type that has not expired counts as valid.
        return true;
    }

    @Override
    public void setBidderLoadListener(String adUnitId, IBidderLoadListener listener ){
        // A second registration for the same ad unit id replaces the first.
        bidderLoadListeners.put(adUnitId,listener);
    }

    @Override
    public String getPlatformVersion() {
        // Reports a fixed version string for this adapter.
        return "6.6.0.39302-SNAPSHOT";
    }
}
