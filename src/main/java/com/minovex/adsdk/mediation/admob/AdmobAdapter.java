/*
 * Adapts the Google Mobile Ads SDK to the MediationAdapter contract. Each doLoad method starts an
 * SDK load for one format and turns the SDK callbacks into the base class's notify calls. Each
 * doShow method takes the object that a load stored in the ResponseAd and checks its SDK type. It
 * then either shows the ad full screen on the current activity or places its view into a caller's
 * container. Every loaded ad gets a paid-event listener that forwards revenue to
 * AdmobRevenueTracker, and native views are cached per container until reset.
 */
package com.minovex.adsdk.mediation.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.IWrapEventListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AdmobAdapter extends MediationAdapter implements MediationExtrasReceiver {

    /**
     * Log tag shared by every message this adapter writes.
     */
    private static final String TAG = "ADSDK_Adapter.Admob";

    // Native ad view holders cached per container, keyed by the container's hashCode
    private final Map<Integer, NativeAdViewHolder> nativeHolders = new HashMap<>();

    /**
     * Releases the SDK object held by a finished ad. Only AdView (banner) and NativeAd are
     * destroyed here, so app open, interstitial and rewarded objects are left as they are. A null
     * ResponseAd is ignored.
     */
    @Override
    public void destroy(ResponseAd responseAd) {
        if (responseAd == null) {
            return;
        }
        if (responseAd.getAd() instanceof AdView) {
            ((AdView) responseAd.getAd()).destroy();
        }  else if (responseAd.getAd() instanceof NativeAd) {
            ((NativeAd) responseAd.getAd()).destroy();
        }
    }

    /**
     * Tears down an ad that is still loading. In this class only doLoadBannerAd registers a
     * loading ad, through withLoadingAd, so only an AdView is handled. Anything else, or a null
     * RequestAd, is left alone.
     */
    @Override
    public void destroyLoadingAd(RequestAd requestAd) {
        if (requestAd == null) {
            return;
        }
        if (requestAd.getLoadingAd() instanceof AdView) {
            ((AdView) requestAd.getLoadingAd()).destroy();
        }
    }

    /**
     * Loads a portrait app open ad. On success the AppOpenAd goes to notifyLoadSuccess, and
     * doShowAppOpenAd later reads it back through responseAd.getAd(). On failure the SDK error is
     * converted with AdmobUtils.toSdkError before notifyLoadError. The requestAd argument is not
     * read for this format.
     */
    @Override
    public void doLoadAppOpenAd(String adUnitId, RequestAd requestAd) {
        LogUtil.w(TAG, "AppOpenAd : start load");

        // Loading uses the application context; showing needs an Activity, which the show path
        // gets later from getCurActiviy.
        AppOpenAd.load(getApplicationCtx(), adUnitId, buildAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                        super.onAdLoaded(appOpenAd);
                        LogUtil.w(TAG, "AppOpenAd : onAdLoaded");
                        notifyLoadSuccess(adUnitId, appOpenAd);
                        // The paid-event listener is attached inside the load callback, so it is
                        // already in place by the time the ad can be shown.
                        appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @SuppressLint("DefaultLocale")
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                // mediation stays empty when the SDK gives no ResponseInfo;
                                // otherwise it holds the class name of the mediation adapter that
                                // served the ad, so revenue can be attributed per network.
                                String mediation ="";
                                if (appOpenAd.getResponseInfo() != null) {
                                    mediation = appOpenAd.getResponseInfo().getMediationAdapterClassName();
                                }
                                // AdValue reports revenue in micros of the currency, so a value of
                                // 2500 with currency USD means 0.0025 USD. The raw micros are
                                // passed on together with the currency code and precision type.
                                AdmobRevenueTracker.getInstance().reportRevenue(adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType(), mediation);

                                // DefaultLocale is suppressed because format runs without an
                                // explicit Locale; %n puts a platform line separator inside the
                                // log message.
                                LogUtil.i(TAG, String.format("Paid appOpenAd event of value %d in currency %s of precision %s%n from ad network %s.",
                                        adValue.getValueMicros(),
                                        adValue.getCurrencyCode(),
                                        adValue.getPrecisionType(),
                                        mediation));
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        LogUtil.w(TAG, "AppOpenAd onAdFailedToLoad when load : " + loadAdError.getMessage());
                        notifyLoadError(adUnitId, AdmobUtils.toSdkError(loadAdError));
                    }
                });
    }

    /**
     * Creates the AdView before loading and registers it as the loading ad, so destroyLoadingAd
     * can destroy it if the request is dropped mid-load. The view's size comes from
     * AdmobUtils.createAdSize(); the BannerSize argument does not feed into it here.
     */
    @Override
    public void doLoadBannerAd(String adUnitId, RequestAd requestAd, BannerSize adSize) {
        AdView adView = new AdView(getApplicationCtx());
        requestAd.withLoadingAd(adView);
        adView.setAdSize(AdmobUtils.createAdSize());
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Only logged; banner clicks are reported from onAdOpened below instead.
                LogUtil.w(TAG, "loadBannerAd onAdClicked when load");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                LogUtil.w(TAG, "loadBannerAd onAdClosed when load");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LogUtil.w(TAG, "loadBannerAd onAdFailedToLoad ");
                // Each failed load is reported with the SDK error converted by
                // AdmobUtils.toSdkError.
                notifyLoadError(adUnitId, AdmobUtils.toSdkError(loadAdError));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                LogUtil.w(TAG, "onAdImpression when load");
                // For banners, notifyAdShow fires here on each impression the SDK records.
                notifyAdShow(adUnitId);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtil.i(TAG, "loadBannerAd onAdLoaded " + adUnitId);
                // The AdView itself becomes the ad object, so doShowBannerAd receives this same
                // view back through responseAd.getAd().
                notifyLoadSuccess(adUnitId, adView);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                LogUtil.w(TAG, "loadBannerAd onAdOpened when load");
                // For banners, onAdOpened rather than onAdClicked is the callback mapped to
                // notifyAdClick.
                notifyAdClick(adUnitId);
            }
        });

        // Same revenue forwarding as the other formats. Here it can be attached before loadAd
        // because the AdView exists before the request starts.
        adView.setOnPaidEventListener(new OnPaidEventListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onPaidEvent(AdValue adValue) {
                String mediation ="";
                if (adView.getResponseInfo() != null) {
                    mediation = adView.getResponseInfo().getMediationAdapterClassName();
                }
                AdmobRevenueTracker.getInstance().reportRevenue(adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType(), mediation);

                LogUtil.i(TAG, String.format("Paid banner event of value %d in currency %s of precision %s%n from ad network %s.",
                        adValue.getValueMicros(),
                        adValue.getCurrencyCode(),
                        adValue.getPrecisionType(),
                        mediation));
            }
        });

        LogUtil.w(TAG, "loadBannerAd adUnitId  : " + adUnitId);
        // Every load builds a fresh request from buildAdRequest.
        adView.loadAd(buildAdRequest());
    }

    /**
     * Same native load as doLoadNativeAd, except that the base class method runs first and success
     * is reported through notifyFeedNativeLoadSuccess instead of notifyLoadSuccess.
     */
    @Override
    public void doLoadFeedNativeAd(String adUnitId, RequestAd requestAd) {
        super.doLoadFeedNativeAd(adUnitId, requestAd);
        AdLoader adLoader= new AdLoader.Builder(getApplicationCtx(), adUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                LogUtil.i(TAG, "onNativeAdLoaded:" + adUnitId + "  mainThread : " + mainThread());
                // Success is reported from the native-ad listener. The AdListener's onAdLoaded
                // below only logs, so success is not reported twice.
                notifyFeedNativeLoadSuccess(adUnitId, nativeAd);
                nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        String mediation ="";
                        if (nativeAd.getResponseInfo() != null) {
                            mediation = nativeAd.getResponseInfo().getMediationAdapterClassName();
                        }
                        AdmobRevenueTracker.getInstance().reportRevenue(adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType(), mediation);

                        LogUtil.i(TAG, String.format("Paid native event of value %d in currency %s of precision %s%n from ad network %s.",
                                adValue.getValueMicros(),
                                adValue.getCurrencyCode(),
                                adValue.getPrecisionType(),
                                mediation));
                    }
                });
            }
        }).withAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                LogUtil.i(TAG, "onAdClicked:" + adUnitId);
                // Unlike the banner path, native clicks come from onAdClicked; onAdOpened below
                // only logs.
                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                LogUtil.i(TAG, "onAdClosed:" + adUnitId);
                notifyAdClose(adUnitId);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LogUtil.i(TAG, "onAdFailedToLoad:" + loadAdError.getMessage());

                notifyLoadError(adUnitId, AdmobUtils.toSdkError(loadAdError));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                LogUtil.i(TAG, "onAdImpression:" + adUnitId);
                // A native show is counted when the SDK records an impression for the bound ad
                // view.
                notifyAdShow(adUnitId);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtil.i(TAG, "onAdLoaded:" + adUnitId);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                LogUtil.i(TAG, "onAdOpened:" + adUnitId);
            }
        }).build();

        LogUtil.i(TAG, "loadNativeAd adUnitId : " + adUnitId);
        // forNativeAd and withAdListener only register listeners on the builder. loadAd then sends
        // the request and returns, and results arrive through those listeners.
        adLoader.loadAd(buildAdRequest());
    }

    /**
     * Loads an interstitial. Show-time callbacks are set in doShowInterstitialAd, so this callback
     * only reports load success or failure and attaches revenue tracking.
     */
    @Override
    public void doLoadInterstitialAd(String adUnitId, RequestAd requestAd) {
        LogUtil.w(TAG, "loadInterstitialAd load  adUnitId : " + adUnitId);

        InterstitialAd.load(getApplicationCtx(), adUnitId,
                buildAdRequest(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        ResponseInfo info = interstitialAd.getResponseInfo();
                        // Logs the mediation adapter class name, or a placeholder when
                        // ResponseInfo is null.
                        LogUtil.w(TAG, "interstitial onLoaded " + adUnitId + "   mediation class: " + (info != null ? info.getMediationAdapterClassName() : "unKown"));
                        notifyLoadSuccess(adUnitId, interstitialAd);
                        interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @SuppressLint("DefaultLocale")
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                String mediation ="";
                                if (interstitialAd.getResponseInfo() != null) {
                                    mediation = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                                }
                                AdmobRevenueTracker.getInstance().reportRevenue(adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType(), mediation);

                                LogUtil.i(TAG, String.format("Paid interstitialAd event of value %d in currency %s of precision %s%n from ad network %s.",
                                        adValue.getValueMicros(),
                                        adValue.getCurrencyCode(),
                                        adValue.getPrecisionType(),
                                        mediation));
                            }
                        });


                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        LogUtil.w(TAG, "onAdFailedToLoad when load : " + loadAdError.getMessage());
                        notifyLoadError(adUnitId, AdmobUtils.toSdkError(loadAdError));
                    }

                });
    }


    /**
     * Loads a native ad with the same listener wiring as doLoadFeedNativeAd. Here success goes
     * through notifyLoadSuccess, and the base class load is not called first.
     */
    @Override
    public void doLoadNativeAd(String adUnitId, RequestAd requestAd) {
        AdLoader adLoader= new AdLoader.Builder(getApplicationCtx(), adUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                LogUtil.i(TAG, "onNativeAdLoaded:" + adUnitId + "  mainThread : " + mainThread());
                // The NativeAd becomes the response ad; doShowNativeAd casts it back after its
                // instanceof check.
                notifyLoadSuccess(adUnitId, nativeAd);

                nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        String mediation ="";
                        if (nativeAd.getResponseInfo() != null) {
                            mediation = nativeAd.getResponseInfo().getMediationAdapterClassName();
                        }
                        AdmobRevenueTracker.getInstance().reportRevenue(adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType(), mediation);

                        LogUtil.i(TAG, String.format("Paid native event of value %d in currency %s of precision %s%n from ad network %s.",
                                    adValue.getValueMicros(),
                                    adValue.getCurrencyCode(),
                                    adValue.getPrecisionType(),
                                    mediation));

                    }
                });

            }
        }).withAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                LogUtil.i(TAG, "onAdClicked:" + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                LogUtil.i(TAG, "onAdClosed:" + adUnitId);
                notifyAdClose(adUnitId);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LogUtil.i(TAG, "onAdFailedToLoad:" + loadAdError.getMessage());

                notifyLoadError(adUnitId, AdmobUtils.toSdkError(loadAdError));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                LogUtil.i(TAG, "onAdImpression:" + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtil.i(TAG, "onAdLoaded:" + adUnitId);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                LogUtil.i(TAG, "onAdOpened:" + adUnitId);
            }
        }).build();
        LogUtil.i(TAG, "loadNativeAd adUnitId : " + adUnitId);
        adLoader.loadAd(buildAdRequest());
    }

    /**
     * Loads a rewarded ad. Reward delivery and full-screen callbacks are attached later, in
     * doShowRewardedVideoAd.
     */
    @Override
    public void doLoadRewardedVideoAd(String adUnitId, RequestAd requestAd) {
        RewardedAd.load(getApplicationCtx(),
                adUnitId, buildAdRequest(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        LogUtil.i(TAG, "rewarded video loaded " + adUnitId);
                        notifyLoadSuccess(adUnitId, rewardedAd);
                        rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @SuppressLint("DefaultLocale")
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                String mediation ="";
                                if (rewardedAd.getResponseInfo() != null) {
                                    mediation = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                                }
                                AdmobRevenueTracker.getInstance().reportRevenue(adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType(), mediation);

                                LogUtil.i(TAG, String.format("Paid rewardedAd event of value %d in currency %s of precision %s%n from ad network %s.",
                                        adValue.getValueMicros(),
                                        adValue.getCurrencyCode(),
                                        adValue.getPrecisionType(),
                                        mediation));
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        LogUtil.i(TAG, "rewarded video errror " + adUnitId);
                        notifyLoadError(adUnitId, AdmobUtils.toSdkError(loadAdError));
                    }
                });

        // RewardedAd.load returns without waiting for the result, so this line runs right after
        // the request starts, before either callback.
        LogUtil.w(TAG, "loadRewardedVideoAd adUnitId  : " + adUnitId);
    }

    /**
     * Splash ads are not served through this adapter: every load fails at once with
     * AdTypeNotSupport, and doShowSplashAd does the same on the show side.
     */
    @Override
    public void doLoadSplashAd(String adUnitId, RequestAd requestAd, AdSize adSize) {
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    /**
     * Shows a loaded app open ad over the current activity. Three checks run in order: a null
     * activity, a null ad object and a wrong type. Each one ends with notifyShowError and no show.
     * The FullScreenContentCallback is set before show so that the shown, dismissed and failed
     * events all reach the notify methods.
     */
    @Override
    protected void doShowAppOpenAd(String adUnitId, final ResponseAd responseAd) {
        Activity activity = getCurActiviy();
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("activity is null"));
            return;
        }
        Object originAd = responseAd.getAd();
        if (originAd == null) {
            LogUtil.i(TAG, "AppOpenAd show fail: responseAd.getAd() is null");
            notifyShowError(adUnitId, AdError.AdShowFail.extra("admob：responseAd.getAd() is null"));
            return;
        }

        if (originAd instanceof AppOpenAd) {
            AppOpenAd appOpenAd = ((AppOpenAd) originAd);
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    LogUtil.w(TAG, "onAdDismissedFullScreenContent() " + adUnitId);
                    notifyAdClose(adUnitId);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    LogUtil.i(TAG, "onAdFailedToShowFullScreenContent(): " + adUnitId);
                    // The detail text joins code and message with no separator; for example, code
                    // 3 with message "No fill" gives "Admob:errorCode=3msg : No fill".
                    notifyShowError(adUnitId, AdError.AdShowFail.extra("Admob:errorCode=" + adError.getCode() + "msg : " + adError.getMessage()));
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    LogUtil.w(TAG, "onAdShowedFullScreenContent() " + adUnitId);
                    notifyAdShow(adUnitId);
                }
            });
            appOpenAd.show(activity);
            // This log means show was called, not that the ad appeared; the appearance is reported
            // by onAdShowedFullScreenContent.
            LogUtil.i(TAG, "AppOpenAd show success");
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("msg : ad not instanceof AppOpenAd"));
        }
    }

    /**
     * Places a loaded AdView into the caller's container. No notifyAdShow is sent on success here;
     * the onAdImpression listener set up in doLoadBannerAd reports the show.
     */
    @Override
    protected void doShowBannerAd(String adUnitId, final ResponseAd responseAd, ViewGroup container) {
        Object originAd = responseAd.getAd();
        if (originAd == null) {
            LogUtil.i(TAG, "Banner show fail: responseAd.getAd() is null");
            notifyShowError(adUnitId, AdError.AdShowFail.extra("admob：responseAd.getAd() is null"));
            return;
        }

        if (originAd instanceof AdView) {
            AdView adView = ((AdView) originAd);

            // The container is forced visible and emptied so the banner becomes its only child.
            if(container.getVisibility()!=View.VISIBLE){
                container.setVisibility(View.VISIBLE);
            }
            container.removeAllViews();
            // WRAP_CONTENT with Gravity.CENTER centres the banner when container is a FrameLayout.
            // Other ViewGroup types may convert these params to their own kind and lose the
            // gravity.
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // An Android view can have only one parent, and addView throws if the AdView is still
            // attached elsewhere, for example after an earlier show in another container.
            // removeAllViews on that old parent detaches it, along with any siblings there.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup)adView.getParent()).removeAllViews();
            }
            container.addView(adView, params);
            LogUtil.w(TAG, "showBannerAd " + adUnitId);
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("msg : ad not instanceof AdView"));
        }
    }

    /**
     * Binds a loaded NativeAd into a view the caller has already inflated, rather than into a
     * cached or new layout as doShowNativeAd does. The holder is built from a child looked up
     * inside view. The label argument is not read here.
     */
    @Override
    protected void doShowFeedNativeAd(String adUnitId, ResponseAd responseAd, View view, String label) {
        Object originAd = responseAd.getAd();
        if (originAd == null) {
            LogUtil.i(TAG, "FeedNative show fail: responseAd.getAd() is null");
            notifyShowError(adUnitId, AdError.AdShowFail.extra("admob：responseAd.getAd() is null"));
            return;
        }

        if (originAd instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) originAd;

            NativeAdViewHolder holder = NativeViewHolderFactory.fromView(view.findViewById(R.id.e));

            // Media content is centre-cropped to fill the media view.
            holder.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

            // An ad with no icon clears the icon view, so a reused view does not keep the previous
            // ad's image. In that case the icon view is also not registered with the NativeAdView.
            if (holder.iconView != null && nativeAd.getIcon() != null) {
                holder.nativeAdView.setIconView(holder.iconView);
                holder.iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else if (holder.iconView != null) {
                holder.iconView.setImageDrawable(null);
            }

            // Each optional asset view is registered and filled only when the layout provides it.
            // A layout with no body view, for example, just skips that asset.
            if (holder.headlineView != null) {
                holder.nativeAdView.setHeadlineView(holder.headlineView);
                holder.headlineView.setText(nativeAd.getHeadline());
            }

            if (holder.bodyView != null) {
                holder.nativeAdView.setBodyView(holder.bodyView);
                holder.bodyView.setText(nativeAd.getBody());
            }

            if (holder.callToActionView != null) {
                holder.nativeAdView.setCallToActionView(holder.callToActionView);
                holder.callToActionView.setText(nativeAd.getCallToAction());
            }

            holder.nativeAdView.setMediaView(holder.mediaView);

            // setNativeAd runs after every asset view is registered, so the NativeAdView binds the
            // ad with its full set of views.
            holder.nativeAdView.setNativeAd(nativeAd);
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("msg : ad not instanceof NativeAd"));
        }
    }

    /**
     * Shows a loaded interstitial on the current activity, using the same check order as
     * doShowAppOpenAd. Show and close come from the full-screen callback; the onAdImpression
     * override only calls super and reports nothing.
     */
    @Override
    protected void doShowInterstitialAd(String adUnitId, final ResponseAd responseAd) {
        Activity activity = getCurActiviy();
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("activity is null"));
            return;
        }
        Object originAd = responseAd.getAd();
        if (originAd == null) {
            LogUtil.i(TAG, "Interstitial show fail: responseAd.getAd() is null");
            notifyShowError(adUnitId, AdError.AdShowFail.extra("admob：responseAd.getAd() is null"));
            return;
        }

        if (originAd instanceof InterstitialAd) {
            final InterstitialAd interstitialAd = ((InterstitialAd) originAd);

            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    LogUtil.w(TAG, "onAdClosed when load");
                    notifyAdClose(adUnitId);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    LogUtil.i(TAG, "Interstitial show fail：Admob:errorCode=" + adError.getCode() + "msg : " + adError.getMessage());
                    notifyShowError(adUnitId, AdError.AdShowFail.extra("Admob:errorCode=" + adError.getCode() + "msg : " + adError.getMessage()));
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    ResponseInfo info = interstitialAd.getResponseInfo();
                    LogUtil.w(TAG, "onAdOpened when load mediation class  " + (info != null ? info.getMediationAdapterClassName() : "unKown"));
                    notifyAdShow(adUnitId);
                }
            });
            // show is called only after the callback is installed, so the shown, dismissed and
            // failed events are not lost.
            interstitialAd.show(activity);
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("msg : ad not instanceof InterstitialAd"));
        }
    }

    /**
     * Shows a native ad inside container, keeping one inflated holder per container. The first
     * call for a container inflates layoutId and caches the holder under container.hashCode().
     * Later calls for the same container reuse that holder. Example: showing ad X and then ad Y in
     * one container inflates once and rebinds the same views to Y.
     */
    @Override
    protected void doShowNativeAd(String adUnitId, ResponseAd responseAd, ViewGroup container, int layoutId) {
        Object originAd = responseAd.getAd();
        if (originAd == null) {
            LogUtil.i(TAG, "Native show fail: responseAd.getAd() is null");
            notifyShowError(adUnitId, AdError.AdShowFail.extra("admob：responseAd.getAd() is null"));
            return;
        }

        if (originAd instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) originAd;

            Context context = container.getContext();
            NativeAdViewHolder holder = null;
            // View does not override hashCode, so the key is the container's identity hash.
            if (nativeHolders.containsKey(container.hashCode())) {
                holder = nativeHolders.get(container.hashCode());
            }
            if (holder == null) {
                holder = NativeViewHolderFactory.inflate(context, layoutId);
                nativeHolders.put(container.hashCode(), holder);
            }


            // A cached nativeAdView may still be attached to a container from an earlier show. It
            // is detached first because a view that has a parent cannot be added again.
            if (holder.nativeAdView.getParent() != null) {
                ((ViewGroup) holder.nativeAdView.getParent()).removeAllViews();
            }

            holder.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);


            if (holder.iconView != null && nativeAd.getIcon() != null) {
                holder.nativeAdView.setIconView(holder.iconView);
                holder.iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else if (holder.iconView != null) {
                holder.iconView.setImageDrawable(null);
            }

            if (holder.headlineView != null) {
                holder.nativeAdView.setHeadlineView(holder.headlineView);
                holder.headlineView.setText(nativeAd.getHeadline());
            }

            if (holder.bodyView != null) {
                holder.nativeAdView.setBodyView(holder.bodyView);
                holder.bodyView.setText(nativeAd.getBody());
            }

            if (holder.callToActionView != null) {
                holder.nativeAdView.setCallToActionView(holder.callToActionView);
                holder.callToActionView.setText(nativeAd.getCallToAction());
            }

            holder.nativeAdView.setMediaView(holder.mediaView);

            holder.nativeAdView.setNativeAd(nativeAd);
            // The container is made visible and emptied only after binding, and then receives the
            // ad view as its single child.
            container.setVisibility(View.VISIBLE);

            container.removeAllViews();

            container.addView(holder.nativeAdView);
            LogUtil.i(TAG, "showNativeAd adUnitId : " + adUnitId +" parent hashcode : " + container.hashCode());
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("msg : ad not instanceof NativeAd"));
        }
    }

    /**
     * Shows a loaded rewarded ad after the same activity, null and type checks as the other
     * full-screen formats. The reward arrives through the OnUserEarnedRewardListener passed to
     * show, apart from the shown, failed and dismissed events in the full-screen callback.
     */
    @Override
    protected void doShowRewardedVideoAd(String adUnitId, final ResponseAd responseAd) {
        Activity activity = getCurActiviy();
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("activity is null"));
            return;
        }
        Object originAd = responseAd.getAd();
        if (originAd == null) {
            LogUtil.i(TAG, "Rewarded show fail: responseAd.getAd() is null");
            notifyShowError(adUnitId, AdError.AdShowFail.extra("admob：responseAd.getAd() is null"));
            return;
        }
        if (originAd instanceof RewardedAd) {
            final RewardedAd rewardedAd = (RewardedAd) originAd;

            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    LogUtil.i(TAG, "onRewardedAdOpened: " + adUnitId);
                    notifyAdShow(adUnitId);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    LogUtil.i(TAG, "onRewardedAdFailedToShow: " + adUnitId );
                    notifyShowError(adUnitId, AdError.AdShowFail.extra("Admob:errorCode=" + adError.getCode() + "msg : " + adError.getMessage()));
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    LogUtil.i(TAG, "onRewardedAdClosed: " + adUnitId);
                    notifyAdClose(adUnitId);
                }
            });

            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    LogUtil.i(TAG, "onUserEarnedReward: " + adUnitId);
                    // notifyRewardedVideoCompleted fires only when the SDK grants the reward; a
                    // dismissal on its own reports only notifyAdClose.
                    notifyRewardedVideoCompleted(adUnitId);
                }
            });
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("msg : ad not instanceof RewardedAd"));
        }
    }

    @Override
    protected void doShowSplashAd(String adUnitId, ResponseAd responseAd, ViewGroup container) {
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    /**
     * Every load path uses this default request with no extras, so anything added here applies to
     * all formats at once.
     */
    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    @Override
    public String getPlatform() {
        return Platform.ADMOB.getName();
    }

    /**
     * Returns a fixed string; it is not read from the SDK at runtime.
     */
    @Override
    public String getPlatformVersion() {
        return "20.3.0.39302-SNAPSHOT";
    }

    /**
     * Initializes the Mobile Ads SDK and calls onSuccess from the completion callback, whatever
     * per-adapter states initializationStatus holds. Only exceptions thrown synchronously by
     * initialize reach the catch block, where they become AdsdkInitFail with the exception
     * message. The s and map arguments are not read.
     */
    @Override
    public void initSdk(Application application, String s, Map<String, Object> map, final IInitListener initListener) {
        try {
            LogUtil.i(TAG, "进入 admob init method ");
            MobileAds.initialize(application, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    LogUtil.i(TAG, "onInitializationComplete initializationStatus =" + initializationStatus);
                    initListener.onSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            initListener.onError(AdError.AdsdkInitFail.extra(e.getMessage()));
            LogUtil.e(TAG, "init admob exception = " + e.toString());
        }
    }

    /**
     * An ad unit is valid only when the inherited cache has an entry for it and that entry has not
     * expired. An unknown unit returns false before get is reached.
     */
    @Override
    public boolean isValid(String unitID) {
        if (!mCacheMaps.containsKey(unitID)) {
            return false;
        }

        return !mCacheMaps.get(unitID).isExpired();
    }


    /**
     * Records the mute state in the base class and applies it to the whole app through
     * MobileAds.setAppMuted, so it reaches every ad from the SDK.
     */
    @Override
    public void muteAd(boolean b) {
        super.muteAd(b);
        MobileAds.setAppMuted(b);
    }

    /**
     * Clears the cached native holders after the base reset, so the next doShowNativeAd for any
     * container inflates a fresh layout.
     */
    @Override
    public void reset() {
        super.reset();
        nativeHolders.clear();
    }

    /**
     * Hands the same listener to AdmobRevenueTracker, so the revenue reported by every format's
     * paid-event listener goes to the wrapper's listener.
     */
    @Override
    public void setWrapEventListener(IWrapEventListener listener) {
        super.setWrapEventListener(listener);
        AdmobRevenueTracker.getInstance().setListener(listener);
    }
}
