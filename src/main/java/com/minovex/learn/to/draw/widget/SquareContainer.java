/*
 * Measures the RelativeLayout with the width spec passed for both dimensions, so its height is
 * constrained exactly like its width, giving a square when the width is fixed.
 */
package com.minovex.learn.to.draw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareContainer extends RelativeLayout {

    public SquareContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
