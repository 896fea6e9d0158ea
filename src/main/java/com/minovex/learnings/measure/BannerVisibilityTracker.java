/*
 * check runs on the main thread, from the root's pre-draw pass and from handler posts, and
 * measures the content view's visible rectangle. mVisibleSince marks when the current visible run
 * began and is cleared whenever the content drops out of view, so the minimum time must pass
 * unbroken. After a report or destroy, check returns at once.
 */
package com.minovex.learnings.measure;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a banner's content view and tells its listener once, when the content has been on
 * screen with at least minVisibleDips of its area for at least minVisibleMs.
 */
public class BannerVisibilityTracker {

    public interface BannerVisibilityTrackerListener {
        void onVisibilityChanged();
    }

    private final View mRootView;
    private final View mContentView;
    private final float mMinVisiblePx;
    private final int mMinVisibleMs;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ViewTreeObserver.OnPreDrawListener mPreDrawListener;
    private BannerVisibilityTrackerListener mListener;
    private long mVisibleSince = -1;
    private boolean mReported;
    private boolean mDestroyed;

    public BannerVisibilityTracker(Context context, View rootView, View contentView, int minVisibleDips, int minVisibleMs) {
        mRootView = rootView;
        mContentView = contentView;
        mMinVisiblePx = minVisibleDips * context.getResources().getDisplayMetrics().density;
        mMinVisibleMs = minVisibleMs;
        mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                check();
                return true;
            }
        };
        mRootView.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
        mHandler.post(this::check);
    }

    public void setBannerVisibilityTrackerListener(BannerVisibilityTrackerListener listener) {
        mListener = listener;
    }

    private void check() {
        if (mDestroyed || mReported) {
            return;
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen; the clipped
        // area in square pixels is compared with mMinVisiblePx.
        boolean visible = mContentView.isShown() && mContentView.getGlobalVisibleRect(rect)
                && (float) rect.width() * rect.height() >= mMinVisiblePx;
        if (!visible) {
            mVisibleSince = -1;
            return;
        }
        long now = System.currentTimeMillis();
        if (mVisibleSince < 0) {
            mVisibleSince = now;
        }
        // With minVisibleMs 1000 and visibility first seen at 0 ms, a check at 400 ms posts
        // another for 600 ms later, which then finds nothing left and reports.
        long left = mMinVisibleMs - (now - mVisibleSince);
        if (left > 0) {
            mHandler.postDelayed(this::check, left);
            return;
        }
        // Set before the listener runs and even when no listener is set, so the report happens at
        // most once.
        mReported = true;
        if (mListener != null) {
            mListener.onVisibilityChanged();
        }
    }

    public void destroy() {
        mDestroyed = true;
        // Pending delayed checks would otherwise still run, though mDestroyed also stops them.
        mHandler.removeCallbacksAndMessages(null);
        mRootView.getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
    }
}
