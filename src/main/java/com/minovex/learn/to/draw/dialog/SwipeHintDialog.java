/*
 * Shows a full-screen hint dialog in which a bar slides through a square frame in a loop while an
 * animated pointer GIF plays. Sizes come from the screen width in the constructor and positions
 * are computed in onCreate(). animateSlide() restarts itself from each animation's end until
 * dismiss() sets dismissed and cancels the running animator.
 */
package com.minovex.learn.to.draw.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovex.learn.to.draw.R;

import android.animation.AnimatorListenerAdapter;

import app.util2.ScreenUtils;
import app.util2.ViewUtils;

import app.image.CacheUtil;

public class SwipeHintDialog extends AlertDialog {

    private TextView messageView;
    private ImageView iconView;
    private View frameView, slideView;
    private int frameSize, frameGap;
    private int upperPosition, lowerPosition, restPosition, endPosition;
    private ObjectAnimator slideAnimator;
    private boolean dismissed;



    public SwipeHintDialog(Context context) {
        super(context, R.style.CenterDialog);
        frameSize = ScreenUtils.getScreenWidth(context) / 2;
        // Integer math: on a 1080 px wide screen, frameSize is 540 and frameGap is 540*19/50 =
        // 205.
        frameGap = frameSize * 19 / 50;
    }

    private void applyFullScreen() {
        if (getWindow() == null) return;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;


        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    /**
     * Each pass ends by turning the bar 180 degrees and starting the opposite pass. After reaching
     * lowerPosition the bar jumps to restPosition and moves to upperPosition; otherwise it jumps
     * to endPosition and moves back to lowerPosition.
     */
    private void animateSlide(float to) {
        slideAnimator = ObjectAnimator.ofFloat(slideView, View.TRANSLATION_Y,
                slideView.getTranslationY(), to);
        slideAnimator.setDuration(800);
        slideAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The finished animator is dropped so that dismiss() only sees the one currently
                // running.
                if (slideAnimator != null) {
                    slideAnimator.removeAllListeners();
                    slideAnimator.cancel();
                    slideAnimator = null;
                }

                if (dismissed || slideView == null) return;

                slideView.setRotation(slideView.getRotation() - 180);
                if (to == lowerPosition) {
                    slideView.setTranslationY(restPosition);
                    animateSlide(upperPosition);
                } else {
                    slideView.setTranslationY(endPosition);
                    animateSlide(lowerPosition);
                }

            }
        });
        slideAnimator.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissed = true;
        // Listeners are removed before cancel(), which would otherwise fire onAnimationEnd. The
        // dismissed flag also stops any pass that ends later.
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
            slideAnimator = null;
        }
    }

    /**
     * This works only after onCreate() has found messageView, which is after the first show(). A
     * resId of 0 is ignored.
     */
    public void setMessageRes(int resId) {
        if (messageView != null && resId != 0) {
            messageView.setText(resId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_swipe_hint, null);
        setContentView(view);

        slideView = ViewUtils.findView(view, R.id.slide);
        frameView = ViewUtils.findView(view, R.id.frame);
        messageView = ViewUtils.findView(view, R.id.text);
        iconView = ViewUtils.findView(view, R.id.swipe_icon);

        slideView.getLayoutParams().width = frameSize;
        slideView.getLayoutParams().height = frameGap;
        frameView.getLayoutParams().width = frameSize;
        frameView.getLayoutParams().height = frameSize;

        final int anchor = 12;
        // With frameSize 540, frameGap 205 and anchor 12, the positions are upper 323, rest -193,
        // end 528 and lower 12.
        upperPosition = frameSize - frameGap - anchor;
        restPosition = -(frameGap - anchor);
        endPosition = frameSize - anchor;
        lowerPosition = anchor;

        slideView.setTranslationY(restPosition);
        animateSlide(upperPosition);
        CacheUtil.newImageRequestBuilder(getContext())
                .setGif()
                .load(R.drawable.img_swipe_pointer)
                .cacheMode(2)
                .into(iconView);
    }

    @Override
    public void show() {
        // applyFullScreen() runs after super.show(), which creates the dialog on the first show,
        // so the size change is made to the window the dialog now uses.
        super.show();
        applyFullScreen();
    }
}
