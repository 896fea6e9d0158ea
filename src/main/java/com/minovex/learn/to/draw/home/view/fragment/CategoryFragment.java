/*
 * Shows one category's images as a paged grid and opens the drawing, drawing-paper or coloring
 * screen for a tapped image. The presenter is asked for pages by offset, and its callbacks fill
 * mDayBeanList, which the adapter displays; each item first gets the saved work found for its id.
 * EventBus events for saves, favorites, unlocks and rewards update items and redraw the grid. Tab
 * events start and stop an exposure timer, which is also started on resume (only when the
 * tracker's min count is 2) and stopped on pause or destroy. While it runs, the timer reports
 * loaded images that come into view, tagged "banner" for SingleCategoryFragment and "cate_" plus
 * the category id otherwise.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseLoadDataFragment;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.bean.ApiCategoryDataList;
import com.minovex.learn.to.draw.bean.ApiHomeCardBean;
import com.minovex.learn.to.draw.bean.CacheImageData;
import com.minovex.learn.to.draw.coloring.ColoringActivity;
import com.minovex.learn.to.draw.dialog.PatternChooseDialog;
import com.minovex.learn.to.draw.event.draw.CostScoreForImageEvent;
import com.minovex.learn.to.draw.event.draw.DrawBitmapSavedEvent;
import com.minovex.learn.to.draw.event.draw.FavoriteDataChangedEvent;
import com.minovex.learn.to.draw.event.draw.RewardDrawEvent;
import com.minovex.learn.to.draw.event.draw.TabChangeEvent;
import com.minovex.learn.to.draw.home.adapter.CategoryAdapter;
import com.minovex.learn.to.draw.home.view.DrawingActivity;
import com.minovex.learn.to.draw.home.view.DrawingPaperActivity;
import com.minovex.learn.to.draw.login.User;

import app.drawing.storage.SavedDrawScreenWork;

import contract.CategoryDetailView;

import app.storage.OnScreenWorkManager;
import app.storage.WorkIdCache;

import app.util.OrientationUtils;
import app.util.MiscUtils;
import app.util.ShareTracker;
import app.util.AbTestFlags;

import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.CollectionUtils;
import app.util2.HandlerUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;
import app.util2.DimenUtils;
import app.util2.ScreenUtils;

import presenter.CategoryDetailPresenter;

public class CategoryFragment extends BaseLoadDataFragment implements CategoryDetailView,
        CategoryAdapter.CategoryClickImageListener {
    public static final String KEY_CATEGORY_URL = "key_category_list_url";
    public static final String KEY_CATEGORY_NAME = "key_category_name";
    public static final String KEY_CATEGORY_COLOR = "key_category_color";
    public static final String KEY_REQUEST_TYPE = "key_request_type";
    /**
     * Passed to the adapter at creation and afterwards only cleared and refilled in place, never
     * reassigned, so the adapter, the span lookup and the timer all work on this one list.
     */
    protected ArrayList<ApiCategoryData> mDayBeanList = new ArrayList<>();

    protected String categoryId;

    protected CategoryAdapter mAdapter;

    protected CategoryDetailPresenter mPresenter;

    /**
     * Last window seen by the exposure tick, stored as {first, last - 1}; {-1, -1} means no window
     * has been recorded yet.
     */
    private int[] mLastShowList = new int[]{-1, -1};


    /**
     * True between onResume and onPause; the tick does nothing while it is false.
     */
    private boolean mIsShowing;
    /**
     * Sent with every page request; read from the arguments in onCreate, defaulting to 1 if the
     * key is absent.
     */
    protected int requestType;

    //防止经常崩溃，出错，手动try，catch防上崩溃
    private boolean mIsCatchCrash;
    /**
     * Non-null only while a schedule is running; createAnalyzeTimer checks it so repeated resumes
     * or tab events never start a second timer.
     */
    protected Timer mAnalyzeTimer;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Total taken from the first page's paging; hasMore compares the loaded size with it, so
     * without paging it stays 0 and hasMore returns false.
     */
    protected int mTotalImageCount;

    /**
     * onResume consumes this and sets it back to null, so a pending jump fires once.
     */
    protected CacheImageData mRewardData;//待跳转的数据，onResume时进入绘图界面或者涂色界面
    /**
     * Schedules the exposure tick on the Timer's own thread: first run after 200 ms, then every
     * 1000 ms. Does nothing if a timer already exists.
     */
    private void createAnalyzeTimer() {
        if (mAnalyzeTimer == null) {
            mAnalyzeTimer = new Timer();
            mAnalyzeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The Timer's thread only posts the tick: the list and the layout manager
                    // change on the main thread, so the tick reads them there.
                    HandlerUtils.getMainHandler().post(() -> {
                        // The tick bails out unless the fragment is active, resumed and not
                        // hidden, has a layout manager and data, and no earlier tick has caught an
                        // exception; once mIsCatchCrash is set, reporting stays off for this
                        // fragment instance.
                        if (!MiscUtils.isFragmentActive(CategoryFragment.this)
                                || mGridLayoutManager == null
                                || mIsCatchCrash
                                || !mIsShowing
                                || isHidden()
                                || CollectionUtils.isEmpty(mDayBeanList)) {
                            return;
                        }
                        //只统计当前展示的分类
                        String currentKey = ShareTracker.getInstance().getCurrentKey();
                        // Only the category the tracker marks as current is reported, so
                        // background category pages stay silent.
                        if (StringUtils.isEmpty(currentKey) || !currentKey.equals(categoryId)) {
                            return;
                        }
                        // -2 marks a position that was not read; if either lookup throws, the
                        // catch sets mIsCatchCrash and the check below ends this tick.
                        int firstVisiblePos = -2, lastVisiblePos = -2;
                        try {
                            if (mGridLayoutManager == null
                                    || mRecyclerView == null) {
                                return;
                            }
                            firstVisiblePos = mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
                            if (mGridLayoutManager == null
                                    || mRecyclerView == null) {
                                return;
                            }
                            lastVisiblePos = mGridLayoutManager.findLastCompletelyVisibleItemPosition();
                        } catch (Exception e) {
                            mIsCatchCrash = true;
                        }
                        if (firstVisiblePos == -2 || lastVisiblePos == -2) {
                            return;
                        }
                        // With the list at its top and a max count of 5, the last position is
                        // capped at 3, e.g. a window of 0 to 7 becomes 0 to 3.
                        if (firstVisiblePos == 0 && ShareTracker.getInstance().getMaxCount() == 5) {
                            if (lastVisiblePos > 3) {
                                lastVisiblePos = 3;
                            }
                        }
                        // The first tick only records the window, storing last - 1, so nothing is
                        // reported until a later tick.
                        if (mLastShowList[0] == -1 && mLastShowList[1] == -1) {
                            mLastShowList[0] = firstVisiblePos;
                            mLastShowList[1] = lastVisiblePos - 1;
                        } else {
                            // If the window moved forward (first grew) or its end fell below the
                            // recorded end, the new window is recorded without reporting.
                            // Otherwise the union of both windows is reported, e.g. recorded {4,
                            // 7} and now 2 to 7 gives start 2 and end 7, after which {2, 6} is
                            // stored.
                            if (firstVisiblePos > mLastShowList[0] || lastVisiblePos < mLastShowList[1]) {
                                mLastShowList[0] = firstVisiblePos;
                                mLastShowList[1] = lastVisiblePos - 1;
                            } else {
                                int start = Math.min(firstVisiblePos, mLastShowList[0]);
                                int end = Math.max(lastVisiblePos, mLastShowList[1]);
                                // Clamps end to the last list index, so with 6 items an end of 9
                                // becomes 5.
                                if (mDayBeanList != null && end >= mDayBeanList.size()) {
                                    end = mDayBeanList.size() - 1;
                                }
                                // Also turns away -1, which RecyclerView returns when no item is
                                // completely visible.
                                if (start < 0 || end < 0 || end < start) {
                                    return;
                                }
                                try {
                                    for (int i = start; i < end + 1; i++) {
                                        // Only items whose figure has loaded are reported; others
                                        // in range are skipped until a later tick covers them
                                        // again.
                                        if (mDayBeanList != null && i < mDayBeanList.size()
                                                && mDayBeanList.get(i) != null && mDayBeanList.get(i).isFigureLoaded()) {
                                            //埋点上报
                                            ShareTracker.getInstance().sendIfNew(mDayBeanList.get(i).getId(),
                                                    CategoryFragment.this instanceof SingleCategoryFragment ?
                                                            "banner" :
                                                            "cate_" + categoryId);
                                        }
                                    }
                                } catch (Exception e) {
                                    mIsCatchCrash = true;
                                    return;
                                }
                                mLastShowList[0] = firstVisiblePos;
                                mLastShowList[1] = lastVisiblePos - 1;
                            }
                        }
                    });
                }
            }, 200L, 1000);
        }
    }

    /**
     * Cancels the schedule and clears the field so createAnalyzeTimer can build a new Timer, since
     * a cancelled java.util.Timer cannot be scheduled again.
     */
    private void destroyAnalyzeTimer() {
        if (mAnalyzeTimer != null) {
            mAnalyzeTimer.cancel();
            mAnalyzeTimer = null;
        }
    }

    /**
     * Overwrites the item's saved work with whatever OnScreenWorkManager holds for its id, so
     * calling it again also refreshes a stale value.
     */
    private void getUserStar(ApiCategoryData data) {
        SavedDrawScreenWork work = OnScreenWorkManager.getInstance().findByImageId(data.getId());
        data.setSavedDrawScreenWork(work);
    }

    // mode 10 opens the drawing screen, 11 the drawing paper, anything else the coloring screen
    private void jumpActivity(String imageId, String path, int step, boolean isNewDraw, String colorHistoryPaths, int mode, String dashImg) {
        // Without a context the fragment is not attached, so the jump is dropped.
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (mode == 10) {
            // Only drawing-screen opens record mLastClickId, so onDrawChangedEvent refreshes an
            // item only after the drawing screen was opened from here.
            mLastClickId = imageId;
            DrawingActivity.open(context, imageId, path, step, isNewDraw, colorHistoryPaths,
                    this instanceof SingleCategoryFragment ? "banner" :
                            "cate_" + categoryId, dashImg);
        } else if (mode == 11) {
            DrawingPaperActivity.openDrawPaperActivity(context, imageId);
        } else {
            ColoringActivity.start(context, imageId, this instanceof SingleCategoryFragment ?
                    "banner" :
                    "cate_" + categoryId, isNewDraw);
        }
    }

    /**
     * Stores the category id under KEY_CATEGORY_URL together with the request type; onCreate reads
     * both back. They go in through putSerializable and come out through getString and getInt,
     * which works because the stored objects are a String and an Integer.
     */
    public static CategoryFragment newInstance(String name, int type) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_CATEGORY_URL, name);
        args.putSerializable(KEY_REQUEST_TYPE, type);
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString(KEY_CATEGORY_URL);
            requestType = bundle.getInt(KEY_REQUEST_TYPE, 1);
        }
        // Keeps an existing presenter; onDestroy detaches it. Registration is guarded because
        // EventBus rejects registering the same subscriber twice, and onDestroy unregisters it.
        if (mPresenter == null) {
            mPresenter = new CategoryDetailPresenter(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected View initBaseView(LayoutInflater inflater, ViewGroup container) {
        mRootView = inflater.inflate(R.layout.fragment_category, container, false);
        initView(mRootView);
        return mRootView;
    }

    protected void initView(View view) {
        RecyclerView recyclerView = ViewUtils.findView(view, R.id.recycler_view);
        // Four columns in landscape and two in portrait; the span lookup below reuses this count
        // so full-width rows cover every column.
        int spanCount = OrientationUtils.isLandscape(getContext()) ? 4 : 2;
        mGridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(mGridLayoutManager);

        // Width handed to the adapter for item sizing: the screen width minus 70 dp.
        int itemwidth = ScreenUtils.getScreenWidth(getContext()) - DimenUtils.dpToPx(getContext(), 70);
        mAdapter = new CategoryAdapter(R.layout.item_category, mDayBeanList, itemwidth, mGridLayoutManager, "CategoryFragment",
                this,
                AbTestFlags.isAlwaysOn(), 0);
        mAdapter.setEnableLoadMore(true);
        recyclerView.setAdapter(mAdapter);
        int finalSpanCount = spanCount;
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // footer and item types 2 and 3 take the whole row
                if ((mAdapter.getFooterLayout() != null && position == mAdapter.getLoadMoreViewPosition() - 1)
                        || mDayBeanList.get(position).getItemType() == 3
                        || mDayBeanList.get(position).getItemType() == 2) {
                    // Returning the whole span count puts that row alone across the grid, e.g. a
                    // type 2 item in portrait takes both columns.
                    return finalSpanCount;
                }
                return 1;
            }
        });
        setRecyclerView(recyclerView);

    }

    @Override
    protected void onRequestFirstPageData() {
        // Without a category id no request is made.
        if (!StringUtils.isEmpty(categoryId)) {
            mPresenter.loadCategoryData(categoryId, 0, requestType);
        }
    }

    protected String mLastClickId;

    @Override
    protected void onRequestNextPageData() {
        super.onRequestNextPageData();
        // The next page starts at the number of items already loaded, e.g. 40 loaded asks for
        // offset 40; an empty list is left to the first-page request.
        if (mPresenter != null && mDayBeanList.size() != 0) {
            mPresenter.loadCategoryData(categoryId, mDayBeanList.size(), requestType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The timer is stopped here as well as in onPause because a tab event can start it again
        // after the fragment has paused.
        destroyAnalyzeTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the timer is destroyed so a tick already posted to the main handler also
        // returns early.
        mIsShowing = false;
        destroyAnalyzeTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ShareTracker.getInstance().getMinCount() == 2) {
            createAnalyzeTimer();
        }
        mIsShowing = true;
        // A jump stored in mRewardData waits until the fragment is resumed, then runs with the
        // stored path, step, color history and mode.
        if (mRewardData != null && mRewardData.getApiCategoryData() != null) {
            jumpActivity(mRewardData.getApiCategoryData().id, mRewardData.getPath(), mRewardData.getStep(),
                    mRewardData.isNewDraw(), mRewardData.getColorPath(), mRewardData.getDraMode(),
                    mRewardData.getApiCategoryData().getDashImg());
            mRewardData = null;
        }
    }

    @Subscribe
    public void UnLockImageEvent(CostScoreForImageEvent event) {
        // An unlock refreshes with type 0, which resets every item's favorite-change flag and
        // redraws the grid.
        if (event != null && event.imageId != null) {
            refreshAdapter(event.imageId, 0);
        }
    }

    @Override
    public AppCompatActivity getActivityContext() {
        return mActivity;
    }

    @Override
    protected boolean hasMore() {
        // More pages exist while fewer items are loaded than the reported total, e.g. 40 of 100.
        return mDayBeanList.size() < mTotalImageCount;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setFirstPageData(ApiCategoryDataList list) {
        // Replaces the list instead of appending. An animated loading footer is added only when
        // none exists and more pages remain; when the first page already holds everything, an
        // existing footer is hidden.
        if (list.getPaging() != null) {
            mTotalImageCount = list.getPaging().getTotal();
        }
        if (!CollectionUtils.isEmpty(list.getImageList())) {
            for (ApiCategoryData bean : list.getImageList()) {
                getUserStar(bean);
            }
        }
        mDayBeanList.clear();
        mDayBeanList.addAll(list.getImageList());
        handleRequestComplete(false);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getFooterLayout() == null && hasMore()) {
            ImageView emptyView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.layout_loadmore, null);
            if (emptyView.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) emptyView.getDrawable()).start();
            }
            mAdapter.addFooterView(emptyView);
        } else if (mAdapter.getFooterLayout() != null && !hasMore()) {
            mAdapter.getFooterLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void addNextPageData(ApiCategoryDataList list) {
        // Appends a page after giving each item its saved work, and hides the footer once the
        // total has been reached.
        handleRequestComplete(false);
        if (list != null && !CollectionUtils.isEmpty(list.getImageList())) {
            for (ApiCategoryData data : list.getImageList()) {
                getUserStar(data);
            }
        }
        mDayBeanList.addAll(list.getImageList());
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getFooterLayout() != null && !hasMore()) {
            mAdapter.getFooterLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void loadError() {
        // An error is passed on as a failure only when nothing is loaded; a failed later page
        // leaves the shown items in place.
        if (CollectionUtils.isEmpty(mDayBeanList)) {
            handleRequestComplete(true);
        }
    }

    @Override
    public boolean isLoadFirst() {
        // True until a page has put items into the list.
        return mDayBeanList.size() == 0;
    }

    /**
     * Runs on the main thread because it changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawChangedEvent(DrawBitmapSavedEvent event) {
        if (event == null || StringUtils.isEmpty(mLastClickId)
                || StringUtils.isEmpty(event.getImageId())) {
            return;
        }
        // Only the image last opened in the drawing screen is refreshed: its saved work is
        // reloaded and the grid redrawn. mLastClickId is cleared on a match and on a mismatch
        // alike, so a single save event consumes it.
        if (mLastClickId.equals(event.getImageId())) {
            if (mAdapter != null) {
                for (int i = 0; i < mDayBeanList.size(); i++) {
                    ApiHomeCardBean bean = mDayBeanList.get(i);
                    if (bean != null && !StringUtils.isEmpty(bean.id) && bean.id.equals(mLastClickId) &&
                            bean instanceof ApiCategoryData) {
                        ApiCategoryData categoryBean = (ApiCategoryData) bean;
                        getUserStar(categoryBean);
                        mAdapter.notifyDataSetChanged();
                        mLastClickId = null;
                        return;
                    }
                }
            }
        }
        mLastClickId = null;
    }

    @Override
    public void clickImage(ApiCategoryData data) {
        // Reports the tap as an exposure, logs image_item_clk with the image id and source, then
        // lets the user pick a mode in PatternChooseDialog.
        ShareTracker.getInstance().sendIfNew(data.getId(), this instanceof SingleCategoryFragment ?
                "banner" :
                "cate_" + categoryId);

        Bundle bundle = new Bundle();
        bundle.putString("id", data.getId());
        bundle.putString("source", this instanceof SingleCategoryFragment ?
                "banner" :
                "cate_" + categoryId);
        AnalyticsTracker.logEvent("image_item_clk", bundle);

        String bitmapPath = null;
        String colorsPathHistory = null;
        int step = 0;
        SavedDrawScreenWork work = OnScreenWorkManager.getInstance().findByImageId(data.id);
        if (work != null) {
            String[] bitPaths = MiscUtils.splitComma(work.getBitmapPaths());
            String[] steps = MiscUtils.splitComma(work.getHistorySteps());
            String[] colorPaths = MiscUtils.splitComma(work.getColorPaths());
            String[] pathsPaths = MiscUtils.splitComma(work.getPathsPaths());
            // Resuming needs the four comma-separated histories to be present, non-empty and
            // equally long; the last entry of each is the latest state. E.g. bitmap paths "a,b",
            // steps "3,7" and color paths "c1,c2" with two path entries give bitmapPath b, colors
            // c2 and step 7. Otherwise they stay null and 0.
            if (bitPaths != null && steps != null && colorPaths != null && pathsPaths != null
                    && bitPaths.length > 0
                    && (bitPaths.length == steps.length && bitPaths.length == colorPaths.length && bitPaths.length == pathsPaths.length)) {
                bitmapPath = bitPaths[bitPaths.length - 1];
                colorsPathHistory = colorPaths[colorPaths.length - 1];
                step = Integer.parseInt(steps[steps.length - 1]);
            }
        }
        // Effectively final copies that the anonymous listener can capture.
        String bitmapPathCopy = bitmapPath;
        String colorsPathHistoryCopy = colorsPathHistory;
        int mStepCopy = step;
        PatternChooseDialog.createWithFlag(getContext(), bitmapPath, colorsPathHistory, data.getId(),
                data.isHasColoringData(), new PatternChooseDialog.ChooseListener() {
            @Override
            public void onChoose(int mode, boolean isNew) {
                // Mode 10 starts blank or continues the saved drawing; 11 always opens a new
                // drawing paper; 12 passes the dialog's new-or-continue choice to the coloring
                // screen; any other mode does nothing.
                if (mode == 10) {
                    if (isNew) {
                        realClick(data, "", 0, true, "", "", mode);
                    } else {
                        realClick(data, bitmapPathCopy, mStepCopy, false, colorsPathHistoryCopy, "", mode);
                    }
                } else if (mode == 11) {
                    realClick(data, "", 0, true, "", "", mode);
                } else if (mode == 12) {
                    realClick(data, "", 0, isNew, "", "", mode);
                }
            }
        }).showDialog();

    }

    /**
     * Every branch ends in jumpActivity with the same arguments, whatever the no-ads flag, lock
     * state or work cache; s is the color history handed on as colorHistoryPaths.
     */
    private void realClick(ApiCategoryData data, String path, int i, boolean isNew, String s, String s1, int mode) {
        if (User.getInstance().isNoAds()) {
            jumpActivity(data.getId(), path, i, isNew, s, mode, data.getDashImg());
        } else {
            if (data.isLock()) {
                if (!WorkIdCache.getInstance().containsId(data.id)) {
                    jumpActivity(data.getId(), path, i, isNew, s, mode, data.getDashImg());
                } else {
                    jumpActivity(data.getId(), path, i, isNew, s, mode, data.getDashImg());
                }
            } else {
                jumpActivity(data.getId(), path, i, isNew, s, mode, data.getDashImg());
            }
        }
    }

    @Subscribe
    public void onFavoritesChangedEvent(FavoriteDataChangedEvent event) {
        refreshAdapter(event.imageId, event.changeType);
    }

    /**
     * Gives each item with this id the change type and resets every other category item to 0, so
     * only items with this id keep a non-zero type; type 0 clears them all. An empty id changes
     * nothing.
     */
    private void refreshAdapter(String id, int setType) {
        if (StringUtils.isEmpty(id)) {
            return;
        }
        for (ApiHomeCardBean bean : mDayBeanList) {
            if (bean != null && !StringUtils.isEmpty(bean.id) && bean.id.equals(id) && bean instanceof ApiCategoryData) {
                ((ApiCategoryData) bean).favoriteChangedType = setType;
            } else if (bean != null && bean instanceof ApiCategoryData) {
                ((ApiCategoryData) bean).favoriteChangedType = 0;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onDrawRewardEvent(RewardDrawEvent event) {
        // Redraws only if the rewarded image is in this grid, stopping at the first match.
        if (event == null || StringUtils.isEmpty(event.mDrawId)) {
            return;
        }
        for (ApiHomeCardBean bean : mDayBeanList) {
            if (bean != null && !StringUtils.isEmpty(bean.id) && bean.id.equals(event.mDrawId) && bean instanceof ApiCategoryData) {
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Subscribe
    public void onTabChangedEvent(TabChangeEvent event) {
        if (event == null) {
            return;
        }
        // Tab 2 starts exposure reporting and any other tab stops it; createAnalyzeTimer does
        // nothing when a timer already exists.
        if (event.mCurrentTab == 2) {
            createAnalyzeTimer();
        } else {
            destroyAnalyzeTimer();
        }
    }
}
