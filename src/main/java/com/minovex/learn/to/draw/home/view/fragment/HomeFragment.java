/*
 * Home tab: a collapsing app bar with a banner and title sits over a ViewPager of category pages
 * with sliding tabs. onRequestFirstPageData asks CategoryListPresenter for the categories, and
 * showCategory then fills the PageAdapter, reports completion and only afterwards requests the
 * banner list, which showRealBanner displays. ShareTracker's current key follows the selected
 * category's id, and its max count follows the app bar state. The presenter is created in onCreate
 * and unsubscribed in onDestroy.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseLoadDataFragment;
import com.minovex.learn.to.draw.bean.ApiCategory;
import com.minovex.learn.to.draw.bean.BannerNew;
import com.minovex.learn.to.draw.bean.PromoterNewBean;
import com.minovex.learn.to.draw.event.draw.HomePromoterLoadFinishedEvent;
import com.minovex.learn.to.draw.home.adapter.PageAdapter;
import com.minovex.learn.to.draw.home.widget.HomeBannerView;
import com.minovex.learn.to.draw.home.widget.ViewPagerFixed;

import contract.CategoryHomeView;

import app.util.MiscUtils;
import app.util.ShareTracker;

import presenter.CategoryListPresenter;

import analytics.AnalyticsTracker;

import app.util2.CollectionUtils;
import app.util2.HandlerUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import listener.AppBarStateChangeListener;

public class HomeFragment extends BaseLoadDataFragment implements CategoryHomeView {


    /**
     * Used as both the figure and the deepLink of the local Course entry.
     */
    public static final String LOCAL_JUMP_COURSE = "course";

    private ViewPagerFixed mViewPager;
    private TextView mTitleView;

    private SlidingTabLayout mSlidingTabLayout;
    private HomeBannerView mHomeBannerView;
    private PageAdapter mAdapter;

    /**
     * showCategory replaces this with the id of the last category.
     */
    private String mBannerId = "5cf64222a166220001fbfc1e";
    private CategoryListPresenter mPresenter;
    private ArrayList<ApiCategory> mCategoryList;

    @Override
    public boolean isLoadFirst() {
        return false;
    }

    /**
     * 获取本地Course对象
     */
    private PromoterNewBean getLocalCourseBean() {
        PromoterNewBean promoterNewBean = new PromoterNewBean();
        promoterNewBean.figure = LOCAL_JUMP_COURSE;
        promoterNewBean.name = "Course";
        promoterNewBean.deepLink = LOCAL_JUMP_COURSE;
        return promoterNewBean;
    }

    /**
     * 过滤掉外链【http】和跳转【market】
     * 只保留本地的深度链接
     */
    private ArrayList<PromoterNewBean> getRealList(ArrayList<PromoterNewBean> list) {
        ArrayList<PromoterNewBean> allPromoters = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return allPromoters;
        }
        for (PromoterNewBean newBean : list) {
            if (newBean == null || StringUtils.isEmpty(newBean.deepLink)) {
                continue;
            }
            if (!newBean.deepLink.startsWith("market://") && !newBean.deepLink.startsWith("http://") && !newBean.deepLink.startsWith("https://")) {
                allPromoters.add(newBean);
                continue;
            }
        }
        return allPromoters;
    }

    private void initView(View view) {
        mSlidingTabLayout = ViewUtils.findView(view, R.id.sliding_tab_layout);
        mViewPager = ViewUtils.findView(view, R.id.view_pager);
        mHomeBannerView = ViewUtils.findView(view, R.id.home_banner_view);
        mTitleView = ViewUtils.findView(view, R.id.tv_title);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mAdapter = new PageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setTabSpaceEqual(false);
        mSlidingTabLayout.setIndicatorColor(getResources().getColor(R.color.colorHomeTitle));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mAdapter.getPageTitle(position);
                // Ignores pages selected before the categories arrive or past the end of the list.
                // Otherwise the selected category's id becomes the tracker's current key.
                if (!CollectionUtils.isEmpty(mCategoryList) && position < mCategoryList.size()) {
                    ShareTracker.getInstance().setCurrentKey(mCategoryList.get(position).getId());
                }

            }
        });
        AppBarLayout appBarLayout = ViewUtils.findView(view, R.id.app_bar);

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                // The expanded state and any other state use 5; only the collapsed state uses 6.
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    //展开状态
                    ShareTracker.getInstance().setMaxCount(5);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    //折叠状态
                    ShareTracker.getInstance().setMaxCount(6);
                } else {
                    ShareTracker.getInstance().setMaxCount(5);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.sendEvent("home_show");
        // Created only once, and it must exist before onRequestFirstPageData and showCategory use
        // it.
        if (mPresenter == null) {
            mPresenter = new CategoryListPresenter(this);
        }
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the presenter's subscriptions when the fragment is destroyed.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public AppCompatActivity getActivityContext() {
        return mActivity;
    }


    @Override
    protected View initBaseView(LayoutInflater inflater, ViewGroup container) {
        // Views are bound here, at inflation, because onViewCreated only calls super.
        mRootView = inflater.inflate(R.layout.fragment_home, container, false);
        initView(mRootView);
        return mRootView;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showCategory(ArrayList<ApiCategory> list) {

        // Results can arrive after the fragment has left its activity, so they are dropped then.
        // An empty list is dropped too and leaves the adapter unchanged.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        mCategoryList = list;
        // Page 0 shows the first category, so its id becomes the current key before any
        // page-selected event fires.
        ShareTracker.getInstance().setCurrentKey(list.get(0).getId());

        /**
         * 最后一个分类的id作为banner id
         */
        ApiCategory hot = list.get(list.size() - 1);
        mBannerId = hot.getId();
        // The adapter and the tab strip are both refreshed so the tabs match the new pages.
        mAdapter.setCateList(list);
        mAdapter.notifyDataSetChanged();
        mSlidingTabLayout.notifyDataSetChanged();
        // Reports success to the base class; loadCategoryFailed passes true instead.
        handleRequestComplete(false);
        // The banner is requested only after the categories have loaded.
        mPresenter.loadRealBanner();
    }

    public void showBanner(BannerNew bannerNew) {

        if (getActivity() == null || !isAdded()) {
            return;
        }

        // Hands the banner to any EventBus subscriber of HomePromoterLoadFinishedEvent.
        EventBus.getDefault().post(new HomePromoterLoadFinishedEvent(bannerNew));

    }

    @Override
    public void showRealBanner(ArrayList<PromoterNewBean> list) {

        if (!MiscUtils.isFragmentActive(this)) {
            return;
        }
        // With no entries, the banner is hidden and the title is shown in its place.
        if (CollectionUtils.isEmpty(list)) {
            mTitleView.setVisibility(View.VISIBLE);
            mHomeBannerView.setVisibility(View.GONE);

            return;
        }
        if (mHomeBannerView != null) {
            mHomeBannerView.setData(list);
        }
        // After 4 s the title is hidden, but only if the fragment is still active and the banner
        // is still visible, so a later empty result keeps the title.
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MiscUtils.isFragmentActive(HomeFragment.this) && mTitleView != null && mHomeBannerView != null && mHomeBannerView.getVisibility() == View.VISIBLE) {
                    mTitleView.setVisibility(View.GONE);
                }
            }
        }, 4000);
    }

    @Override
    protected void onRequestFirstPageData() {
        mPresenter.loadCategoryList();
    }

    @Override
    public void loadCategoryFailed() {
        if (!MiscUtils.isFragmentActive(this)) {
            return;
        }
        handleRequestComplete(true);
    }


    public void unreadCount(int unReadCount) {

    }
}
