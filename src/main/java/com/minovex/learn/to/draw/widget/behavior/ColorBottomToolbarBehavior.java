/*
 * Pins the attached view above the sibling whose id is colorRv in a CoordinatorLayout, overlapping
 * it by a fixed dimension resource, and places it again whenever that sibling changes.
 */
package com.minovex.learn.to.draw.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.minovex.learn.to.draw.R;

/**
 * 和底部的颜色bar联动，距离底部颜色栏的距离固定
 */
public class ColorBottomToolbarBehavior extends CoordinatorLayout.Behavior<View> {

    public ColorBottomToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency.getId() == R.id.colorRv;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // The offset is resolved on every change. With a sibling at y=1500, a child 120 px tall
        // and an offset of 48 px, the child lands at y=1428, so its bottom sinks 48 px into the
        // sibling.
        int offset = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.d_16_dp);
        child.setY(dependency.getY() - child.getHeight() + offset);
        return true;
    }
}
