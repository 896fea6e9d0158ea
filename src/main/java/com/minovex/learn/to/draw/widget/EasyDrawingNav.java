/*
 * A NavigationView that inflates a layout through DimenUtils.inflateLayout in each of its
 * constructors and adds it as a child. Both constructors take an AttributeSet, so it is meant to
 * be created from XML.
 */
package com.minovex.learn.to.draw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util2.DimenUtils;

import com.google.android.material.navigation.NavigationView;

public class EasyDrawingNav extends NavigationView {
    public EasyDrawingNav(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EasyDrawingNav(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        View view = DimenUtils.inflateLayout(getContext(), this, 2131558944);
        // addView appends the inflated layout after the children NavigationView already holds.
        addView(view);
    }

}
