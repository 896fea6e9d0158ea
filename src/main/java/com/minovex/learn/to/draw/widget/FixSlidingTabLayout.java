/*
 * A SlidingTabLayout that guards state restoration. If restoring throws NullPointerException and
 * the state is a Bundle, the saved "mCurrentTab" entry is set to 0 and the restore runs again, so
 * the first tab is selected instead of the crash propagating.
 */
package com.minovex.learn.to.draw.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;

import com.flyco.tablayout.SlidingTabLayout;

public class FixSlidingTabLayout extends SlidingTabLayout {


    public FixSlidingTabLayout(Context context) {
        super(context);
    }

    public FixSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
        } catch (NullPointerException e) {
            // A state that is not a Bundle is not retried; the exception is logged either way, and
            // an exception thrown by the retry is not caught here.
            if(state != null && state instanceof Bundle){
                Bundle bundle = (Bundle) state;
                bundle.putInt("mCurrentTab", 0);
                super.onRestoreInstanceState(bundle);
            }
            Log.e("exception", e.toString());
        }
    }
}
