/*
 * This holds a title string resource, an icon drawable resource and a packed color int, all final.
 * The bar reads the two resources once when it builds the tab, and reads the color on every
 * refresh.
 */
package com.minovex.learn.to.draw.widget.ahbottomnavigation;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One tab of the bottom navigation bar: its title, icon and color.
 */
public class AHBottomNavigationItem {

    private final int mTitleRes;
    private final int mDrawableRes;
    private final int mColor;

    public AHBottomNavigationItem(@StringRes int titleRes, @DrawableRes int drawableRes, @ColorInt int color) {
        mTitleRes = titleRes;
        mDrawableRes = drawableRes;
        mColor = color;
    }

    public int getTitleRes() {
        return mTitleRes;
    }

    public int getDrawableRes() {
        return mDrawableRes;
    }

    public int getColor() {
        return mColor;
    }
}
