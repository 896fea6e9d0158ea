/*
 * Runs a scripted cat-drawing tutorial on top of BaseDrawingFragment by reacting to base hooks
 * (auto-zoom start and end, finger up, next step, start coloring) according to the current mStep.
 * Steps 1, 2, 5 and 7 each get a hint: a tap hint over the next button, a path zoom with a drag
 * sample, a toolbar tap hint that opens a line-size popup, and a zoom sample. One-shot flags keep
 * the step 1, step 2 and size hints from repeating. Input is disabled while zooms and hints run,
 * and each path re-enables it through a delay, a popup dismiss or an animation end. Coloring swaps
 * the main Lottie listeners and plays a fixed frame range.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.popup.line.GuidePopupWindow;
import com.minovex.learn.to.draw.popup.line.LineSizes;
import com.minovex.learn.to.draw.widget.brush_drawing_view.DrawingView;

import app.theme.DisplayFlags;
import app.theme.ThemeColors;
import app.util.LottieShapeUtils;

public class DrawingGuideFragment extends BaseDrawingFragment {

    public static final String LOTTIE_FILE_NAME = "json/lottie_guide_cat.json";

    /**
     * Ten ascending values passed to setData; the step checks below compare mStep with 1, 2, 5 and
     * 7, not with these values.
     */
    public static final int[] STEPS = new int[]{0, 25, 75, 100, 128, 178, 228, 278, 316, 353};

    public static final int COLOR_IMAGE_ID = 2131231447;

    public static final String GUIDE_CLICK_FILE_NAME = "json/lottie_guide_single_click.json";

    public static final String GUIDE_SAMPLE_DRAG = "json/lottie_guide_sample_drag.json";

    public static final String GUIDE_SAMPLE_ZOOM = "json/lottie_guide_sample_zoom.json";


    public static final String ID = "guide_cat";

    public static final String FIGURE = "";


    public static final String NAME = "cat";

    private GuideAnimatorListener mGuideAnimatorListener = new GuideAnimatorListener();

    private GuideAnimatorUpdateListener mGuideAnimatorUpdateListener = new GuideAnimatorUpdateListener();

    private GuideColorAnimatorListener mGuideColorAnimatorListener = new GuideColorAnimatorListener();

    /**
     * Built by startDragGuide from the current step's path and reused by startColoringGuide for
     * its zoom; stays null until startDragGuide finds a path.
     */
    private Path mLeftEarPath;

    /**
     * These three flags are set once and never cleared, so each hint appears at most once per
     * fragment instance.
     */
    private boolean mIsShownSizeGuide = false;

    private boolean mIsShownNextGuide = false;

    private boolean mIsShownDragGuide = false;

    private MaterialCardView mGuideSampleCardView;

    private LottieAnimationView mGuideSampleLottieView;

    public DrawingGuideFragment() {
    }

    /**
     * Fed by the guide update listener during the size step; the first value at or above 0.5 sets
     * the flag, cancels the tap hint and opens the line popup. For values 0.1, 0.3 and 0.52 the
     * popup opens on 0.52, and a later 0.8 is ignored.
     */
    private void handlerSizeValue(float value) {
        if (!mIsShownSizeGuide) {
            if (value >= 0.5f) {
                mIsShownSizeGuide = true;
                stopGuideLottieAnim();
                View viewById = getView().findViewById(com.ironsource.sdk.mediation.R.id.line);
                showGuideUpdateLinePopup(viewById);
            }
        }
    }

    /**
     * Fades the card over 300 ms by alpha only, so it stays in the layout; the sample is cancelled
     * only if it is still playing.
     */
    private void hideSampleAnimLayout() {
        if (mGuideSampleCardView != null) {
            mGuideSampleCardView.animate().alpha(0f).setDuration(300).start();
        }
        if (isGuideSampleAnimating()) {
            mGuideSampleLottieView.cancelAnimation();
        }
    }

    /**
     * A ViewStub can be inflated only once, so this must run once per created view.
     */
    private void initView() {
        mDebug.setVisibility(View.GONE);
        mAdContainer.setVisibility(View.GONE);
        mGuideSampleCardView = (MaterialCardView) ((ViewStub) getView().findViewById(R.id.guide_sample_view_stub)).inflate();
        mGuideSampleLottieView = mGuideSampleCardView.findViewById(R.id.guide_sample_lottie_view);
        // Posted so the toolbar has been measured. A negative bottom margin of its height plus a
        // dimension pushes it below the screen; for example, a height of 120 and a dimension of 16
        // give -136. The null check covers the view being torn down before the runnable runs.
        mBottomToolbar.post(() -> {
            if (mBottomToolbar == null) {
                return;
            }
            int measuredHeight = mBottomToolbar.getMeasuredHeight();
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mBottomToolbar.getLayoutParams();
            layoutParams.bottomMargin = -(measuredHeight + mContext.getResources().getDimensionPixelSize(2131166867));
            mBottomToolbar.setLayoutParams(layoutParams);
        });
    }

    private boolean isDragGuide(int step) {
        return step == 2;
    }

    private boolean isGuideSampleAnimating() {
        return mGuideSampleLottieView != null && mGuideSampleLottieView.isAnimating();
    }

    private boolean isNextGuide(int step) {
        return step == 1;
    }

    private boolean isSizeGuide(int step) {
        return step == 5;
    }

    private boolean isZoomGuide(int step) {
        return step == 7;
    }

    public static DrawingGuideFragment newInstance() {
        return new DrawingGuideFragment();
    }

    private void playDragSampleAnim() {
        showSampleAnimLayout();
        playSampleAnim(GUIDE_SAMPLE_DRAG);
    }

    /**
     * Progress is reset before the clip is swapped so the new sample starts at its first frame.
     */
    private void playSampleAnim(String anim) {
        if (mGuideSampleLottieView == null) {
            return;
        }
        mGuideSampleLottieView.setProgress(0);
        mGuideSampleLottieView.setAnimation(anim);
        mGuideSampleLottieView.playAnimation();
    }

    /**
     * Stops the path indicator so it does not run under the sample.
     */
    private void playZoomSampleAnim() {
        stopDrawIndicateAnimator();

        showSampleAnimLayout();
        playSampleAnim(GUIDE_SAMPLE_ZOOM);
    }

    private void showSampleAnimLayout() {
        if (mGuideSampleCardView != null) {
            mGuideSampleCardView.animate().alpha(1f).setDuration(300).start();
        }
    }

    /**
     * Input stays off while the view zooms to the saved path over 300 ms. After the same 300 ms,
     * the pen becomes the accent color at size 12. The base listeners are swapped for
     * GuideColorAnimatorListener, so the clip's end re-enables input, and frames 355 to 449 play.
     */
    private void startColoringGuide() {
        setEnable(false);
        autoZoom(mLeftEarPath, 300L, false, 10);
        delay(() -> {
            setPenColor(ThemeColors.ACCENT_COLOR);
            setPenSize(12);
            mLottieAnimView.removeAnimatorListener(mLottieAnimatorListenerAdapter);
            mLottieAnimView.addAnimatorListener(mGuideColorAnimatorListener);
            mLottieAnimView.removeUpdateListener(mLottieAnimatorUpdateListener);
            mLottieAnimView.setMinAndMaxFrame(355, 449);
            mLottieAnimView.playAnimation();
        }, 300L);
    }

    private void startDragGuide() {
        setEnable(false);
        stopDrawIndicateAnimator();

        // With no path for this step, input is restored and the guide is skipped.
        Path path = LottieShapeUtils.getPathAt(mContents, mStep);
        if (path == null) {
            setEnable(true);
            return;
        }

        PathMeasure pathMeasure = new PathMeasure(path, false);
        mLeftEarPath = new Path();
        // Copies the whole contour into mLeftEarPath, starting with a moveTo.
        pathMeasure.getSegment(0, pathMeasure.getLength(), mLeftEarPath, true);
        autoZoom(mLeftEarPath, 300, false, 10);
        // 600 ms covers the 300 ms zoom plus a pause before input returns and the indicator traces
        // the path for 2000 ms.
        delay(() -> {
            setEnable(true);
            startDrawIndicateAnimator(mLeftEarPath, 2000, true);
        }, 600);
    }

    private void startNextGuide() {
        mGuideLottieAnimView.setProgress(0);
        mGuideLottieAnimView.setAnimation(GUIDE_CLICK_FILE_NAME);
        // GuideAnimatorListener.onAnimationStart positions the view when playback begins.
        delay(() -> mGuideLottieAnimView.playAnimation(), 300);
    }

    private void startSizeGuide() {
        stopDrawIndicateAnimator();
        mGuideLottieAnimView.setProgress(0);
        mGuideLottieAnimView.setAnimation(GUIDE_CLICK_FILE_NAME);
        // Posted so the toolbar shows after pending layout, and the tap hint starts 500 ms later.
        // Input stays disabled until the line popup is dismissed.
        mBottomToolbar.post(() -> {
            showBottomToolbar();
            delay(() -> mGuideLottieAnimView.playAnimation(), 500);
        });
    }

    private void stopGuideLottieAnim() {
        if (mGuideLottieAnimView != null) {
            if (mGuideLottieAnimView.isAnimating()) {
                mGuideLottieAnimView.cancelAnimation();
            }
        }
    }

    /**
     * 缩放动画结束
     */
    @Override
    public void onAutoZoomEnd() {
        // Only the first size-step zoom starts the size hint, and that branch leaves input
        // disabled. The drag branch manages input itself, and every other case re-enables it here.
        super.onAutoZoomEnd();
        if (isDragGuide(mStep)) {
            startDragGuide();
        } else if (isZoomGuide(mStep)) {
            setEnable(true);
            playZoomSampleAnim();
        } else if (isSizeGuide(mStep) && !mIsShownSizeGuide) {
            startSizeGuide();
        } else {
            setEnable(true);
        }
    }

    @Override
    public boolean onAutoZoomStart(RectF rect, long duration, boolean hasDelay, float margin) {
        // On the zoom step the caller's margin is replaced by 40, and returning true skips the
        // base handling.
        if (isZoomGuide(mStep)) {
            autoZoomNow(rect, duration, hasDelay, 40);
            return true;
        }

        return super.onAutoZoomStart(rect, duration, hasDelay, margin);
    }

    @Override
    public void onBackPressed() {
        // With strokes on the canvas, exit needs confirmation.
        if (mDrawView != null && mDrawView.hasDrawing()) {
            showExitDialog(
                    getString(2131887102),
                    getString(2131887101));
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onViewCreated so the base setup sees a new tutorial drawing.
        mFrom = "tutorial";
        mIsNewDraw = true;
    }

    @Override
    public void onFingerUp() {
        super.onFingerUp();
        // Only the first finger-up on step 1 shows the next-button hint, and only the first on
        // step 2 shows the drag sample.
        if (!mIsShownNextGuide && isNextGuide(mStep)) {
            mIsShownNextGuide = true;
            startNextGuide();
        } else if (!mIsShownDragGuide && isDragGuide(mStep)) {
            mIsShownDragGuide = true;
            playDragSampleAnim();
        }
    }

    @Override
    public void onNextStep() {
        super.onNextStep();
        // mStep is read after the base step handling. Step 1 stops the tap hint, and steps 2 and 7
        // fade the sample only while it is still playing.
        if (isNextGuide(mStep)) {
            stopGuideLottieAnim();
        } else if (isGuideSampleAnimating()) {
            if (isDragGuide(mStep) || isZoomGuide(mStep)) {
                hideSampleAnimLayout();
            }
        }
    }

    @Override
    public void onStartColoring() {
        super.onStartColoring();
        startColoringGuide();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs getView, so it must follow super.onViewCreated. Listeners are attached
        // before setData and showDrawingViewForName so the first guide animation is observed.
        initView();
        DisplayFlags flags = DisplayFlags.instance;
        flags.setFlagOne(true);
        flags.setFlagTwo(true);
        mFrameView.setFrame(1);
        mGuideLottieAnimView.addAnimatorListener(mGuideAnimatorListener);
        mGuideLottieAnimView.addAnimatorUpdateListener(mGuideAnimatorUpdateListener);
        setData(ID, NAME, STEPS, FIGURE, "");

        showDrawingViewForName(LOTTIE_FILE_NAME, COLOR_IMAGE_ID);
    }

    public void showGuideUpdateLinePopup(View anchor) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        anchor.setSelected(true);
        // The popup's initial selection is the current brush size.
        int initSelectedLine = mDrawView.getBrushSettings().getSize();
        GuidePopupWindow popupWindow = new GuidePopupWindow(activity, initSelectedLine);
        popupWindow.setLines(LineSizes.INSTANCE.getLines());
        // Choosing a line marks the size as user-chosen, sets the pen size to 9 and closes the
        // popup.
        popupWindow.setLineSelectListener(line -> {
            mUserSelectedSize = true;
            setPenSize(9);
            popupWindow.dismiss();
        });
        // Dismissal, by choice or otherwise, clears the anchor highlight and gives input back
        // after the size hint.
        popupWindow.setOnDismissListener(() -> {
            anchor.setSelected(false);
            setEnable(true);
        });
        popupWindow.showOnAnchor(anchor, 1, 0, 0, -20);
    }

    /**
     * Handles start and end events for the shared guide Lottie view across the next, size and zoom
     * hints.
     */
    private class GuideAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // On the zoom step, the hint's end also restores input.
            hideGuideLottieView();
            if (isZoomGuide(mStep)) {
                setEnable(true);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            showGuideLottieView();

            if (isNextGuide(mStep)) {
                int[] location = new int[2];
                mNext.getLocationOnScreen(location);
                int width = mNext.getMeasuredWidth();
                int height = mNext.getMeasuredHeight();
                int animWidth = mGuideLottieAnimView.getMeasuredWidth();
                int animHeight = mGuideLottieAnimView.getMeasuredHeight();

                // Centers the hint over the next button with its bottom edge at the button's
                // middle. For a 100x100 button at (500, 1800) and a 200x200 hint, x = 500 + (100 -
                // 200) / 2 = 450 and y = 1800 - 200 + 50 = 1650. The hint is tilted -45 degrees
                // and looped.
                float x = location[0] + (width - animWidth) / 2f;
                float animViewY = location[1];
                float y1 = (float) animHeight;
                float y2 = animViewY - y1;
                float y3 = y2 + (float) height / 2;
                mGuideLottieAnimView.setX(x);
                mGuideLottieAnimView.setY(y3);
                mGuideLottieAnimView.setRotation(-45);
                mGuideLottieAnimView.loop(true);
            } else {
                // Other steps reset the tilt and loop so the settings from step 1 do not carry
                // over.
                mGuideLottieAnimView.setRotation(0);
                mGuideLottieAnimView.loop(false);
            }

            if (isSizeGuide(mStep)) {
                View lineSection = getView().findViewById(com.ironsource.sdk.mediation.R.id.line);
                if (lineSection == null) {
                    return;
                }
                int[] location = new int[2];
                lineSection.getLocationOnScreen(location);
                // x is the line view's horizontal center in its parent. The y value puts the
                // hint's bottom at that view's vertical middle, using its on-screen top.
                int x = lineSection.getRight() - lineSection.getMeasuredWidth() / 2;
                int y = location[1] - mGuideLottieAnimView.getMeasuredHeight() + lineSection.getMeasuredHeight() / 2;
                mGuideLottieAnimView.setX(x);
                mGuideLottieAnimView.setY(y);
            }
        }
    }

    private class GuideAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The value is cast to float and, on the size step, compared with 0.5 in
            // handlerSizeValue.
            float value = (float) animation.getAnimatedValue();
            if (isSizeGuide(mStep)) {
                handlerSizeValue(value);
            }
        }
    }

    private class GuideColorAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Hides the main Lottie view and restores input disabled in startColoringGuide.
            mLottieAnimView.setVisibility(View.GONE);
            setEnable(true);
        }
    }
}
