/*
 * Runs the second drawing screen with the same launch arguments, presenter callbacks and
 * single-runnable hint scheduling as DrawingScreenFragment, on top of BaseDrawingFragmentV2. A
 * config response lacking coloring data shows a toast and finishes the activity. Otherwise the
 * drawing is built from the animation JSON, the first color image and the PNG. Only a banner ad is
 * shown, with no timed native refresh. Lifting a finger never reschedules a hint here, and zoom
 * idle reschedules one only in coloring mode.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.bean.ApiImageData;
import com.minovex.learn.to.draw.dialog.GuideDialog;
import com.minovex.learn.to.draw.home.MainActivity;
import com.minovex.learn.to.draw.login.User;

import app.theme.DisplayFlags;
import app.util.MiscUtils;
import app.util2.JsonUtils;
import app.util2.StringUtils;
import app.util2.ToastUtils;
import contract.DrawingView2;
import logging.Logger2;
import presenter.DrawingPresenter;

public class DrawingScreenFragmentV2 extends BaseDrawingFragmentV2 implements DrawingView2 {

	private DrawingPresenter mPresenter;
	public String mImageId;
	/**
	 * Created on the constructing thread's looper; every schedule and cancel goes through this
	 * handler and the single runnable below, so removeCallbacks drops any pending hint.
	 */
	private Handler mNextHintHandler = new Handler();
	private NextHintRunnable mNextHintRunnable = new NextHintRunnable();
	private GuideAnimatorListener mGuideAnimatorListener = new GuideAnimatorListener();
	private ObjectAnimator mShakeAnimator;
	/**
	 * Set false by stopColoringHint and back to true when the hint runnable fires in coloring
	 * mode.
	 */
	private boolean mIsLoopPlayShakeAnimator = true;

	private void initView() {
		mDone.setVisibility(View.GONE);
		mGuideLottieAnimView.addAnimatorListener(mGuideAnimatorListener);
	}

	/**
	 * Argument keys here must match those onCreate reads; imageId travels under
	 * "detail_drawing_url".
	 */
	public static DrawingScreenFragmentV2 newInstance(String imageId, String mHistoryBitmapPath, String mHistoryColorPath,
	                                                  int mInitStep, boolean isNewDraw, String from, String dashImage) {
		Bundle args = new Bundle();
		args.putString("detail_drawing_url", imageId);
		args.putString("dash_image", dashImage);
		args.putString("bitmap_path", mHistoryBitmapPath);
		args.putInt("step", mInitStep);
		args.putBoolean("is_new_draw", isNewDraw);
		args.putString("color_path", mHistoryColorPath);
		args.putString("from", from);

		DrawingScreenFragmentV2 fragment = new DrawingScreenFragmentV2();
		fragment.setArguments(args);
		return fragment;
	}


	private class GuideAnimatorListener extends AnimatorListenerAdapter {

		@Override
		public void onAnimationStart(Animator animation) {
			super.onAnimationStart(animation);
			// Skips positioning when the fragment is inactive or next is missing.
			if (!MiscUtils.isFragmentActive(DrawingScreenFragmentV2.this) || mNext == null) {
				return;
			}
			showGuideLottieView();

			// anchor：next btn.
			int[] location = new int[2];
			// The guide is centred on next horizontally, (nextWidth - guideWidth) / 2, and raised
			// so its bottom edge meets next's vertical middle: next at y=500, 60 tall, with a
			// 200-tall guide gives end_y = 330.
			mNext.getLocationOnScreen(location);
			int nextViewWidth = mNext.getMeasuredWidth();
			int nextViewHeight = mNext.getMeasuredHeight();
			int lottieViewWidth = mGuideLottieAnimView.getMeasuredWidth();
			int lottieViewHeight = mGuideLottieAnimView.getMeasuredHeight();
			// 动画View的显示位置。
			float end_x = location[0] + (nextViewWidth - lottieViewWidth) / 2.0f;
			float end_y = location[1] - lottieViewHeight + (nextViewHeight / 2.0f);
			mGuideLottieAnimView.setX(end_x);
			mGuideLottieAnimView.setY(end_y);

			// Looped at -45 degrees until cancelLottieAnimation ends it and onAnimationEnd hides
			// it.
			mGuideLottieAnimView.setRotation(-45);
			mGuideLottieAnimView.loop(true);
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			if (!MiscUtils.isFragmentActive(DrawingScreenFragmentV2.this) || mNext == null) {
				return;
			}
			hideGuideLottieView();
		}

	}

	private class NextHintRunnable implements Runnable {

		@Override
		public void run() {
			// Fires either the tap hint over next or, in coloring mode, resets the shake start
			// delay and looping before the coloring hint.
			if (!isInColoring()) {
				startNextHint();
			} else {
				if (mShakeAnimator != null) {
					mShakeAnimator.setStartDelay(0);
				}
				mIsLoopPlayShakeAnimator = true;
				startColoringHint();
			}
		}

	}

	private void startColoringHint() {

	}


	private void startNextHint() {
		// Progress goes back to 0 before the file loads so playback restarts; play begins 300 ms
		// later.
		mGuideLottieAnimView.setProgress(0);
		mGuideLottieAnimView.setAnimation("json/lottie_guide_single_click.json");
		delay(() -> mGuideLottieAnimView.playAnimation(), 300);

	}

	private void stopColoringHint() {
		mIsLoopPlayShakeAnimator = false;
		mNextHintHandler.removeCallbacks(mNextHintRunnable);

		if (mShakeAnimator != null) {
			mShakeAnimator.cancel();
		}
	}

	private void stopNextHint() {
		mNextHintHandler.removeCallbacks(mNextHintRunnable);

		cancelLottieAnimation(mGuideLottieAnimView);
		hideGuideLottieView();
	}

	private void postDelayedHintMessage(long delay) {
		// Cancel-then-post keeps at most one hint pending, timed from the latest call.
		mNextHintHandler.removeCallbacks(mNextHintRunnable);
		mNextHintHandler.postDelayed(mNextHintRunnable, delay);
	}


	/**
	 * Needs the frame view; "guide_cat" loads the bundled animation and DrawingGuideFragment.STEPS
	 * locally, and every other id is fetched.
	 */
	private void requestData() {
		if (mFrameView == null) {
			return;
		}
		mPresenter = new DrawingPresenter(this);
		mFrameView.setRetryClickListener(v -> {
			mFrameView.setFrame(1);
			mPresenter.loadDrawingConfig(mImageId);
		});
		if (!StringUtils.isEmpty(mImageId) && mImageId.equals("guide_cat")) {
			setData("guide_cat", "cat", DrawingGuideFragment.STEPS,
					"", "");
			showDrawingViewForName("json/lottie_guide_cat.json", 2131231447);
			mBottomToolbar.post(this::showBottomToolbar);
		} else {
			mPresenter.loadDrawingConfig(mImageId);
		}

	}


	@Override
	public void drawingConfigSuccess(ApiImageData b) {
		// A response without coloring data ends the screen after a toast, before any event or view
		// setup.
		if (!b.isHasColoringData()) {
			ToastUtils.showToast(2131887073);
			this.finishActivity();
			return;
		}
		sendEvent("scr_drawing_show_lottie_succeed", true);
		String[] colorImageList = b.colorImageList;
		String colorImage = null;
		// Takes the first color image, or null when the list is null or empty.
		if (colorImageList != null && colorImageList.length > 0) {
			colorImage = colorImageList[0];
		}
		// If the bottom toolbar is gone, the data is not applied.
		if (mBottomToolbar != null) {
			mBottomToolbar.post(this::showBottomToolbar);
			if (!TextUtils.isEmpty(b.pen)) {
				setPen(b.pen);
			}
			setData(mImageId, b.name, b.steps, b.figure, b.dashImg);
			String finalColorImage = colorImage;
			if (DisplayFlags.instance.isGuideShown()) {
				showDrawingView(JsonUtils.toJson(b.animation), finalColorImage, b.getPng());
			} else {
				// Marked shown before the dialog so it is offered once; the drawing is built after
				// it closes, and only while the fragment is active.
				DisplayFlags.instance.setGuideShown(true);
				GuideDialog.create(getContext(), 10)
						.show(dialog -> {
							if (MiscUtils.isFragmentActive(this)) {
								showDrawingView(JsonUtils.toJson(b.animation), finalColorImage, b.getPng());
							}
						});
			}
		}
	}

	@Override
	public void loadConfigFailed() {
		Logger2.log(TAG, "request failed.");
		sendEvent("scr_drawing_show_lottie_failed", true);
		if (mFrameView != null) {
			// Frame 3 stays until retry resets frame 1 and reloads.
			mFrameView.setFrame(3);
		}
	}

	@Override
	public void onDestroy() {
		// Pending hints are cleared before the base teardown runs, and the request is cancelled so
		// its callbacks stop.
		stopColoringHint();
		super.onDestroy();
		if (null != mPresenter) {
			mPresenter.cancelRequest();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the inherited defaults remain.
		if (getArguments() != null) {
			mImageId = getArguments().getString("detail_drawing_url");
			mHistoryBitmapPath = getArguments().getString("bitmap_path");
			mInitStep = getArguments().getInt("step");
			mHistoryColorPath = getArguments().getString("color_path");
			mIsNewDraw = getArguments().getBoolean("is_new_draw");
			mFrom = getArguments().getString("from");
			mDashImageUrl = getArguments().getString("dash_image");
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		sendEvent("scr_drawing_show_start", true);
		mFrameView.setFrame(1);
		initView();
		if (!User.getInstance().isNoAds()) {
			showBannerAd();
		}
		requestData();
		MainActivity.mShouldShowInterAd = true;
	}

	@Override
	public void onBackPressed() {
		// Asks before leaving only if the drawing view has content.
		if (mDrawingView != null && mDrawingView.hasDrawing()) {
			showExitDialog();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onFingerDown() {
		super.onFingerDown();
		// Touch cancels the tap hint, or the coloring hint in coloring mode.
		if (!isInColoring()) {
			stopNextHint();
		} else {
			stopColoringHint();
		}
	}

	@Override
	public void onFingerUp() {
		super.onFingerUp();
	}

	@Override
	public void onNextStep() {
		super.onNextStep();
		stopNextHint();
	}

	@Override
	public void onAutoZoomEnd() {
		super.onAutoZoomEnd();
		setEnable(true);
	}

	@Override
	public void onCollapseColoringCard() {
		super.onCollapseColoringCard();
		// Collapsing the coloring card queues a hint in 1.5 s; expanding it cancels.
		postDelayedHintMessage(1500);
	}

	@Override
	public void onExpandColoringCard() {
		super.onExpandColoringCard();
		stopColoringHint();
	}

	@Override
	public void onStartColoring() {
		super.onStartColoring();
		// Starting coloring removes the tap hint and queues the coloring hint.
		stopNextHint();
		postDelayedHintMessage(1500);
	}

	@Override
	public void onZoomIdle() {
		super.onZoomIdle();
		// Zoom idle schedules a hint only in coloring mode with next present.
		if (MiscUtils.isFragmentActive(this) && mNext != null && isInColoring()) {
			postDelayedHintMessage(1500);
		}
	}
}
