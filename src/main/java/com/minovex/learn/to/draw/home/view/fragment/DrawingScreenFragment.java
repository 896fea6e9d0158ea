/*
 * Runs the drawing screen: onCreate reads the launch arguments, and onViewCreated shows frame 1,
 * starts ads and asks DrawingPresenter for the drawing config, which answers through
 * drawingConfigSuccess or loadConfigFailed. Hints share one Handler and one NextHintRunnable.
 * Touch, zoom and coloring-card callbacks either cancel the runnable or reschedule it 1.5 s ahead.
 * When it fires outside coloring mode it plays a looping tap animation anchored over the next
 * button. A self-reposting runnable refreshes the native ad every 25 s, and onDestroy removes it,
 * stops hints and cancels the request.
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

import analytics.AnalyticsTracker;
import app.theme.DisplayFlags;
import app.util.MiscUtils;
import app.util2.JsonUtils;
import app.util2.StringUtils;
import contract.DrawingView2;
import logging.Logger2;
import presenter.DrawingPresenter;
import promotion.MainHandler;

public class DrawingScreenFragment extends BaseDrawingFragment implements DrawingView2 {

	private DrawingPresenter mPresenter;
	public String mImageId;
	/**
	 * No-argument Handler binds to the looper of the thread building the fragment; because the
	 * runnable below is a single instance, removeCallbacks on it clears any pending hint.
	 */
	private Handler mNextHintHandler = new Handler();
	private NextHintRunnable mNextHintRunnable = new NextHintRunnable();
	private GuideAnimatorListener mGuideAnimatorListener = new GuideAnimatorListener();
	private ObjectAnimator mShakeAnimator;
	/**
	 * Cleared by stopColoringHint and set back to true each time the hint runnable fires in
	 * coloring mode.
	 */
	private boolean mIsLoopPlayShakeAnimator = true;
	/**
	 * 25 * 1000 = 25000 ms between native ad refreshes.
	 */
	private static final int REFRESH_NATIVE_INTERVAL = 25 * 1000;

	private void initView() {
		mDone.setVisibility(View.GONE);
		mGuideLottieAnimView.addAnimatorListener(mGuideAnimatorListener);
	}

	/**
	 * Packs the launch values under the same keys onCreate reads back, so a key renamed here must
	 * be renamed there too; note imageId is stored under "detail_drawing_url".
	 */
	public static DrawingScreenFragment newInstance(String imageId, String mHistoryBitmapPath, String mHistoryColorPath,
	                                                int mInitStep, boolean isNewDraw, String from, String dashImage) {
		Bundle args = new Bundle();
		args.putString("detail_drawing_url", imageId);
		args.putString("dash_image", dashImage);
		args.putString("bitmap_path", mHistoryBitmapPath);
		args.putInt("step", mInitStep);
		args.putBoolean("is_new_draw", isNewDraw);
		args.putString("color_path", mHistoryColorPath);
		args.putString("from", from);

		DrawingScreenFragment fragment = new DrawingScreenFragment();
		fragment.setArguments(args);
		return fragment;
	}


	private class GuideAnimatorListener extends AnimatorListenerAdapter {

		@Override
		public void onAnimationStart(Animator animation) {
			super.onAnimationStart(animation);
			// The animation can start after the fragment is gone or before the next button exists,
			// so positioning is skipped then.
			if (!MiscUtils.isFragmentActive(DrawingScreenFragment.this) || mNext == null) {
				return;
			}
			showGuideLottieView();

			// anchor：next btn.
			int[] location = new int[2];
			// Uses screen coordinates: with next at x=100, width 80 and the guide view 120 wide,
			// end_x = 100 + (80 - 120) / 2 = 80, centring it; with next at y=500, height 60 and
			// the guide 200 tall, end_y = 500 - 200 + 30 = 330, so the guide's bottom edge sits at
			// the button's middle.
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

			// Tilted and looped so it keeps playing until stopNextHint cancels it, after which
			// onAnimationEnd hides it.
			mGuideLottieAnimView.setRotation(-45);
			mGuideLottieAnimView.loop(true);
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			if (!MiscUtils.isFragmentActive(DrawingScreenFragment.this) || mNext == null) {
				return;
			}
			hideGuideLottieView();
		}

	}

	private class NextHintRunnable implements Runnable {

		@Override
		public void run() {
			// Mode decides the hint: the tap hint over next, or, in coloring mode, resetting the
			// shake delay to 0 and re-enabling looping before the coloring hint.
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
		// Rewinding progress before loading the file makes each replay start from the first frame;
		// play waits 300 ms through the base class delay.
		mGuideLottieAnimView.setProgress(0);
		mGuideLottieAnimView.setAnimation("json/lottie_guide_single_click.json");
		delay(() -> mGuideLottieAnimView.playAnimation(), 300);

	}

	private void stopColoringHint() {
		mIsLoopPlayShakeAnimator = false;
		// Removing the pending runnable keeps a queued hint from firing after a stop.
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
		// Removing first turns repeated calls into a reschedule rather than stacked runs: a call
		// at t=0 and another at t=1000 give one run at t=2500.
		mNextHintHandler.removeCallbacks(mNextHintRunnable);
		mNextHintHandler.postDelayed(mNextHintRunnable, delay);
	}


	/**
	 * Without the frame view nothing loads. The id "guide_cat" skips the presenter and uses the
	 * bundled animation with DrawingGuideFragment.STEPS; any other id, null included, goes to
	 * loadDrawingConfig.
	 */
	private void requestData() {
		if (mFrameView == null) {
			return;
		}
		mPresenter = new DrawingPresenter(this);
		// Retry puts the screen back in frame 1 and reloads the same id.
		mFrameView.setRetryClickListener(v -> {
			mFrameView.setFrame(1);
			mPresenter.loadDrawingConfig(mImageId);
		});
		if(!StringUtils.isEmpty(mImageId) && mImageId.equals("guide_cat")){
			setData("guide_cat", "cat", DrawingGuideFragment.STEPS,
					"", "");
			showDrawingViewForName("json/lottie_guide_cat.json", 2131231447);
			mBottomToolbar.post(this::showBottomToolbar);
		}else{
			mPresenter.loadDrawingConfig(mImageId);
		}

	}


	@Override
	public void drawingConfigSuccess(ApiImageData b) {
		sendEvent("scr_drawing_show_lottie_succeed", true);
		String[] colorImageList = b.colorImageList;
		// Only the first color image is used; a null or empty list leaves it null.
		String colorImage = null;
		if (colorImageList != null && colorImageList.length > 0) {
			colorImage = colorImageList[0];
		}
		// With no bottom toolbar the response is dropped and no drawing is shown.
		if (mBottomToolbar != null) {
			mBottomToolbar.post(this::showBottomToolbar);
			if (!TextUtils.isEmpty(b.pen)) {
				setPen(b.pen);
			}
			setData(mImageId, b.name, b.steps, b.figure, b.dashImg);
			String finalColorImage = colorImage;
			if (DisplayFlags.instance.isGuideShown()) {
				showDrawingView(JsonUtils.toJson(b.animation), finalColorImage);
			} else {
				// The flag is set before the dialog appears, so the guide shows once even if this
				// screen closes early; the drawing is built only after the dialog finishes and
				// only if the fragment is still active.
				DisplayFlags.instance.setGuideShown(true);
				GuideDialog.create(getContext(), 10)
						.show(dialog -> {
							if (MiscUtils.isFragmentActive(this)) {
								showDrawingView(JsonUtils.toJson(b.animation), finalColorImage);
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
			// Switches to frame 3; the retry listener from requestData returns to frame 1 and
			// reloads.
			mFrameView.setFrame(3);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hints stop, the request is cancelled so no callback reaches a destroyed view, and the
		// refresh runnable is removed, since otherwise it keeps reposting itself.
		stopColoringHint();
		if (null != mPresenter) {
			mPresenter.cancelRequest();
		}
		MainHandler.removeCallbacks(refreshNativeRunnable);
		clearNativeAd();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsTracker.logEvent("drawing_screen_show");
		// Without arguments the fields keep their inherited defaults.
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
		// Users without ads get neither the banner nor the native refresh loop.
		if (!User.getInstance().isNoAds()) {
			showBannerAd();
			MainHandler.postDelayed(refreshNativeRunnable, REFRESH_NATIVE_INTERVAL);
		}
		requestData();
		MainActivity.mShouldShowInterAd = true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// The exit dialog appears only when something has been drawn; otherwise back goes straight
		// to the base handling.
		if (mDrawView != null && mDrawView.hasDrawing()) {
			showExitDialog();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onFingerDown() {
		super.onFingerDown();
		// A touch cancels whichever hint belongs to the current mode.
		if (!isInColoring()) {
			stopNextHint();
		} else {
			stopColoringHint();
		}
	}

	@Override
	public void onFingerUp() {
		super.onFingerUp();
		// Only coloring mode reschedules on lift; outside it, onZoomIdle reschedules instead.
		if (MiscUtils.isFragmentActive(this)) {
			if (isInColoring()) {
				postDelayedHintMessage(1500);
			}
		}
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
		// Collapsing the card brings the hint back 1.5 s later; expanding it stops the hint.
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
		// Entering coloring swaps hints: the tap hint is removed and the coloring hint is queued
		// for 1.5 s.
		stopNextHint();
		postDelayedHintMessage(1500);
	}

	@Override
	public void onZoomIdle() {
		super.onZoomIdle();
		if (MiscUtils.isFragmentActive(this) && mNext != null) {
			if (!isInColoring()) {
				// Outside coloring the tap hint is queued only when the next button is fully
				// opaque (alpha 1.0).
				if (mNext.getAlpha() == 1.0f) {
					postDelayedHintMessage(1500);
				}
			} else {
				postDelayedHintMessage(1500);
			}
		}
	}

	/**
	 * Reposts itself after each run, so it repeats every 25 s until onDestroy removes it.
	 */
	private Runnable refreshNativeRunnable = new Runnable() {
		@Override
		public void run() {
			showNativeAd();
			MainHandler.postDelayed(refreshNativeRunnable, REFRESH_NATIVE_INTERVAL);
		}
	};
}
