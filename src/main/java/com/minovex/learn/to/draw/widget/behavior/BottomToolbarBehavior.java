/*
 * Keeps the attached view sitting directly on top of the sibling whose id is colorRv in a
 * CoordinatorLayout, and places it again each time that sibling moves or resizes.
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
public class BottomToolbarBehavior extends CoordinatorLayout.Behavior<View> {

    public BottomToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency.getId() == R.id.colorRv;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // The child's bottom edge meets the sibling's top edge. For example, a sibling at y=1500
        // and a child 120 px tall put the child at y=1380.
        child.setY(dependency.getY() - child.getHeight());
        return true;
    }
}
