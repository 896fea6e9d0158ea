/*
 * Turns a rightward swipe on the card into a click, but only while coloring mode is on. The card
 * registers itself as its own touch listener. In normal mode, or while mIsAnimationRunning is set,
 * events go to the card's default touch handling. A swipe sets mIsAnimationRunning, which blocks
 * further swipes until setIsAnimationRunning(false) is called.
 */
package com.minovex.learn.to.draw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

public class TouchCardView extends MaterialCardView implements View.OnTouchListener {

    private float mDownX;
    private boolean mIsStartColoring;

    private boolean mIsAnimationRunning;
    public TouchCardView(Context context) {
        super(context);
        initView();
    }

    public TouchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public TouchCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOnTouchListener(this);
    }

    public boolean isStartColoring() {
        return mIsStartColoring;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(mIsAnimationRunning) {
            return super.onTouchEvent(event);
        }
        // In coloring mode the method returns false, so the view's own onTouchEvent still receives
        // each event after this listener.
        if(!mIsStartColoring) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float newX = event.getX();
                // The threshold uses the card's on-screen width. Example: a 300 px card at scaleX
                // 1 needs a drag more than 150 px right of the down point.
                if(newX - mDownX > (this.getWidth() * this.getScaleX())/2.0f) {
                    // Setting the flag before performClick means any further MOVE events in the
                    // same gesture fall back to default handling and cannot click twice.
                    mIsAnimationRunning = true;
                    performClick();
                }


                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return false;
    }

    public void setIsAnimationRunning(boolean value) {
        mIsAnimationRunning = value;
    }

    public void setStartColoring(boolean startColoring) {
        mIsStartColoring = startColoring;
    }
}
