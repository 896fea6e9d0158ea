/*
 * Drives banner loading. loadAd asks AdRepository for ad data for the stored unit id, then picks a
 * render factory by the data's creative type and lets it draw into the root layout. Render
 * callbacks become AdListener events. On success a BannerVisibilityTracker is attached, and its
 * callback sends the impression report and onAdShow. Clicks are reported the same way. The last
 * loaded data supplies getPrice until destroy clears it. The setters only store values, so they
 * must be called before loadAd to take effect.
 */
package com.minovex.learnings.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.minovex.learnings.AdError;
import com.minovex.learnings.AdListener;
import com.minovex.learnings.banner.factories.ImageRenderFactory;
import com.minovex.learnings.core.AdSize;
import com.minovex.learnings.core.TrackerUtils;
import com.minovex.learnings.core.ViewControllerListener;
import com.minovex.learnings.core.data.LearningsData;
import com.minovex.learnings.core.render.BaseRenderFactory;
import com.minovex.learnings.core.render.RenderSpec;
import com.minovex.learnings.internal.AdRepository;
import com.minovex.learnings.measure.BannerVisibilityTracker;

import java.util.HashMap;
import java.util.Map;

public class AdViewController {
    /**
     * Both thresholds are Integer.MIN_VALUE and are passed unchanged to each
     * BannerVisibilityTracker as its minimum visible milliseconds and dips.
     */
    private static final int mImpressionMinVisibleMs = Integer.MIN_VALUE;
    private static final int mImpressionMinVisibleDips = Integer.MIN_VALUE;
    private Context mContext;
    private AdListener mAdListener;
    private FrameLayout mRootView;
    /**
     * Stays the 320x50 BANNER preset unless setAdSize is called.
     */
    private AdSize mAdSize = AdSize.BANNER;
    private String mAdUnitId;
    private final AdRepository mAdRepository = new AdRepository();
    private BannerVisibilityTracker mVisibilityTracker;
    private LearningsData mLearningsData;

    /**
     * Shared by all controllers and filled once by the static initializer. Keys are values of
     * LearningsData.getCtype, and a type with no entry fails the load.
     */
    private static final Map<Integer, BaseRenderFactory> mRenderFactoryMap = new HashMap<>();

    static {
        initFactory();
    }

    private static void initFactory() {
        // creative type 1: image
        mRenderFactoryMap.put(1, new ImageRenderFactory());
    }

    public AdViewController(Context context, FrameLayout rootView) {
        this.mContext = context;
        this.mRootView = rootView;
    }

    /**
     * Destroys any current tracker and nulls the data so getPrice falls back to 0. The listener,
     * unit id and size are kept.
     */
    public void destroy() {
        if (mVisibilityTracker != null) {
            mVisibilityTracker.destroy();
        }
        mLearningsData = null;
    }

    public double getPrice() {
        return mLearningsData != null ? mLearningsData.getBids() : 0;
    }

    public void loadAd() {
        // The unit id is read at call time and may be null if setAdUnitId was never called.
        mAdRepository.requestLearningAd(mAdUnitId, new AdRepository.IAdLoadListener() {
            @Override
            public void onSuccess(final LearningsData data) {
                // A null result is reported with the same code-1 "invalid creative type" error as
                // an unknown type.
                if (data == null) {
                    if (mAdListener != null) {
                        mAdListener.onAdFailedToLoad(new AdError(1, "invalid creative type"));
                    }
                    return;
                }
                // Stored before the factory lookup, so getPrice returns this bid even when the
                // type is unknown and the load is reported as failed.
                mLearningsData = data;
                BaseRenderFactory factory = mRenderFactoryMap.get(data.getCtype());
                if (factory == null) {
                    if (mAdListener != null) {
                        mAdListener.onAdFailedToLoad(new AdError(1, "invalid creative type"));
                    }
                    return;
                }
                // mAdSize is read when the data arrives, not when loadAd was called, so a
                // setAdSize in between still applies.
                factory.renderView(new RenderSpec(mRootView, data, mAdSize), new ViewControllerListener() {
                    @Override
                    public void onAdLoadSuccess(View contentView) {
                        if (mAdListener != null) {
                            // onAdLoaded fires before the tracker exists, so the listener never
                            // sees onAdShow ahead of onAdLoaded.
                            mAdListener.onAdLoaded();
                        }

                        // onShown
                        if (mVisibilityTracker != null) {
                            // A reload replaces the tracker, so the old one is destroyed first and
                            // only one tracker watches this root.
                            mVisibilityTracker.destroy();
                        }
                        mVisibilityTracker = new BannerVisibilityTracker(mContext, mRootView, contentView, mImpressionMinVisibleDips, mImpressionMinVisibleMs);
                        mVisibilityTracker.setBannerVisibilityTrackerListener(new BannerVisibilityTracker.BannerVisibilityTrackerListener() {
                            @Override
                            public void onVisibilityChanged() {
                                // Uses the data captured for this load rather than the field, so a
                                // later load does not change which impression URLs this tracker
                                // reports.
                                TrackerUtils.reportShow(mContext, data);
                                if (mAdListener != null) {
                                    mAdListener.onAdShow();
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdLoadError(AdError error) {
                        if (mAdListener != null) {
                            mAdListener.onAdFailedToLoad(error);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        // Click tracking URLs are sent first, then the listener is told.
                        TrackerUtils.reportClick(mContext, data);
                        if (mAdListener != null) {
                            mAdListener.onAdClick();
                        }
                    }
                });
            }

            @Override
            public void onError(AdError error) {
                // Repository errors are passed to the listener unchanged.
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        this.mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.mAdUnitId = adUnitId;
    }

    public void setIADListener(AdListener adListener) {
        this.mAdListener = adListener;
    }
}
