/*
 * Shows a looping tutorial animation loaded from an asset and sends the user either into the
 * drawing guide or out of the tutorial. onViewCreated binds views and listeners in initView before
 * initData starts the asset load, so the animation view already exists when the load callback sets
 * its composition. Tapping the start button or the animation opens the guide and finishes the
 * activity, while skip marks the guide and tutorial as done and finishes. The first animation
 * repeat sends a timing event once, guarded by a field.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;

import app.util.FontCache;

import app.theme.DisplayFlags;

import analytics.EventTracker;

import app.util2.ViewUtils;

public class DrawOnScreenGuiderFragment extends BaseFragment implements View.OnClickListener {

    private TextView mSkipView;
    private TextView mStartBtn;
    private LottieAnimationView mGuiderAnimation;

    /**
     * Set on the first animation repeat so the timing event is tracked at most once per fragment
     * instance; nothing resets it.
     */
    private boolean mIsReportTimeAnalyze;

    private void initData() {
        // getContext returns null once the fragment is detached, so loading is skipped in that
        // state.
        if (getActivity() == null || !isAdded()) return;
        // The load is asynchronous; if it yields a null composition the animation view simply
        // stays empty.
        LottieComposition.Factory.fromAssetFileName(getContext(), "json/guide_new.json", (composition) -> {
            if (composition != null) {
                mGuiderAnimation.setComposition(composition);
                mGuiderAnimation.loop(true);
                mGuiderAnimation.playAnimation();
            }
        });
    }

    private void initView(View view) {
        mSkipView = ViewUtils.findView(view, R.id.skip);
        mStartBtn = ViewUtils.findView(view, R.id.start_btn);
        mGuiderAnimation = ViewUtils.findView(view, R.id.guider_animation);

        mStartBtn.setTypeface(FontCache.getPassionOneTypeface());
        // ORs the underline bit into the existing paint flags so the other flags are kept.
        mSkipView.getPaint().setFlags(mSkipView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
        mSkipView.setOnClickListener(this);
        mStartBtn.setOnClickListener(this);
        mGuiderAnimation.setOnClickListener(this);

        mGuiderAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // Because initData turns looping on, this callback runs on every loop, and the
                // flag limits the report to the first one.
                if (!mIsReportTimeAnalyze) {
                    mIsReportTimeAnalyze = true;
                    EventTracker.track("scr_tutorial_startPoint_time");
                }
            }
        });

        // Make the animation view square once its width is measured
        mGuiderAnimation.post(() -> {
            // Posting defers this until after layout, when the measured width is known; the cast
            // requires the view's parent to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGuiderAnimation.getLayoutParams();
            layoutParams.height = mGuiderAnimation.getMeasuredWidth();
            mGuiderAnimation.setLayoutParams(layoutParams);
        });
    }

    public static DrawOnScreenGuiderFragment newInstance() {
        return new DrawOnScreenGuiderFragment();
    }

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        if (activity == null) return;
        switch (v.getId()) {
            case R.id.start_btn:
                EventTracker.track("scr_tutorial_startPoint_clk_start");
                FullScreenActivity.openDrawingGuideFragment(activity);
                finishActivity();
                break;
            case R.id.skip:
                // Only the skip path sets these flags; the start and animation paths leave them
                // unchanged.
                DisplayFlags.instance.setGuideShown(true);
                DisplayFlags.instance.setTutorialDone(true);
                EventTracker.track("scr_tutorial_startPoint_clk_skip");
                activity.finish();
                break;
            case R.id.guider_animation:
                EventTracker.track("scr_tutorial_startPoint_clk_other");
                FullScreenActivity.openDrawingGuideFragment(activity);
                finishActivity();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_draw_on_screen_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        EventTracker.track("scr_tutorial_startPoint_show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation loops indefinitely, so it is cancelled here; the null check covers
        // destruction before initView ran.
        if (mGuiderAnimation != null && mGuiderAnimation.isAnimating()) {
            mGuiderAnimation.cancelAnimation();
        }
    }
}
