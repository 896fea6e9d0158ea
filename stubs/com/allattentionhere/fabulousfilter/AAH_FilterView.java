// Stand-in for the FabulousFilter library's AAH_FilterView (not served by any registry): the
// frame that holds a filter sheet's content in its layout.
package com.allattentionhere.fabulousfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AAH_FilterView extends FrameLayout {

    public AAH_FilterView(Context context) {
        super(context);
    }

    public AAH_FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
