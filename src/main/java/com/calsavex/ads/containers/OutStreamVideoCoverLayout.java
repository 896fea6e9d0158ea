/*
 * A ConstraintLayout cover for an out-stream video ad that carries two flags.
 * OutStreamVideoSnapListener reads snap to decide whether the cover may be snapped. Once collapsed
 * is true, the layout intercepts every touch before its children see it.
 */
package com.calsavex.ads.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsavex.ads.R;

public class OutStreamVideoCoverLayout extends ConstraintLayout {

	public TextView learnMore;

	public TextView learnMoreCollapsed;

	private boolean snap;

	private boolean collapsed;

	public OutStreamVideoCoverLayout( Context context ) {
		super( context );
	}

	public OutStreamVideoCoverLayout( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}

	public OutStreamVideoCoverLayout( Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
	}

	/**
	 * Call this after the layout is inflated; until then both TextView fields stay null.
	 */
	public void initChildren() {
		learnMore = findViewById( R.id.c );
		learnMoreCollapsed = findViewById( R.id.d );
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public boolean isSnap() {
		return snap;
	}

	@Override
	public boolean onInterceptTouchEvent( MotionEvent ev ) {
		return collapsed;
	}

	public void setCollapsed( boolean collapsed ) {
		this.collapsed = collapsed;
	}

	public void setSnap( boolean snap ) {
		this.snap = snap;
	}
}
