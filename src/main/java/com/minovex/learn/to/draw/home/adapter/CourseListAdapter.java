/*
 * A CategoryAdapter for course lists that keeps the same grid sizing and binding but turns off the
 * favorite toggle, the lock badge and the click event hook. Clicks still reach the listener.
 */
package com.minovex.learn.to.draw.home.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.minovex.learn.to.draw.bean.ApiCategoryData;

import java.util.List;

public class CourseListAdapter extends CategoryAdapter {
    public CourseListAdapter(int layoutResId, @Nullable List<ApiCategoryData> data, int size, GridLayoutManager gridLayoutManager, String screenName, CategoryAdapter.CategoryClickImageListener listener, boolean isShowAd, int matchType) {
        super(layoutResId, data, size, gridLayoutManager, screenName, listener, isShowAd, matchType);
    }

    @Override
    protected boolean isShowFavoriteView() {
        return false;
    }

    @Override
    protected boolean isShowLockView() {
        return false;
    }

    @Override
    protected void sendEvent(ApiCategoryData data) {
    }
}
