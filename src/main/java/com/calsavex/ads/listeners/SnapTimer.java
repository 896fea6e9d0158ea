/*
 * Finishes the snap that OutStreamVideoSnapListener starts. Ticks do nothing. onFinish releases
 * the list's touch lock and moves the ad view from the RecyclerView into the activity's content
 * frame at the list's screen position. It then installs a touch handler that grows the video to
 * screen height when the collapsed cover is tapped. snapDone is set at the end whether or not the
 * view moved.
 */
package com.calsavex.ads.listeners;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavex.ads.R;
import com.calsavex.ads.containers.OutStreamVideoCoverLayout;

class SnapTimer extends CountDownTimer {

	final OutStreamVideoSnapListener listener;
	final RecyclerView recyclerView;
	final RecyclerView.SimpleOnItemTouchListener touchListener;
	final OutStreamVideoCoverLayout coverLayout;
	final ViewGroup group;

	SnapTimer( OutStreamVideoSnapListener listener, long millisInFuture, long countDownInterval, RecyclerView recyclerView, RecyclerView.SimpleOnItemTouchListener touchListener, OutStreamVideoCoverLayout coverLayout, ViewGroup group) {
		super(millisInFuture, countDownInterval);
		this.listener = listener;
		this.recyclerView = recyclerView;
		this.touchListener = touchListener;
		this.coverLayout = coverLayout;
		this.group = group;
	}

	@Override
	public void onTick( long millisUntilFinished ) {}

	@Override
	public void onFinish() {
		recyclerView.removeOnItemTouchListener( touchListener );
		// Assumes the RecyclerView's context is an Activity; otherwise the cast throws.
		Activity activity = (Activity) recyclerView.getContext();
		ViewGroup decorView = activity.findViewById( android.R.id.content );

		if (decorView != null && coverLayout != null && coverLayout.getChildCount() != 0) {
			// Removing the view from the list first leaves it with no parent, which addView
			// requires.
			recyclerView.removeView( group );
			decorView.addView(group);

			ProgressBar loader = group.findViewById( R.string.b );
			if (loader != null) {
				loader.setVisibility( View.VISIBLE );
			}
			View playIcon = group.findViewById( R.id.b );
			if (playIcon != null) {
				playIcon.setVisibility( View.VISIBLE );
			}
			RelativeLayout topBar = group.findViewById( R.string.c );
			if (topBar != null) {
				topBar.setVisibility( View.GONE );
			}

			Rect scrollBounds = new Rect();
			recyclerView.getGlobalVisibleRect( scrollBounds );

			float topOffset = scrollBounds.top;
			// A list at the window top (0) gets the bar offset added; otherwise the offset is
			// subtracted. Example: a list top of 300 and an offset of 240 put the group at Y 60.
			topOffset = topOffset == 0 ? topOffset + listener.getTopOffset( activity ) : topOffset - listener.getTopOffset( activity );
			group.setY( topOffset );

			// init stores this topOffset in the runnable, and run reads group.getY() 10 ms later.
			// With both at 60, the video layout's Y becomes -60 - 60 = -120.
			group.postDelayed( new Runnable() {
				float topOffset;

				Runnable init( float topOffset ) {
					this.topOffset = topOffset;
					return this;
				}

				@Override
				public void run() {
					ViewGroup webVideoLayout = group.findViewById( R.id.f );
					if (webVideoLayout != null && !Float.isNaN( topOffset )) {
						webVideoLayout.setY( (-topOffset - group.getY()) );
					}
				}
			}.init( topOffset ), 10);

			// The position is dropped through the subclass once the view has left the list.
			listener.removeAdPositionFromList( listener.position );
			group.setOnTouchListener( new View.OnTouchListener() {
				@Override
				public boolean onTouch( View view, MotionEvent motionEvent ) {
					// Only an ACTION_UP inside a collapsed cover acts, yet every event is
					// consumed, so touches never pass through the group.
					if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
						if (listener.isTouchInside( coverLayout, motionEvent )) {
							Activity activity = (Activity) view.getContext();
							ViewGroup webVideoViewContainer = group.findViewById( R.id.f );
							if (webVideoViewContainer != null) {
								View webVideo = webVideoViewContainer.getChildAt(0);

								if (coverLayout.isCollapsed()) {
									collapseToScreenSize(webVideoViewContainer, webVideo, listener.getTopOffset( activity ), coverLayout);
								}
								return true;
							}
						}
					}

					return true;
				}

				// Over 800 ms the container and video grow from their height to the screen height,
				// e.g. 300 to 2000 px, while the video's top margin goes to 0. The video then
				// moves up by the bar offset, and the container animates to unit scale, no X shift
				// and a Y of minus that offset. Without a video child, the cover's height is the
				// start value and only the container changes.
				void collapseToScreenSize(final ViewGroup webVideoViewContainer, final View webVideo, int topOffset, OutStreamVideoCoverLayout coverLayout) {
					int leftOffset = 0;

					int height = webVideo != null ? webVideo.getHeight() : coverLayout.getHeight();
					int marginTop = webVideo != null ? ((ViewGroup.MarginLayoutParams)webVideo.getLayoutParams()).topMargin : 0;

					ValueAnimator heightAnimation = ValueAnimator.ofInt( height, Resources.getSystem().getDisplayMetrics().heightPixels );
					heightAnimation.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate( ValueAnimator valueAnimator ) {
							int animatedValue = (int) valueAnimator.getAnimatedValue();
							webVideoViewContainer.getLayoutParams().height = animatedValue;
							if (webVideo != null) {
								webVideo.getLayoutParams().height = animatedValue;
							}

							webVideoViewContainer.requestLayout();
						}
					} );
					heightAnimation.setDuration( 800 );
					heightAnimation.start();

					ValueAnimator topMarginAnimation = ValueAnimator.ofInt( marginTop, 0 );
					topMarginAnimation.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate( ValueAnimator valueAnimator ) {
							int animatedValue = (int) valueAnimator.getAnimatedValue();
							if (webVideo != null) {
								((ViewGroup.MarginLayoutParams) webVideo.getLayoutParams()).topMargin = animatedValue;
							}

							webVideoViewContainer.requestLayout();
						}
					} );
					topMarginAnimation.setDuration( 800 );
					topMarginAnimation.start();

					if (webVideo != null) {
						webVideo.setX( (float) (webVideo.getX() + leftOffset) );
						webVideo.setY( (float) (webVideo.getY() - topOffset) );
					}
					webVideoViewContainer.animate().scaleX( 1.0F ).scaleY( 1.0F ).translationX( 0.0F ).translationY( (float) (-topOffset) ).setDuration( 800L );
				}
			} );
		}

		cancel();

		// This is set last, even when the view stayed in the list, so the listener never snaps
		// again.
		listener.snapDone = true;
	}
}
