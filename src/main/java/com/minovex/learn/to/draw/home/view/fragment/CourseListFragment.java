/*
 * Shows one category's images in a two-column grid, loaded page by page through
 * CategoryDetailPresenter, and opens a drawing, coloring or drawing-paper screen when an image is
 * tapped. Each loaded item is paired with the user's saved work from OnScreenWorkManager. An
 * EventBus save event refreshes the item last opened for drawing. Between onResume and onPause a
 * one-second timer reports fully visible items with loaded figures to ShareTracker. It compares
 * each tick's range with the previous one in mLastShowList, so items are reported only after they
 * stay on screen across ticks.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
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
import com.minovex.learn.to.draw.coloring.ColoringActivity;
import com.minovex.learn.to.draw.dialog.PatternChooseDialog;
import com.minovex.learn.to.draw.event.draw.DrawBitmapSavedEvent;
import com.minovex.learn.to.draw.home.adapter.CategoryAdapter;
import com.minovex.learn.to.draw.home.adapter.CourseListAdapter;
import com.minovex.learn.to.draw.home.view.DrawingActivity;
import com.minovex.learn.to.draw.home.view.DrawingPaperActivity;

import app.drawing.storage.SavedDrawScreenWork;

import app.storage.OnScreenWorkManager;

import contract.CategoryDetailView;

import app.util.MiscUtils;
import app.util.ShareTracker;

import app.util2.CollectionUtils;
import app.util2.DimenUtils;
import app.util2.HandlerUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

import analytics.AnalyticsTracker;

import presenter.CategoryDetailPresenter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListFragment extends BaseLoadDataFragment implements CategoryDetailView, CategoryAdapter.CategoryClickImageListener {

    /**
     * Argument key that holds the category id passed to newInstance.
     */
    public static final String KEY_CATEGORY_URL = "key_category_list_url";
    public static final String KEY_CATEGORY_COLOR = "key_category_color";
    public static final String KEY_REQUEST_TYPE = "key_request_type";

    private CourseListAdapter mAdapter;
    private CategoryDetailPresenter mPresenter;
    private String categoryId;
    private String mColor;
    /**
     * Loaded items in page order, shared with the adapter; its size is the offset for the next
     * page.
     */
    private ArrayList<ApiCategoryData> mDayBeanList = new ArrayList<>();
    private int mTotalImageCount;
    /**
     * Id of the image last opened with action 10; a matching save event refreshes that item, and
     * any save event with a non-empty image id clears it.
     */
    private String mLastClickId;
    protected Timer mAnalyzeTimer;
    /**
     * First position and last position minus one from the previous tick; -1, -1 means no range has
     * been recorded yet.
     */
    private int[] mLastShowList = new int[]{-1, -1};
    private boolean mIsReallySend = true;
    /**
     * True between onResume and onPause; ticks report nothing while it is false.
     */
    private boolean mIsShowing;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Falls back to 1 when the argument is missing.
     */
    private int requestType;

    /**
     * Reports visibility once a second, starting after one second, on the main thread. It is
     * created in onResume and destroyed in onPause and onDestroy. The null check prevents a second
     * schedule.
     */
    private void createAnalyzeTimer() {
        if (mAnalyzeTimer == null) {
            mAnalyzeTimer = new Timer();
            mAnalyzeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The list and the layout manager change on the main thread, so the tick reads
                    // them there.
                    HandlerUtils.getMainHandler().post(() -> {
                        if (!MiscUtils.isFragmentActive(CourseListFragment.this)) {
                            return;
                        }
                        if (!mIsShowing || isHidden() || CollectionUtils.isEmpty(mDayBeanList)) {
                            return;
                        }
                        // RecyclerView returns NO_POSITION (-1) when no item is completely
                        // visible.
                        int firstPosition = mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastPosition = mGridLayoutManager.findLastCompletelyVisibleItemPosition();
                        // The first tick only records the range.
                        if (mLastShowList[0] == -1 && mLastShowList[1] == -1) {
                            mLastShowList[0] = firstPosition;
                            mLastShowList[1] = lastPosition - 1;
                            return;
                        }
                        // Example: the last tick saw items 0 to 5, stored as [0, 4]; now first 2
                        // is greater than 0, so the view scrolled, and this tick only records the
                        // new range and waits.
                        if (firstPosition > mLastShowList[0] || lastPosition < mLastShowList[1]) {
                            mLastShowList[0] = firstPosition;
                            mLastShowList[1] = lastPosition - 1;
                            return;
                        }

                        // Since neither end moved out of the stored range, start ends up as
                        // firstPosition and end as lastPosition.
                        int start = (int) Math.min(firstPosition, mLastShowList[0]);
                        int end = (int) Math.max(lastPosition, mLastShowList[1]);
                        // Clamped so the loop indexes only loaded items.
                        if (end >= mDayBeanList.size()) {
                            end = mDayBeanList.size() - 1;
                        }
                        if (end >= 0 && end >= start) {
                            // Report every visible item whose figure has loaded
                            for (int index = start; index < end + 1; index++) {
                                if (index < mDayBeanList.size() && mDayBeanList.get(index) != null && mDayBeanList.get(index).isFigureLoaded()) {
                                    ShareTracker.getInstance().sendIfNew(mDayBeanList.get(index).getId(), "course");
                                }
                            }
                            mIsReallySend = false;

                            // Recorded again after reporting so the next tick compares against
                            // this range.
                            mLastShowList[0] = firstPosition;
                            mLastShowList[1] = lastPosition - 1;
                        }
                    });
                }
            }, DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS);
        }
    }

    /**
     * Nulling the field lets createAnalyzeTimer build a new timer on the next resume.
     */
    private void destroyAnalyzeTimer() {
        if (mAnalyzeTimer != null) {
            mAnalyzeTimer.cancel();
            mAnalyzeTimer = null;
        }

    }

    private void getUserStar(ApiCategoryData categoryData) {
        // Attaches whatever saved work OnScreenWorkManager returns for this image id, replacing
        // any earlier value; runs for every loaded item and again after a save event.
        categoryData.setSavedDrawScreenWork(OnScreenWorkManager.getInstance().findByImageId(categoryData.getId()));
    }

    private void initView(final View rootView) {
        RecyclerView recyclerView = ViewUtils.findView(rootView, R.id.rv_category_detail_new);
        // Two columns, scrolling vertically; the layout manager is kept for the visibility ticks.
        mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mGridLayoutManager);
        // The adapter gets the screen width minus 70dp to lay out its items.
        int listWidth = ScreenUtils.getScreenWidth(getContext()) - DimenUtils.dpToPx(getContext(), 70);
        mAdapter = new CourseListAdapter(R.layout.item_category_detail, mDayBeanList, listWidth, mGridLayoutManager, "CourseListFragment", this, false, 0);
        mAdapter.setEnableLoadMore(true);
        recyclerView.setAdapter(mAdapter);
        setRecyclerView(recyclerView);
    }

    private void jumpActivity(String id, String figureDrawPath, int historySteps, boolean hasColoringPage, String colorPath, int action, String dashImg) {
        // Action 10 opens drawing and records the id for the save event; 12 opens coloring; any
        // other action opens drawing paper.
        if (action == 10) {
            mLastClickId = id;
            DrawingActivity.open(getContext(), id, figureDrawPath, historySteps, hasColoringPage, colorPath, "course", dashImg);
        } else if (action == 12) {
            ColoringActivity.start(getContext(), id, "course", hasColoringPage);
        } else {
            DrawingPaperActivity.openDrawPaperActivity(getContext(), id);
        }
    }

    /**
     * The values are stored with putSerializable and read back in onCreate with getString and
     * getInt, which return these boxed String and Integer values.
     */
    public static CourseListFragment newInstance(final String categoryId, final String color, final int requestType) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_CATEGORY_URL, categoryId);
        args.putSerializable(KEY_CATEGORY_COLOR, color);
        args.putSerializable(KEY_REQUEST_TYPE, requestType);
        CourseListFragment fragment = new CourseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void realClick(ApiCategoryData data, String figureDrawPath, int historySteps, boolean hasColoringPage, String colorPath, String tabId, int action) {
        // Forwards the item's id and dash image along with the chosen paths.
        jumpActivity(data.getId(), figureDrawPath, historySteps, hasColoringPage, colorPath, action, data.getDashImg());
    }

    @Override
    public void addNextPageData(ApiCategoryDataList list) {
        // Reports completion before the null check, so an empty response still ends loading.
        handleRequestComplete(false);
        if (list == null) {
            return;
        }
        // Pairs each new item with its saved work before it reaches the adapter.
        if (!CollectionUtils.isEmpty(list.getImageList())) {
            for (ApiCategoryData data : list.getImageList()) {
                getUserStar(data);
            }
        }
        mDayBeanList.addAll(list.getImageList());
        mAdapter.notifyDataSetChanged();
        // Hides the footer once everything is loaded.
        if (mAdapter.getFooterLayout() != null && !hasMore()) {
            mAdapter.getFooterLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void clickImage(ApiCategoryData data) {
        // Reports the tapped item and logs the click with category, id and figure before the
        // dialog opens.
        ShareTracker.getInstance().sendIfNew(data.getId(), "course");
        Bundle bundle = new Bundle();
        bundle.putString("category", categoryId);
        bundle.putString("id", data.getId());
        bundle.putString("figure", data.getFigure());
        AnalyticsTracker.logEvent("course_cate_image_clk", bundle);

        String drawingPath;
        String coloringPath;
        int historyStep;
        SavedDrawScreenWork savedDrawScreenWork = OnScreenWorkManager.getInstance().findByImageId(data.id);
        if (savedDrawScreenWork != null) {
            // Each field is a comma-joined history; the last entry is the latest saved state.
            // Example: bitmapPaths "a,b" and historySteps "3,7" resume at b with step 7.
            String[] bitmapPaths = MiscUtils.splitComma(savedDrawScreenWork.getBitmapPaths());
            String[] historySteps = MiscUtils.splitComma(savedDrawScreenWork.getHistorySteps());
            String[] colorPaths = MiscUtils.splitComma(savedDrawScreenWork.getColorPaths());
            String[] pathsPaths = MiscUtils.splitComma(savedDrawScreenWork.getPathsPaths());
            // Resume from the saved work only when all recorded lists are present and equally long
            if (bitmapPaths != null && historySteps != null && colorPaths != null && pathsPaths != null
                    && bitmapPaths.length > 0 && bitmapPaths.length == historySteps.length
                    && bitmapPaths.length == colorPaths.length && bitmapPaths.length == pathsPaths.length) {
                drawingPath = bitmapPaths[bitmapPaths.length - 1];
                coloringPath = colorPaths[colorPaths.length - 1];
                // A non-numeric last step throws NumberFormatException here.
                historyStep = Integer.parseInt(historySteps[historySteps.length - 1]);
            } else {
                drawingPath = null;
                coloringPath = null;
                historyStep = 0;
            }
        } else {
            drawingPath = null;
            coloringPath = null;
            historyStep = 0;
        }
        // Copied into finals so the dialog listener can capture them.
        final String finalDrawingPath = drawingPath;
        final int finalHistoryStep = historyStep;
        final String finalColoringPath = coloringPath;

        // The dialog gets the saved paths so it can offer to resume.
        PatternChooseDialog dialog = PatternChooseDialog.createWithFlag(getContext(), drawingPath, coloringPath, data.getId(), data.isHasColoringData(),
                new PatternChooseDialog.ChooseListener() {
                    @Override
                    public void onChoose(int action, boolean isNew) {
                        // Action 10 with isNew starts fresh; without isNew it resumes the
                        // saved drawing and coloring. Action 11 always starts fresh. Action 12
                        // passes isNew as the coloring flag. Other actions do nothing.
                        switch (action) {
                            case 10:
                                if (isNew) {
                                    realClick(data, "", 0, true, "", "", action);
                                } else {
                                    realClick(data, finalDrawingPath, finalHistoryStep, false, finalColoringPath, "", action);
                                }
                                break;
                            case 11:
                                realClick(data, "", 0, true, "", "", action);
                                break;
                            case 12:
                                realClick(data, "", 0, isNew, "", "", action);
                                break;
                        }
                    }
                });
        dialog.showDialog();
    }

    @Override
    public AppCompatActivity getActivityContext() {
        return mActivity;
    }

    @Override
    protected boolean hasMore() {
        return mDayBeanList.size() < mTotalImageCount;
    }

    @Override
    protected View initBaseView(final LayoutInflater inflater, final ViewGroup container) {
        // The adapter is built during inflation, so it exists before any data arrives.
        mRootView = inflater.inflate(R.layout.category_list_fragment, container, false);
        initView(mRootView);
        return mRootView;
    }

    @Override
    public boolean isActive() {
        return this.isAdded();
    }

    @Override
    public boolean isLoadFirst() {
        // True only while nothing has loaded, so the first page is requested on first display.
        if (mDayBeanList.size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void loadError() {
        // An error on a later page leaves the loaded list in place.
        if (CollectionUtils.isEmpty(mDayBeanList)) {
            handleRequestComplete(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString(KEY_CATEGORY_URL);
            mColor = bundle.getString(KEY_CATEGORY_COLOR);
            requestType = bundle.getInt(KEY_REQUEST_TYPE, 1);
        }
        // Created once here; onRequestFirstPageData calls it without a null check.
        if (mPresenter == null) {
            mPresenter = new CategoryDetailPresenter(this);
        }

        // Guarded so a second onCreate does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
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
        // Also stops the timer on destroy, not only on pause.
        destroyAnalyzeTimer();
    }

    /**
     * Delivered on the main thread because it changes the list and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawChangedEvent(DrawBitmapSavedEvent event) {
        // Re-reads saved work for the first item whose id matches the last drawing opened, redraws
        // the list and clears the id; an event for another image only clears it.
        if (event != null && !StringUtils.isEmpty(mLastClickId) && !StringUtils.isEmpty(event.getImageId())) {
            if (mLastClickId.equals(event.getImageId()) && mAdapter != null) {
                for (int i = 0; i < mDayBeanList.size(); i++) {
                    ApiCategoryData data = mDayBeanList.get(i);
                    if (data != null && !StringUtils.isEmpty(data.id) && data.id.equals(mLastClickId)) {
                        getUserStar(data);
                        mAdapter.notifyDataSetChanged();
                        mLastClickId = null;
                        return;
                    }
                }
            }
            mLastClickId = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsShowing = false;
        destroyAnalyzeTimer();
    }

    @Override
    protected void onRequestFirstPageData() {
        // Without a category id nothing is requested.
        if (!StringUtils.isEmpty(categoryId)) {
            mPresenter.loadCategoryData(categoryId, 0, requestType);
        }
    }

    @Override
    protected void onRequestNextPageData() {
        super.onRequestNextPageData();
        if (mPresenter != null && mDayBeanList.size() != 0) {
            // The loaded count is the offset; an empty list waits for the first page.
            mPresenter.loadCategoryData(categoryId, mDayBeanList.size(), requestType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsShowing = true;
        createAnalyzeTimer();
    }

    @Override
    public void setFirstPageData(ApiCategoryDataList list) {
        // The total is updated only when paging is present; otherwise the previous total is kept.
        if (list.getPaging() != null) {
            mTotalImageCount = list.getPaging().getTotal();
        }
        if (!CollectionUtils.isEmpty(list.getImageList())) {
            for (ApiCategoryData data : list.getImageList()) {
                getUserStar(data);
            }
        }
        handleRequestComplete(false);
        // The first page replaces the list rather than appending to it.
        mDayBeanList.clear();
        mDayBeanList.addAll(list.getImageList());
        mAdapter.notifyDataSetChanged();

        // The animated loading footer is added once if more pages remain; if it already exists and
        // everything is loaded, it is hidden.
        if (mAdapter.getFooterLayout() == null) {
            if (hasMore()) {
                ImageView iv = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.layout_paper_page_loading_image, null);
                if(iv.getDrawable() instanceof AnimationDrawable){
                    ((AnimationDrawable)iv.getDrawable()).start();
                }
                mAdapter.addFooterView(iv);
            }
        } else {
            if (mAdapter.getFooterLayout() != null && !hasMore()) {
                mAdapter.getFooterLayout().setVisibility(View.GONE);
            }
        }
    }
}
