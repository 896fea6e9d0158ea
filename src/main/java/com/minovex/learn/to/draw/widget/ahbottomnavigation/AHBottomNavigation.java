/*
 * Items and their tab views live in two lists that addItem fills together, so index i in one
 * matches index i in the other. Every change goes through refresh, which recolors all tabs and
 * shows or hides their titles: adding a tab, selecting one, or changing the title mode. When a
 * selection is made with the callback enabled, the listener can veto it and nothing changes.
 */
package com.minovex.learn.to.draw.widget.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation bar: a row of tabs, each an icon over its title. The selected tab takes its
 * item's color; a tap reports the tab to the listener.
 */
public class AHBottomNavigation extends LinearLayout {

    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        /**
         * @return true when the selection is accepted
         */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    /**
     * Unselected tab icons and titles get this gray, while the selected tab takes its own item's
     * color.
     */
    private static final int INACTIVE_COLOR = Color.parseColor("#747474");

    private final List<AHBottomNavigationItem> mItems = new ArrayList<>();
    private final List<View> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private TitleState mTitleState = TitleState.SHOW_WHEN_ACTIVE;
    private boolean mBehaviorTranslationEnabled = true;
    private int mCurrentItem = -1;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public void addItem(AHBottomNavigationItem item) {
        mItems.add(item);
        // The position is captured now and used by the click handler below, so each tab always
        // selects the index it was added at.
        int position = mItems.size() - 1;

        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        // The dp helper converts to pixels at the current screen density, so spacing and icon size
        // look the same across screens.
        int padding = dp(6);
        tab.setPadding(0, padding, 0, padding);

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.getDrawableRes());
        tab.addView(icon, new LayoutParams(dp(24), dp(24)));

        TextView title = new TextView(getContext());
        title.setText(item.getTitleRes());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Taps go through the listener. A tap on the current tab is still passed on, with
        // wasSelected true.
        tab.setOnClickListener(v -> selectTab(position, true));
        mTabs.add(tab);
        // Zero width with weight 1 gives every tab an equal share of the bar's width.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // The first tab added becomes selected without a listener call. Later additions keep the
        // existing selection.
        if (mCurrentItem < 0) {
            mCurrentItem = 0;
        }
        refresh();
    }

    public int getItemsCount() {
        return mItems.size();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean useCallback) {
        // Positions out of range are ignored without notice. Before any item is added, that means
        // every position.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        selectTab(position, useCallback);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setTitleState(TitleState titleState) {
        mTitleState = titleState;
        refresh();
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
        mBehaviorTranslationEnabled = enabled;
    }

    private void selectTab(int position, boolean useCallback) {
        boolean wasSelected = position == mCurrentItem;
        // With the callback on, a false from the listener keeps the old selection. With the
        // callback off, or with no listener, the new selection always applies.
        if (useCallback && mListener != null && !mListener.onTabSelected(position, wasSelected)) {
            return;
        }
        mCurrentItem = position;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < mTabs.size(); i++) {
            // The cast and the child indices rely on the layout built in addItem, which puts the
            // icon first and the title second.
            LinearLayout tab = (LinearLayout) mTabs.get(i);
            boolean selected = i == mCurrentItem;
            int color = selected ? mItems.get(i).getColor() : INACTIVE_COLOR;
            ImageView icon = (ImageView) tab.getChildAt(0);
            TextView title = (TextView) tab.getChildAt(1);
            icon.setImageTintList(ColorStateList.valueOf(color));
            title.setTextColor(color);
            // Title visibility follows the mode: ALWAYS_SHOW shows it on every tab,
            // SHOW_WHEN_ACTIVE only on the selected tab, and ALWAYS_HIDE on none.
            boolean showTitle = mTitleState == TitleState.ALWAYS_SHOW
                    || (mTitleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            title.setVisibility(showTitle ? VISIBLE : GONE);
            tab.setSelected(selected);
        }
    }

    private int dp(int value) {
        // This converts dp to px. For example, at density 3 the 24 dp icon becomes 72 px and the 6
        // dp padding becomes 18 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
