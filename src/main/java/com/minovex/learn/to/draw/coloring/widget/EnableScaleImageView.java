package com.minovex.learn.to.draw.coloring.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.minovex.color.fill.view.gestures.GestureImageView;

/**
 * Gesture image view whose touch handling can be switched on or off at any time.
 */
public class EnableScaleImageView extends GestureImageView {
    public EnableScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This starts false, so the view ignores touch until setEnableTouch(true) is called.
     * ColorSelectionView starts with touch enabled.
     */
    private boolean touchEnabled;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setEnableTouch(boolean enable) {
        this.touchEnabled = enable;
    }
}
