/*
 * Supplies the four main tabs to a pager. titleList gives the page count and the titles, and
 * getItem builds a new fragment for each index in the same order.
 */
package com.minovex.learn.to.draw.home.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.home.view.fragment.CourseFragment;
import com.minovex.learn.to.draw.home.view.fragment.GuessGameSaveFragment;
import com.minovex.learn.to.draw.home.view.fragment.HomeFragment;
import com.minovex.learn.to.draw.home.view.fragment.MeFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The order must match the cases in getItem. The count comes from this array's length, so an
     * added title needs a matching case or getItem returns null for it.
     */
    private int[] titleList = new int[]{R.string.title_home, R.string.title_guess_gallery,
            R.string.draw_with_us,
            R.string.title_me};

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titleList.length;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return GuessGameSaveFragment.newInstance();
            case 2:
                return CourseFragment.newInstance(false);
            case 3:
                return MeFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter hands back no saved state, so pages are not restored
        // from it.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return App.getContext().getString(titleList[position]);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Returns the same resource id that getPageTitle resolves. Positions outside 0 to 3 throw
     * ArrayIndexOutOfBoundsException.
     */
    public int getTitleTextResId(int position) {
        return titleList[position];
    }
}
