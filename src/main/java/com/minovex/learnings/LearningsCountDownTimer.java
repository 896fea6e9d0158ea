/*
 * A CountDownTimer that shows the remaining whole seconds in an optional TextView and calls an
 * optional ITickFinish callback when it ends. Set the view and callback before start() so that the
 * early ticks and the finish reach them.
 */
package com.minovex.learnings;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class LearningsCountDownTimer extends CountDownTimer {

    public interface ITickFinish {
        void onTickFinish();
    }

    private TextView textView;
    private ITickFinish mITickFinish;

    public LearningsCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        if (mITickFinish != null) {
            mITickFinish.onTickFinish();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        if (textView != null) {
            // Integer division truncates: 4500 ms shows "4" and 999 ms shows "0".
            textView.setText((millisUntilFinished / 1000) + "");
            // Raised on every tick so the label stays above views added to the parent after it.
            textView.bringToFront();
        }
    }

    /**
     * Applies fixed styling at once, so a null view throws here.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
        this.textView.setBackgroundColor(Color.parseColor("#3f000000"));
        this.textView.setTextColor(Color.parseColor("#b2ffffff"));
        this.textView.setTypeface(Typeface.DEFAULT_BOLD);
        this.textView.setGravity(Gravity.CENTER);
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    }

    public void setmITickFinish(ITickFinish mITickFinish) {
        this.mITickFinish = mITickFinish;
    }
}
