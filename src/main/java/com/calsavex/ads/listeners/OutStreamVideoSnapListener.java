/*
 * Snaps a scrolling RecyclerView onto one out-stream video ad, once. When the ad item becomes the
 * first visible item and its cover's snap flag is set, onScrolled locks touch scrolling,
 * smooth-scrolls to the item, collapses the cover and starts an 800 ms SnapTimer. That timer later
 * releases the lock, sets snapDone and calls removeAdPositionFromList, which subclasses supply.
 * isTouchInside and getTopOffset are package helpers that the timer uses.
 */
package com.calsavex.ads.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavex.ads.R;
import com.calsavex.ads.containers.OutStreamVideoCoverLayout;

public abstract class OutStreamVideoSnapListener extends RecyclerView.OnScrollListener {

	final int position;
	private CountDownTimer timer;
	/**
	 * snapped is set as soon as a snap starts and snapDone when SnapTimer finishes; either one
	 * blocks another snap.
	 */
	boolean snapDone = false;
	private boolean snapped = false;

	public static final String TAG = "OutStreamListener";

	public OutStreamVideoSnapListener(int position) {
		this.position = position;
	}

	public abstract void removeAdPositionFromList(int position);

	@Override
	public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		ViewGroup group = null;
		try {
			group = (ViewGroup) recyclerView.getLayoutManager().findViewByPosition(position);
		} catch (Exception e) {
			Log.e(TAG, "Failed to get AD view.");
			e.printStackTrace();
		}

		if (group == null) { return; }
		OutStreamVideoCoverLayout coverLayout = group.findViewById(R.id.e);

		if (coverLayout != null && coverLayout.isSnap() && getFirstVisiblePosition(recyclerView) == position && !snapDone && !snapped) {
			final RecyclerView.SimpleOnItemTouchListener touchListener = new RecyclerView.SimpleOnItemTouchListener(){
				@Override
				public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
					// Each touch on the list is taken and answered with a jump back to the ad,
					// which pins the list until SnapTimer removes this listener.
					rv.scrollToPosition(position);
					return true;
				}
			};

			recyclerView.addOnItemTouchListener(touchListener);
			recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);

			// The timer's single 800 ms period matches the total length of the collapse
			// animations.
			timer = new SnapTimer(this, 800, 800, recyclerView, touchListener, coverLayout, group);

			collapse(coverLayout);
			snapped = true;
			timer.start();
		}
	}

	private int getFirstVisiblePosition(@NonNull RecyclerView recyclerView) {
		if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
		} else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
			return ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
		}

		// Any other layout manager reports 0, so in that case only an ad at position 0 can snap.
		return 0;
	}

	/**
	 * Sets collapsed first, so the cover starts intercepting touches. Then, over 800 ms, it runs
	 * the background transition and shrinks the height to 60 percent, e.g. 500 px to 300 px. The
	 * background must be a TransitionDrawable or the cast throws.
	 */
	private void collapse(@NonNull final OutStreamVideoCoverLayout coverLayout) {
			coverLayout.setCollapsed(true);

			TransitionDrawable drawable = (TransitionDrawable) coverLayout.getBackground();
			drawable.startTransition(800);

			ValueAnimator heightAnimation = ValueAnimator.ofInt(coverLayout.getHeight(), (int)(coverLayout.getHeight() * 0.6));
			heightAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
			{
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator)
				{
					ViewGroup.LayoutParams params = coverLayout.getLayoutParams();
					params.height = (int) valueAnimator.getAnimatedValue();
					coverLayout.requestLayout();
				}
			});
			heightAnimation.setDuration( 800 );
			heightAnimation.start();

			// Children 1 and 2 fade out and rise 100 px within 200 ms; children 3 and 4 fade in
			// after a 600 ms delay, so both swaps end at 800 ms. Absent children are skipped.
			fadeOut(coverLayout.getChildAt(1));
			fadeOut(coverLayout.getChildAt(2));

			fadeIn(coverLayout.getChildAt(3));
			fadeIn(coverLayout.getChildAt(4));
	}

	private void fadeOut(View view) {
		if (view == null) { return; }

		view.animate()
				.alpha(0.0f)
				.translationY(-100)
				.setDuration(200)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd( Animator animation ) {
					}
				});
	}

	private void fadeIn(View view) {
		if (view == null) { return; }

		view.animate()
				.alpha(1.0f)
				.setDuration(200)
				.setStartDelay(600)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd( Animator animation ) {
					}
				});
	}

	/**
	 * Setting both pivots to 0 makes the scale grow from the top-left corner.
	 */
	public void scaleView(View v, float startScale, int duration){
		v.setPivotX(0);
		v.setPivotY(0);
		v.animate().scaleX(startScale).scaleY(startScale).setDuration(duration);
	}

	/**
	 * Compares the raw screen coordinates with the view's drawing rect shifted to its on-screen
	 * location; a null view or event counts as outside.
	 */
	final boolean isTouchInside(View view, MotionEvent event) {
		if (view != null && event != null) {
			Rect rect = new Rect();
			int[] loc = new int[2];
			view.getDrawingRect(rect);
			view.getLocationOnScreen(loc);
			rect.offset(loc[0], loc[1]);
			return rect.contains((int) event.getRawX(), (int) event.getRawY());
		}
		return false;
	}

	/**
	 * The status bar height is taken as the top of the visible display frame, and either action
	 * bar adds 0 when absent. Example: 72 + 0 + 168 = 240 px.
	 */
	int getTopOffset(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;

		ActionBar actionBar = activity.getActionBar();
		int actionBarHeight = actionBar != null ? activity.getActionBar().getHeight() : 0;

		int supportActionBarHeight = 0;
		if (activity instanceof AppCompatActivity) {
			AppCompatActivity compatActivity = (AppCompatActivity) activity;
			if (compatActivity.getSupportActionBar() != null) {
				supportActionBarHeight = compatActivity.getSupportActionBar().getHeight();
			}
		}

		return statusBarHeight + actionBarHeight + supportActionBarHeight;
	}
}
