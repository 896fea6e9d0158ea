/*
 * Runs the drawing-lesson screen on top of BaseDrawingFragment2. onCreate reads the arguments that
 * newInstance packed, and onViewCreated adjusts the card layout. It then either plays the bundled
 * cat guide or asks DrawingPresenter for the lesson data, which arrives in onImageDataLoaded on
 * success and setupIconClick on failure. Drawing callbacks then schedule one delayed hint through
 * a shared Handler and GuideRunnable, and pulse the colour card in colour mode until drawing or
 * opening the card stops it. onDestroy cancels the pending hint and the pulse and detaches the
 * presenter.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;

import com.minovex.learn.to.draw.Prefs;
import com.minovex.learn.to.draw.bean.ApiImageData;
import com.minovex.learn.to.draw.dialog.TipDialog;
import com.minovex.learn.to.draw.home.MainActivity;
import com.minovex.learn.to.draw.home.callback.DrawingDataCallbacks;
import com.minovex.learn.to.draw.home.presenter.DrawingPresenter;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.utils.ActivityUtils;
import com.minovex.learn.to.draw.utils.anim.PulseAnimatorFactory;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.StringUtils;
import com.util.log.Logger;

import drawing.lessons.sketch.how.to.draw.portrait.R;

/**
 * Drawing screen.
 * Use the {@link DrawingScreenFragment2#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DrawingScreenFragment2 extends BaseDrawingFragment2 implements
    DrawingDataCallbacks.ImageDataListener {

  /**
   * Created in a field initializer, so it posts to the looper of the thread that builds the
   * fragment. It never holds more than one pending guideRunnable, since each scheduling call
   * removes the previous one first.
   */
  private Handler handler = new Handler();

  private GuideRunnable guideRunnable = new GuideRunnable();

  private GuideAnimatorListener guideAnimListener = new GuideAnimatorListener();

  private class GuideAnimatorListener extends AnimatorListenerAdapter {

    @Override
    public void onAnimationStart(Animator animation) {
      super.onAnimationStart(animation);
      // These guards cover callbacks that arrive after the fragment is gone or its views were
      // unbound, when mNext has been set to null.
      if (!ActivityUtils.isFragmentAlive(DrawingScreenFragment2.this)) {
        return;
      }
      if (mNext == null) {
        return;
      }
      hideGuideLottie();
      // place the guide animation above the centre of the "next" button
      int[] nextLoc = new int[2];
      mNext.getLocationOnScreen(nextLoc);
      int nextWidth = mNext.getMeasuredWidth();
      int nextHeight = mNext.getMeasuredHeight();
      int w = mGuideLottieAnimView.getMeasuredWidth();
      int h = mGuideLottieAnimView.getMeasuredHeight();
      // Example: next at screen x 100 and 80 wide with a 40-wide guide gives x = (80 - 40) / 2 +
      // 100 = 120, centred. y puts the guide's bottom edge at the button's vertical midpoint.
      float x = (nextWidth - w) / 2.f + nextLoc[0];
      float y = nextLoc[1] - h + nextHeight / 2.f;
      mGuideLottieAnimView.setX(x);
      mGuideLottieAnimView.setY(y);
      mGuideLottieAnimView.setRotation(-45);
      mGuideLottieAnimView.b(true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      if (!ActivityUtils.isFragmentAlive(DrawingScreenFragment2.this)) {
        return;
      }
      if(mNext == null){
        return;
      }
      fadeOutGuide();
    }
  }

  /**
   * Runs 1500 ms after the latest scheduleHint call; colour mode is checked when it runs, not when
   * it was scheduled.
   */
  private class GuideRunnable implements Runnable {

    @Override
    public void run() {
      if (!isColorMode()) {
        setupZoom();
      } else {
        if (null != pulseAnimator) {
          // Drops the 5000 ms delay left by an earlier repeat so the first pulse of a new hint
          // starts at once.
          pulseAnimator.setStartDelay(0);
        }
        // Re-arms repetition in case setupDrawView switched it off.
        animRepeatEnabled = true;
        setupLottie();
      }
    }
  }

  public String detailDrawingUrl;

  private DrawingPresenter presenter;

  /**
   * Packs the values under the keys onCreate reads back, with guideUrl stored as dash_image and
   * colorPath as color_path, so both methods must keep their keys in step.
   */
  public static DrawingScreenFragment2 newInstance(String detailDrawingUrl, String bitmapPath,
      String colorPath, int savedStep, boolean isNewDraw, String entrySource, String guideUrl) {
    Bundle args = new Bundle();
    args.putString("detail_drawing_url", detailDrawingUrl);
    args.putString("dash_image", guideUrl);
    args.putString("bitmap_path", bitmapPath);
    args.putInt("step", savedStep);
    args.putBoolean("is_new_draw", isNewDraw);
    args.putString("color_path", colorPath);
    args.putString("from", entrySource);
    DrawingScreenFragment2 fragment = new DrawingScreenFragment2();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      detailDrawingUrl = getArguments().getString("detail_drawing_url");
      savedImagePath = getArguments().getString("bitmap_path");
      savedStep = getArguments().getInt("step");
      savedLinePath = getArguments().getString("color_path");
      isNewDrawing = getArguments().getBoolean("is_new_draw");
      entrySource = getArguments().getString("from");
      guideImageUrl = getArguments().getString("dash_image");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    logEventWithFlag("scr_drawing_show_start", true);

    mFrameView.setFrame(1);
    // hideDash registers the guide listener before showDash can start any request or animation.
    hideDash();
    if (!User.getInstance().isNoAds()) {
      loadBannerAd();
    }
    showDash();
    // The screen-open flag is set only on Lollipop and later; older devices leave it unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      MainActivity.sDrawingScreenOpened = true;
    }
  }

  private void hideDash() {
    mGuideLottieAnimView.a(guideAnimListener);
    // Posting defers the margin change until after the card has been attached, and loadVistaImage
    // re-checks mCardView because unbind may have run in between.
    mCardView.post(
        () -> loadVistaImage());
  }

  private void loadVistaImage() {
    if (mCardView == null) {
      return;
    }
    // The cast assumes the card's direct parent is a CoordinatorLayout; any other parent throws
    // ClassCastException.
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mCardView.getLayoutParams();
    params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.px90);
    mCardView.setLayoutParams(params);
  }

  private void showDash() {
    if (mFrameView == null) {
      return;
    }
    presenter = new DrawingPresenter(this);
    // A retry resets the frame to the value onViewCreated set and repeats the same request for
    // detailDrawingUrl.
    mFrameView.setRetryClickListener((view) -> showPenPopup(view));
    // Only the literal guide_cat skips the request and plays the bundled cat guide; any other url
    // goes to the presenter.
    if (!StringUtils.isEmpty(detailDrawingUrl) && detailDrawingUrl.equals("guide_cat")) {
      logEventWithDetails("guide_cat", "cat", DrawingGuideFragment.sGuideSource, "", "");
      loadColorGuideImage("json/lottie_guide_cat.json", R.drawable.ic_guide_cat_color);
      mBottomToolbar.post(this::expandBottomToolbar);
    } else {
      presenter.requestImageData(detailDrawingUrl);
    }
  }

  private void showPenPopup(View view) {
    mFrameView.setFrame(1);
    presenter.requestImageData(detailDrawingUrl);
  }

  @Override
  public void onImageDataLoaded(ApiImageData data) {
    logEventWithFlag("scr_drawing_show_lottie_succeed", true);
    String colorImgUrl = null;
    // Only the first colour image is used; a missing or empty list leaves colorImgUrl null.
    if (data.colorImageList != null && data.colorImageList.length > 0) {
      colorImgUrl = data.colorImageList[0];
    }
    // A null toolbar means the views were unbound before the response came, so all view work is
    // skipped.
    if (null == mBottomToolbar) {
      return;
    }

    mBottomToolbar.post(this::expandBottomToolbar);
    if (!TextUtils.isEmpty(data.pen)) {
      setPenById(data.pen);
    }
    setDrawingData(detailDrawingUrl, data.name, data.steps, data.figure, data.dashImg);
    // The tip is shown once: the flag is saved before the dialog opens, and the animation loads
    // only after dismissal and only if the fragment is still alive.
    if (Prefs.PrefsStore.isTipShown()) {
      loadComposition(GsonUtil.toJson(data.animation), colorImgUrl);
    } else {
      Prefs.PrefsStore.setTipShown(true);
      // The final copy exists because colorImgUrl is reassigned and so cannot be captured by the
      // lambda.
      final String colorUrl = colorImgUrl;
      TipDialog.show(getContext(), 10).setDismissListener(dialog -> {
        if (ActivityUtils.isFragmentAlive(this)) {
          loadComposition(GsonUtil.toJson(data.animation), colorUrl);
        }
      });
    }

  }

  /**
   * Handles a failed request by logging it and setting the frame view to 3; mFrameView is
   * null-checked because the failure may come after unbind.
   */
  @Override
  public void setupIconClick() {
    Logger.log(TAG, "request failed.");
    logEventWithFlag("scr_drawing_show_lottie_failed", true);
    if (null != mFrameView) {
      mFrameView.setFrame(3);
    }

  }

  @Override
  public void onStepAdvanced() {
    super.onStepAdvanced();
    setCanvasInteractive(true);
  }

  @Override
  public void resetDrawTool() {
    super.resetDrawTool();
    reportZoomGesture();
  }

  @Override
  public void onZoomUpdated() {
    super.onZoomUpdated();
    if (!ActivityUtils.isFragmentAlive(this) || null == mNext) {
      return;
    }
    // Outside colour mode a hint is scheduled only while mNext is fully opaque, with alpha exactly
    // 1; in colour mode it is always scheduled.
    if (!isColorMode()) {
      if (1.f == mNext.getAlpha()) {
        scheduleHint(1500L);
      } else {
        return;
      }
    } else {
      scheduleHint(1500L);
    }
  }

  @Override
  public void onDrawStart() {
    super.onDrawStart();
    // Starting to draw clears the tap guide outside colour mode and stops the card pulse inside
    // it.
    if (!isColorMode()) {
      reportZoomGesture();
    } else {
      setupDrawView();
    }
  }

  @Override
  public void onDrawEnd() {
    super.onDrawEnd();
    if (!ActivityUtils.isFragmentAlive(this)) {
      return;
    } else {
      scheduleHint(1500L);
    }
  }

  @Override
  public void onColorModeEntered() {
    super.onColorModeEntered();
    reportZoomGesture();
    scheduleHint(1500L);
  }

  @Override
  public void onCardClosed() {
    super.onCardClosed();
    scheduleHint(1500L);
  }

  @Override
  public void onCardOpened() {
    super.onCardOpened();
    setupDrawView();
  }

  /**
   * Removing before posting keeps one pending run, so events 1000 ms apart keep pushing the hint
   * back and it fires 1500 ms after the last one.
   */
  private void scheduleHint(long delay) {
    handler.removeCallbacks(guideRunnable);
    handler.postDelayed(guideRunnable, delay);
  }

  private void setupZoom() {
    mGuideLottieAnimView.setProgress(0);
    mGuideLottieAnimView.setAnimation("json/lottie_guide_single_click.json");
    // The guide view's c() call waits 300 ms after the new animation file is set.
    postDelayedRunnable(
        () -> hideDebugViews(), 300);
  }

  private void hideDebugViews() {
    mGuideLottieAnimView.c();
  }

  /**
   * Cancels the pending hint and stops and fades out the guide animation.
   */
  private void reportZoomGesture() {
    handler.removeCallbacks(guideRunnable);
    stopLottieAnim(mGuideLottieAnimView);
    fadeOutGuide();
  }

  private ObjectAnimator pulseAnimator;

  private boolean animRepeatEnabled = true;

  /**
   * Builds a 1000 ms pulse once. Its end listener restarts it after a 5000 ms start delay while
   * animRepeatEnabled holds, giving about one pulse every six seconds.
   */
  private void setupLottie() {
    if (pulseAnimator == null) {
      pulseAnimator = PulseAnimatorFactory
          .create(mColorCardView, 2f);
      pulseAnimator.setDuration(1000);
      pulseAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          if (animRepeatEnabled && null != pulseAnimator) {
            pulseAnimator.setStartDelay(5000);
            setupLottie();
          }

          // Resetting after each end means setupDrawView suppresses only the one restart its own
          // cancel triggers.
          animRepeatEnabled = true;
        }
      });
    }
    pulseAnimator.start();
  }

  /**
   * The flag is cleared before cancel because ObjectAnimator.cancel also delivers onAnimationEnd,
   * which would otherwise schedule the next pulse.
   */
  private void setupDrawView() {
    animRepeatEnabled = false;
    handler.removeCallbacks(guideRunnable);
    if (null != pulseAnimator) {
      pulseAnimator.cancel();
    }
  }

  @Override
  public void exitFragment() {
    // Asks for confirmation only when the canvas holds a drawing; otherwise it exits straight
    // away.
    if (mDrawView != null && mDrawView.hasDrawing()) {
      showExitDialog();
    } else {
      super.exitFragment();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    hideBannerAd();
    // setupDrawView removes the pending guideRunnable and stops the pulse so neither runs against
    // a destroyed fragment.
    setupDrawView();
    if (presenter != null) {
      presenter.detach();
    }
  }
}
