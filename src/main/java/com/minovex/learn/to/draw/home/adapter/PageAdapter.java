/*
 * Pages one CategoryFragment per category in a held list, each titled by its category name. Every
 * data change recreates all pages.
 */
package com.minovex.learn.to.draw.home.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.minovex.learn.to.draw.bean.ApiCategory;
import com.minovex.learn.to.draw.home.view.fragment.CategoryFragment;

import java.util.ArrayList;

public class PageAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<ApiCategory> mCateList = new ArrayList<>();

    public PageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Copies the given list into the adapter's own list; a null argument leaves the current
     * categories in place. The pager picks up the change only after notifyDataSetChanged.
     */
    public void setCateList(ArrayList<ApiCategory> list) {
        if (list != null) {
            mCateList.clear();
            mCateList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mCateList.size();
    }

    @Override
    public Fragment getItem(int pos) {
        // Each page is built from its category id and 1.
        String categories = mCateList.get(pos).getId();
        CategoryFragment categoryFragment = CategoryFragment.newInstance(categories, 1);
        return categoryFragment;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "" + mCateList.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // pages always match the current list order.
        return POSITION_NONE;
    }
}
