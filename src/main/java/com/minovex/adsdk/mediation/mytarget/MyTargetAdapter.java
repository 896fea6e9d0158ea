/*
 * Bridges the myTarget SDK into the mediation framework for banner, interstitial and rewarded ads,
 * while native and splash loads fail at once with AdTypeNotSupport. Each supported load parses the
 * ad unit id into an integer slot, creates the matching SDK object, stores it on the RequestAd as
 * the loading ad, attaches a listener and then starts the load. The listener turns SDK callbacks
 * into the inherited notify calls and passes the SDK object itself on success. Show methods take
 * that object back from the ResponseAd and dispatch on its runtime type, and both destroy paths
 * use the same three-way type dispatch. initSdk sets debug mode and initialises MyTargetManager,
 * so it must run before any load.
 */
package com.minovex.adsdk.mediation.mytarget;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;
import com.my.target.common.MyTargetManager;

import java.util.Map;

/**
 * Holds no state of its own; cache validity is read from the inherited mCacheMaps.
 */
public class MyTargetAdapter extends MediationAdapter{


    /**
     * Releases a loaded ad by matching its runtime type against the three SDK classes the load
     * methods create; a null ad, or an object of any other type, is left untouched.
     */
    @Override
    public void destroy(ResponseAd responseAd) {
        Object existAd = responseAd.getAd();
        if(existAd == null) {
            return;
        }
        if(existAd instanceof MyTargetView){
            ((MyTargetView) existAd).destroy();
        } else if (existAd instanceof InterstitialAd) {
            ((InterstitialAd) existAd).destroy();
        } else if (existAd instanceof RewardedAd) {
            ((RewardedAd) existAd).destroy();
        }
    }

    @Override
    public void destroyLoadingAd(RequestAd requestAd) {
        // The superclass cleanup runs first, then whichever SDK object a load method stored with
        // withLoadingAd is destroyed, so a request still in flight can be released before any
        // callback arrives.
        super.destroyLoadingAd(requestAd);
        Object loadingAd = requestAd.getLoadingAd();
        if(loadingAd == null) {
            return;
        }
        if(loadingAd instanceof MyTargetView){
            ((MyTargetView) loadingAd).destroy();
        } else if (loadingAd instanceof InterstitialAd) {
            ((InterstitialAd) loadingAd).destroy();
        } else if (loadingAd instanceof RewardedAd) {
            ((RewardedAd) loadingAd).destroy();
        }
    }


    @Override
    public void doLoadBannerAd(final String adUnitId, RequestAd requestAd, BannerSize bannerSize) {
        int slotId = MyTargetUtil.parseSlotId(adUnitId);
        // A parsed slot of 0 counts as an unusable id: the request fails with AdLoadFail before
        // any SDK object is created, and nothing is stored on requestAd.
        if (slotId == 0) {
            notifyLoadError(adUnitId, AdError.AdLoadFail.extra("adUnitId is not correct int"));
            return;
        }

        MyTargetView adView = new MyTargetView(getApplicationCtx());
        // Stored on the request before load() so destroyLoadingAd can reach the view while the
        // load is still pending.
        requestAd.withLoadingAd(adView);
        adView.setSlotId(slotId);
        // The size is fixed at 320x50; the bannerSize argument is not consulted.
        adView.setAdSize(MyTargetView.AdSize.ADSIZE_320x50);
        adView.setListener(new MyTargetView.MyTargetViewListener() {
            @Override
            public void onLoad(@NonNull MyTargetView myTargetView) {
                LogUtil.i("ADSDK_Adapter.mytarget", "banner onLoad " + adUnitId);
                // The loaded view itself is handed over, which is the object doShowBannerAd and
                // destroy expect to get back from ResponseAd.getAd().
                notifyLoadSuccess(adUnitId, myTargetView);
            }

            @Override
            public void onClick(@NonNull MyTargetView myTargetView) {
                LogUtil.i("ADSDK_Adapter.mytarget", "onClick " + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void onShow(@NonNull MyTargetView myTargetView) {
                LogUtil.i("ADSDK_Adapter.mytarget", "banner onShow " + adUnitId);
                // Banner shows are reported only from this callback; doShowBannerAd attaches the
                // view without notifying.
                notifyAdShow(adUnitId);
            }

            @Override
            public void onNoAd(@NonNull String s, @NonNull MyTargetView myTargetView) {
                LogUtil.i("ADSDK_Adapter.mytarget", "banner onNoAd " + adUnitId);
                // The SDK's reason string s travels as the extra text on NoFill.
                notifyLoadError(adUnitId, AdError.NoFill.extra(s));
            }
        });

        // Called last, after the listener is attached, so the listener is in place before the
        // request starts.
        adView.load();
    }

    @Override
    public void doLoadInterstitialAd(String adUnitId, RequestAd requestAd) {
        int slotId = MyTargetUtil.parseSlotId(adUnitId);
        if (slotId == 0) {
            notifyLoadError(adUnitId, AdError.AdLoadFail.extra("adUnitId is not correct int"));
            return;
        }

        InterstitialAd interstitialAd = new InterstitialAd(slotId, getApplicationCtx());
        requestAd.withLoadingAd(interstitialAd);
        // onLoad and onNoAd give the load result, onDisplay reports the show, onClick the click
        // and onDismiss the close.
        interstitialAd.setListener(new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onLoad(@NonNull InterstitialAd interstitialAd) {
                LogUtil.i("ADSDK_Adapter.mytarget", "InterstitialAd onLoad " + adUnitId);
                notifyLoadSuccess(adUnitId, interstitialAd);
            }

            @Override
            public void onNoAd(@NonNull String s, @NonNull InterstitialAd interstitialAd) {
                LogUtil.i("ADSDK_Adapter.mytarget", "InterstitialAd onNoAd " + adUnitId);
                notifyLoadError(adUnitId, AdError.NoFill.extra(s));
            }

            @Override
            public void onClick(@NonNull InterstitialAd interstitialAd) {
                LogUtil.i("ADSDK_Adapter.mytarget", "InterstitialAd onClick " + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void onDismiss(@NonNull InterstitialAd interstitialAd) {
                LogUtil.i("ADSDK_Adapter.mytarget", "InterstitialAd onDismiss " + adUnitId);
                notifyAdClose(adUnitId);
            }

            @Override
            public void onVideoCompleted(@NonNull InterstitialAd interstitialAd) {
                // Video completion is only logged; interstitials report no reward event.
                LogUtil.i("ADSDK_Adapter.mytarget", "InterstitialAd onVideoCompleted " + adUnitId);
            }

            @Override
            public void onDisplay(@NonNull InterstitialAd interstitialAd) {
                LogUtil.i("ADSDK_Adapter.mytarget", "InterstitialAd onDisplay " + adUnitId);
                notifyAdShow(adUnitId);
            }
        });

        interstitialAd.load();
    }

    @Override
    public void doLoadNativeAd(String adUnitId, RequestAd requestAd) {
        // Native is unsupported; the error is reported synchronously and no SDK object is stored
        // on the request.
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadRewardedVideoAd(String adUnitId, RequestAd requestAd) {
        int slotId = MyTargetUtil.parseSlotId(adUnitId);
        if (slotId == 0) {
            notifyLoadError(adUnitId, AdError.AdLoadFail.extra("adUnitId is not correct int"));
            return;
        }

        RewardedAd rewardedAd = new RewardedAd(slotId, getApplicationCtx());
        // Stored before load() for the same reason as the banner and interstitial, so a pending
        // rewarded load can be destroyed.
        requestAd.withLoadingAd(rewardedAd);
        rewardedAd.setListener(new RewardedAd.RewardedAdListener() {
            @Override
            public void onLoad(@NonNull RewardedAd rewardedAd) {
                LogUtil.i("ADSDK_Adapter.mytarget", "RewardedAd onLoad " + adUnitId);
                notifyLoadSuccess(adUnitId, rewardedAd);
            }

            @Override
            public void onNoAd(@NonNull String s, @NonNull RewardedAd rewardedAd) {
                LogUtil.i("ADSDK_Adapter.mytarget", "RewardedAd onNoAd " + adUnitId);
                notifyLoadError(adUnitId, AdError.NoFill.extra(s));
            }

            @Override
            public void onClick(@NonNull RewardedAd rewardedAd) {
                LogUtil.i("ADSDK_Adapter.mytarget", "RewardedAd onClick " + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void onDismiss(@NonNull RewardedAd rewardedAd) {
                LogUtil.i("ADSDK_Adapter.mytarget", "RewardedAd onDismiss " + adUnitId);
                // The close is reported on its own, independent of onReward, so if onReward never
                // fires the caller sees a close without a completion.
                notifyAdClose(adUnitId);

            }

            @Override
            public void onDisplay(@NonNull RewardedAd rewardedAd) {
                LogUtil.i("ADSDK_Adapter.mytarget", "RewardedAd onDisplay " + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void onReward(@NonNull Reward reward, @NonNull RewardedAd rewardedAd) {
                LogUtil.i("ADSDK_Adapter.mytarget", "RewardedAd onReward " + adUnitId);
                // The only path to notifyRewardedVideoCompleted; the Reward payload is not read.
                notifyRewardedVideoCompleted(adUnitId);
            }
        });

        rewardedAd.load();
    }

    @Override
    public void doLoadSplashAd(String adUnitId, RequestAd requestAd, AdSize adSize) {
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);

    }

    @Override
    protected void doShowBannerAd(final String adUnitId, ResponseAd responseAd, ViewGroup adContainer) {
        Object existAd = responseAd.getAd();
        // A null ad and an ad of the wrong type both end in notifyShowError with AdShowFail; only
        // a MyTargetView is attached.
        if(existAd == null){
            LogUtil.i("ADSDK_Adapter.mytarget", "Banner show fail: responseAd.getAd() is null");
            notifyShowError(adUnitId, AdError.AdShowFail.extra("responseAd.getAd() is null"));
            return;
        }
        if (existAd instanceof MyTargetView) {
            MyTargetView myTargetView = (MyTargetView) existAd;
            // The container is forced visible and emptied so the banner becomes its only child.
            if (adContainer.getVisibility() != View.VISIBLE) {
                adContainer.setVisibility(View.VISIBLE);
            }
            adContainer.removeAllViews();
            // Full width, height wrapped to the banner, centred in the container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);

            // Android's addView throws IllegalStateException for a child that already has a
            // parent, so the view is detached from any previous container first; removeAllViews
            // also clears every other child of that old parent.
            if (myTargetView.getParent() instanceof ViewGroup) {
                ((ViewGroup) myTargetView.getParent()).removeAllViews();
            }
            adContainer.addView(myTargetView, params);
            LogUtil.w("ADSDK_Adapter.mytarget", "showBannerAd " + adUnitId);
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("ad not instanceof MyTargetView"));
        }

    }

    @Override
    protected void doShowInterstitialAd(final String adUnitId, ResponseAd responseAd) {
        Object existAd = responseAd.getAd();
        if(existAd == null){
            LogUtil.i("ADSDK_Adapter.mytarget", "Interstitial show fail: responseAd.getAd() is null");
            notifyShowError(adUnitId, AdError.AdShowFail.extra("responseAd.getAd() is null"));
            return;
        }
        // show() only starts display; the show, click and close events come later from the
        // listener set in doLoadInterstitialAd.
        if (existAd instanceof InterstitialAd) {
            ((InterstitialAd) existAd).show();
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("ad not instanceof InterstitialAd"));
        }

    }

    @Override
    protected void doShowNativeAd(String adUnitId, ResponseAd responseAd, ViewGroup adContainer, int templateId) {
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);

    }

    @Override
    protected void doShowRewardedVideoAd(final String adUnitId, ResponseAd responseAd) {
        Object existAd = responseAd.getAd();
        if(existAd == null){
            LogUtil.i("ADSDK_Adapter.mytarget", "Rewarded show fail: responseAd.getAd() is null");
            notifyShowError(adUnitId, AdError.AdShowFail.extra("responseAd.getAd() is null"));
            return;
        }
        // As with interstitials, the show, close and reward events arrive through the listener set
        // in doLoadRewardedVideoAd.
        if (existAd instanceof RewardedAd) {
            ((RewardedAd) existAd).show();
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("ad not instanceof RewardedAd"));
        }
    }

    @Override
    protected void doShowSplashAd(String adUnitId, ResponseAd responseAd, ViewGroup adContainer) {
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);

    }

    @Override
    public String getPlatform() {
        return Platform.MYTARGET.getName();
    }


    @Override
    public void initSdk(Application application, String appKey, Map<String, Object> adsdkConfig, IInitListener listener) {
        // Debug mode is on whenever BaseMinovexAd.isOnline() returns false.
        MyTargetManager.setDebugMode(!BaseMinovexAd.isOnline());

        MyTargetManager.initSdk(application);
        listener.onSuccess();
    }

    @Override
    public boolean isValid(String adUnitId) {
        // A unit is valid only if mCacheMaps holds an entry for it and that entry's isExpired()
        // returns false.
        if(!mCacheMaps.containsKey(adUnitId)){
            return false;
        }
        return !mCacheMaps.get(adUnitId).isExpired();
    }

    @Override
    public String getPlatformVersion() {
        return "5.12.3.39302-SNAPSHOT";
    }
}
