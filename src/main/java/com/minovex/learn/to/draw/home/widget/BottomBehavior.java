/*
 * Makes a view follow an AppBarLayout in a CoordinatorLayout. Each time the app bar moves, the
 * child is pushed down by the same distance the bar's top has moved up.
 */
package com.minovex.learn.to.draw.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class BottomBehavior extends CoordinatorLayout.Behavior<View> {

    public BottomBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only AppBarLayout siblings cause onDependentViewChanged to be called for this child.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
                                          View dependency) {
        // For example, with the bar scrolled to top -120 the child is translated down 120 px.
        // Returning true reports that the child's position changed.
        child.setTranslationY(Math.abs(dependency.getTop()));
        return true;
    }
}
