/*
 * Loads one interstitial ad through the repository, keeps its data and a loaded flag, and starts
 * the full-screen activity to show it. A successful loadAd stores the returned data and marks it
 * loaded. show hands the data and a callback bridge to the activity through ObjectStore keys built
 * from the ad unit id, then clears the flag so isValid reports false until the next successful
 * load. Call setAdUnitId before loadAd and show, since the id keys both the request and the
 * hand-off.
 */
package com.minovex.learnings.interstitial;

import android.content.Context;
import android.content.Intent;

import com.minovex.learnings.AdError;
import com.minovex.learnings.AdListener;
import com.minovex.learnings.core.data.LearningsData;
import com.minovex.learnings.core.data.ObjectStore;
import com.minovex.learnings.internal.AdRepository;

public class AdViewController {

    private static final String TAG = "ADSDK_L.Inter.VC";
    private String mAdUnitId;
    private Context mContext;
    private AdRepository mAdRepository = new AdRepository();
    /**
     * Sent with the show intent as the countdown_seconds extra; it stays 5 unless setCountDown
     * changes it.
     */
    private int countDown = DEFAULT_COUNTDOWN_SECONDS;
    public static final int DEFAULT_COUNTDOWN_SECONDS = 5;
    private LearningsData mLearningsData;
    private AdListener mAdListener;

    public AdViewController(Context context) {
        mContext = context;
    }

    /**
     * True only between a successful load and the next show or destroy; an error callback also
     * resets it.
     */
    private boolean mIsLoaded = false;


    /**
     * Drops the stored data and the bridge; after this getPrice returns 0 and isValid returns
     * false.
     */
    public void destroy() {
        mLearningsData = null;
        mIsLoaded = false;
        mAdInterstitialInterface =null;
    }

    /**
     * Bid value of the last loaded data, or 0 when nothing has loaded.
     */
    public double getPrice() {
        if (mLearningsData != null) {
            return mLearningsData.getBids();
        }
        return 0;
    }

    public boolean isValid() {
        return mIsLoaded;
    }

    public void loadAd() {
        // The repository answers through exactly one of these callbacks; a listener that is null
        // at that moment misses the event.
        mAdRepository.requestLearningAd(mAdUnitId, new AdRepository.IAdLoadListener() {
            @Override
            public void onError(AdError adError) {
                mIsLoaded = false;
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(adError);
                }
            }

            @Override
            public void onSuccess(LearningsData data) {
                mLearningsData = data;
                mIsLoaded = true;
                if (mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setIADListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * The activity holds this bridge rather than the listener itself, so each event goes to
     * whatever listener is set when it fires.
     */
    private AdInterstitialInterface mAdInterstitialInterface = new AdInterstitialInterface() {
        @Override
        public void onAdInterstitialClicked() {
            if (mAdListener != null) {
                mAdListener.onAdClick();
            }
        }

        @Override
        public void onAdInterstitialDismiss() {
            if (mAdListener != null) {
                mAdListener.onAdClosed();
            }
        }

        @Override
        public void onAdInterstitialShow() {
            if (mAdListener != null) {
                mAdListener.onAdShow();
            }
        }
    };
    public void show() {
        Intent intent = new Intent();
        intent.setClass(mContext, InterstitialActivity.class);
        intent.putExtra("countdown_seconds", countDown);
        // The keys must match the ones the activity removes using the adunit_id extra; for ad unit
        // "abc" they are "abc_inter_data" and "abc_inter_interface".
        ObjectStore.add(mAdUnitId + "_inter_data", mLearningsData);
        ObjectStore.add(mAdUnitId + "_inter_interface", mAdInterstitialInterface);
        intent.putExtra("adunit_id", mAdUnitId);
        // Needed because the context may not be an Activity, and Android rejects starting an
        // activity from such a context without a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        mIsLoaded = false;
    }
}
