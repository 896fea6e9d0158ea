/*
 * Lists the user's favorited images in a grid and opens the one picked for coloring, drawing or
 * drawing paper. FavoriteManager supplies pages of 20 into the datas list, which the adapter
 * renders directly. Without max favorite access, the first page is capped at 50 (logged in) or 20
 * (logged out), plus a reward count kept in prefs. Each item in a replaced first page has its
 * saved work from OnScreenWorkManager attached. Events registered in onCreate and removed in
 * onDestroy reload or refresh the list when login state, favorites, unlocks or saved drawings
 * change.
 */
package com.minovex.learn.to.draw.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseLoadDataFragment;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.bean.ApiHomeCardBean;
import com.minovex.learn.to.draw.bean.CacheImageData;
import com.minovex.learn.to.draw.coloring.ColoringActivity;
import com.minovex.learn.to.draw.dialog.PatternChooseDialog;
import com.minovex.learn.to.draw.event.draw.CostScoreForImageEvent;
import com.minovex.learn.to.draw.event.draw.DrawBitmapSavedEvent;
import com.minovex.learn.to.draw.event.draw.FavoriteDataChangedEvent;
import com.minovex.learn.to.draw.event.draw.LoginSuccessEvent;
import com.minovex.learn.to.draw.event.draw.LogoutSuccessEvent;
import com.minovex.learn.to.draw.event.draw.RewardDrawEvent;
import com.minovex.learn.to.draw.home.view.DrawingActivity;
import com.minovex.learn.to.draw.home.view.DrawingPaperActivity;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.me.adapter.FavoriteAdapter;

import app.drawing.storage.SavedDrawScreenWork;

import app.storage.OnScreenWorkManager;
import app.storage.FavoriteManager;

import app.util.OrientationUtils;
import app.util.MiscUtils;
import app.util.AbTestFlags;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.CollectionUtils;
import app.util2.DimenUtils;
import app.util2.PrefsUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

import analytics.AnalyticsTracker;

public class FavoriteFragment extends BaseLoadDataFragment implements FavoriteAdapter.ClickListener {
    public static final String IS_SEND_ANALYZE = "is_send_analyze";
    /**
     * A margin in dp that is subtracted from the screen width before the width is passed to the
     * adapter.
     */
    public static final int RECYCLE_ITEM_TOTAL_MARGIN = 70;
    private FavoriteAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private ArrayList<ApiCategoryData> datas = new ArrayList<>();
    private boolean mIsSendAnalyze;
    /**
     * Set only when an image is opened in drawing mode (10). onDrawChangedEvent reads it and
     * clears it, so only the first save after such a click refreshes that item.
     */
    private String mLastClickId;
    private View mEmptyContainer;
    private CacheImageData mRewardData;

    public static FavoriteFragment newInstance(boolean isSendAnalyze) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SEND_ANALYZE, isSendAnalyze);
        FavoriteFragment favoriteFragment = new FavoriteFragment();
        favoriteFragment.setArguments(bundle);
        return favoriteFragment;
    }

    @Subscribe
    public void UnLockImageEvent(CostScoreForImageEvent event) {
        // An unlock can affect any cell, so the whole grid is redrawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickImage(final ApiCategoryData data) {
        String path = null;
        int step = 0;
        String colorPath = null;
        // Resume data comes from the last entry of each comma-separated list in the saved work.
        SavedDrawScreenWork workUserSave = OnScreenWorkManager.getInstance().findByImageId(data.id);
        if (workUserSave != null) {
            String[] drawPaths = MiscUtils.splitComma(workUserSave.getBitmapPaths());
            final String[] drawSteps = MiscUtils.splitComma(workUserSave.getHistorySteps());
            String[] colorPaths = MiscUtils.splitComma(workUserSave.getColorPaths());
            String[] pathsPaths = MiscUtils.splitComma(workUserSave.getPathsPaths());
            // All four lists must be non-empty and the same length. Otherwise path and colorPath
            // stay null and step stays 0. For example, paths "a,b" with steps "3,7" give path "b"
            // and step 7.
            if (drawPaths != null && drawSteps != null && colorPaths != null && pathsPaths != null && drawPaths.length > 0 && drawPaths.length == drawSteps.length
                    && drawPaths.length == colorPaths.length && drawPaths.length == pathsPaths.length) {
                path = drawPaths[drawPaths.length - 1];
                colorPath = colorPaths[colorPaths.length - 1];
                step = Integer.parseInt(drawSteps[drawSteps.length - 1]);
            }
        }
        // Final copies so the anonymous listener can capture the resume values.
        final String finalPath = path;
        final int finalStep = step;
        final String finalColorPath = colorPath;
        PatternChooseDialog.createWithFlag(getContext(), path, colorPath, data.getId(), data.isHasColoringData(), new PatternChooseDialog.ChooseListener() {
            @Override
            public void onChoose(int mode, boolean isNewDraw) {
                // Mode 12 opens coloring with the dialog's new-draw choice, 11 always starts
                // fresh, and 10 either resumes from the saved path and step or starts fresh. Any
                // other mode does nothing.
                switch (mode) {
                    case 12:
                        realClick(data, "", 0, isNewDraw, "", "", mode);
                        break;
                    case 11:
                        realClick(data, "", 0, true, "", "", mode);
                        break;
                    case 10:
                        if (isNewDraw) {
                            realClick(data, "", 0, true, "", "", mode);
                        } else {
                            realClick(data, finalPath, finalStep, false, finalColorPath, "", mode);
                        }
                        break;
                }
            }
        }).showDialog();
    }


    /**
     * Routes by mode. Mode 12 opens ColoringActivity and 10 opens DrawingActivity. Anything else,
     * including 11, opens DrawingPaperActivity with only the image id, so the other arguments are
     * unused there.
     */
    private void jumpActivity(String imageId, String path, int step, boolean isNewDraw, String colorPath, int mode) {
        if (mode == 12) {
            ColoringActivity.start(getContext(), imageId, "favorite", isNewDraw);
        } else if (mode == 10) {
            mLastClickId = imageId;
            DrawingActivity.open(getContext(), imageId, path, step, isNewDraw, colorPath, "favorite");
        } else {
            DrawingPaperActivity.openDrawPaperActivity(getContext(), imageId);
        }
    }


    private void realClick(final ApiCategoryData data, final String path, final int step, final boolean isNewDraw, final String colorPath, final String drawsPath, final int mode) {
        jumpActivity(data.getId(), path, step, isNewDraw, colorPath, mode);
    }

    @Override
    protected boolean hasMore() {
        // More pages exist while fewer items are loaded than FavoriteManager reports in total.
        return datas.size() < FavoriteManager.getInstance().getCount();
    }

    @Override
    protected View initBaseView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_rec_container, container, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstance) {
        RecyclerView recyclerView = ViewUtils.findView(view, R.id.rec_container);
        // Four columns in landscape and two in portrait.
        if (OrientationUtils.isLandscape(getContext())) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        mEmptyContainer = ViewUtils.findView(view, R.id.layout_empty);
        int screenWidth = ScreenUtils.getScreenWidth(getContext()) - DimenUtils.dpToPx(getContext(), RECYCLE_ITEM_TOTAL_MARGIN);
        // The adapter receives the screen width less 70 dp. For example, 1080 px at density 3
        // gives 1080 - 210 = 870.
        mAdapter = new FavoriteAdapter(R.layout.item_icon_art, datas, screenWidth, this, AbTestFlags.isAlwaysOn());
        mAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(mAdapter);
        // Adds an empty TextView as a footer row below the last item.
        mAdapter.addFooterView(new TextView(getContext()));
        setRecyclerView(recyclerView);
    }

    @Override
    public boolean isLoadFirst() {
        return true;
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        // Login and logout both reload, because the first-page cap depends on whether the user is
        // logged in.
        onRequestFirstPageData();
    }

    @Subscribe
    public void logoutSuccess(LogoutSuccessEvent event) {
        onRequestFirstPageData();
    }

    @Override
    protected void onRequestFirstPageData() {
        List<ApiCategoryData> values = FavoriteManager.getInstance().getPage(0, 20);
        if (!User.getInstance().isGetMaxFavoriteAccess()) {
            int defalutCount;
            // The same prefs key that IntegralFragment increases by 2 when a share succeeds.
            int rewardCount = PrefsUtils.getInt("key_user_reward_wishlist_count", 0);
            if (User.getInstance().isLogin()) {
                defalutCount = 50;
                int tempCount = defalutCount + rewardCount;
                // The ternary is min(size, cap). For example, logged out with 4 rewards gives a
                // cap of 24, so a page of 20 passes unchanged.
                showFavoriteDrawing(values.subList(0, values.size() <= tempCount ? values.size() : tempCount));
            } else {
                defalutCount = 20;
                int tempCount = defalutCount + rewardCount;
                showFavoriteDrawing(values.subList(0, values.size() <= tempCount ? values.size() : tempCount));
            }
        } else {
            showFavoriteDrawing(values);
        }
    }

    @Override
    protected void onRequestNextPageData() {
        // Uses the current item count as the next page's offset and appends the new items to the
        // existing list.
        List<ApiCategoryData> values = FavoriteManager.getInstance().getPage(datas.size(), 20);
        datas.addAll(values);
        handleRequestComplete(false);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard stops a second registration if onCreate runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            mIsSendAnalyze = getArguments().getBoolean(IS_SEND_ANALYZE, false);
        }
        AnalyticsTracker.logEvent("me_collection_show");
    }

    /**
     * Replaces the list contents in place. A non-empty list hides the empty-state view, and an
     * empty one shows it.
     */
    public void showFavoriteDrawing(List<ApiCategoryData> data) {
        if (!CollectionUtils.isEmpty(data)) {
            for (ApiCategoryData bean : data) {
                getUserStar(bean);
            }
        }
        if (data != null && data.size() > 0) {
            datas.clear();
            datas.addAll(data);
            handleRequestComplete(false);
            mEmptyContainer.setVisibility(View.GONE);
        } else {
            datas.clear();
            datas.addAll(data);
            handleRequestComplete(false);
            mEmptyContainer.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void getUserStar(ApiCategoryData bean) {
        // Attaches the saved work, or null when there is none, for the adapter to use with this
        // item.
        SavedDrawScreenWork workUserSave = OnScreenWorkManager.getInstance().findByImageId(bean.getId());
        bean.setSavedDrawScreenWork(workUserSave);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pending reward data opens its screen once and is then cleared, so later resumes do not
        // reopen it.
        if (mRewardData == null) {
            return;
        }
        jumpActivity(mRewardData.getApiCategoryData().id, mRewardData.getPath(), mRewardData.getStep(), mRewardData.isNewDraw(), mRewardData.getColorPath(), mRewardData.getDraMode());
        mRewardData = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because the handler updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawChangedEvent(DrawBitmapSavedEvent event) {
        if (event == null || StringUtils.isEmpty(mLastClickId)
                || StringUtils.isEmpty(event.getImageId())) {
            return;
        }
        // A save for a different image, or a missing adapter, just drops the remembered id without
        // refreshing.
        if (!mLastClickId.equals(event.getImageId())
                || null == mAdapter) {
            mLastClickId = null;
        } else {
            // Searches linearly for the clicked id, refreshes that item's saved work, then redraws
            // the grid and stops at the first match.
            for (int i = 0; i < datas.size(); i++) {
                ApiHomeCardBean data = datas.get(i);
                if (data != null && !StringUtils.isEmpty(data.id)) {
                    if (data.id.equals(mLastClickId) && data instanceof ApiCategoryData) {
                        getUserStar((ApiCategoryData) data);
                        mAdapter.notifyDataSetChanged();
                        mLastClickId = null;
                        break;
                    }
                }
            }
            // Cleared on every path, so a later save event without a new click is ignored.
            mLastClickId = null;
        }
    }


    @Subscribe
    public void onDrawRewardEvent(RewardDrawEvent drawEvent) {
        // No thread mode is given, so EventBus delivers this on the posting thread. Only ids
        // present in the list cause a redraw.
        if (drawEvent == null || StringUtils.isEmpty(drawEvent.mDrawId)) {
            return;
        }
        for (ApiCategoryData item : datas){
            if ((item != null && !StringUtils.isEmpty(item.id) && item.id.equals(drawEvent.mDrawId)) && item instanceof ApiCategoryData){
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe
    public void onFavoritedFinishEvent(FavoriteDataChangedEvent event) {
        onRequestFirstPageData();
    }
}
