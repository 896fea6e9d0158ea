/*
 * ViewPager's two touch entry points are wrapped so that an IllegalArgumentException thrown inside
 * either one is caught and the event is reported as unhandled. The constructors only pass through
 * to ViewPager.
 */
package com.minovex.learn.to.draw.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that drops the IllegalArgumentException ViewPager can throw on multi-touch
 * ("pointerIndex out of range") instead of crashing.
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false tells the parent the event was not consumed, so the failing event is
        // dropped instead of propagating up the dispatch chain.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false on failure means the pager does not take over the gesture, so its
        // children keep receiving the events.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
