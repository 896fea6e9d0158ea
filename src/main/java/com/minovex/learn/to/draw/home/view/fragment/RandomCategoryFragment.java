/*
 * Shows random drawing categories in a two-column grid and opens the drawing screen for the one
 * tapped. RandomCategoryPresenter loads the data and calls back into showRandomCategoryList or
 * LoadRandomCategoryListFailed. Both callbacks stop the refresh spinner and swap the bottom
 * progress indicator back to the refresh button. Pull-to-refresh and the bottom button each
 * request 16 items, while the first page comes from the presenter's cached call. A tap looks up
 * saved work for the image and either offers to resume it through PatternChooseDialog or starts
 * fresh. EventBus subscriptions, registered in onCreate and dropped in onDestroy, keep favourite
 * marks and reward redraws in the grid current.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.base.BaseLoadDataFragment;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.bean.ApiHomeCardBean;
import com.minovex.learn.to.draw.bean.ApiRandomDataList;
import com.minovex.learn.to.draw.bean.CacheImageData;
import com.minovex.learn.to.draw.dialog.PatternChooseDialog;
import com.minovex.learn.to.draw.event.draw.CostScoreForImageEvent;
import com.minovex.learn.to.draw.event.draw.FavoriteDataChangedEvent;
import com.minovex.learn.to.draw.event.draw.GuiderHomeRefreshEvent;
import com.minovex.learn.to.draw.event.draw.RewardDrawEvent;
import com.minovex.learn.to.draw.home.adapter.HomeAdapter;
import com.minovex.learn.to.draw.home.view.DrawingActivity;
import com.wang.avi.AVLoadingIndicatorView;

import app.drawing.storage.SavedDrawScreenWork;

import app.util2.CollectionUtils;
import app.util2.DimenUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

import app.storage.OnScreenWorkManager;

import app.util.MiscUtils;

import presenter.RandomCategoryPresenter;

import contract.RandomCategoryView;

import guide.BaseTapTargetListener;

import toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class RandomCategoryFragment extends BaseLoadDataFragment implements RandomCategoryView, SwipeRefreshLayout.OnRefreshListener,
        HomeAdapter.ClickDrawImageListener {

    /**
     * The adapter holds this same list instance, so updates clear and refill it in place and then
     * notify the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<ApiHomeCardBean> mDayBeanList = new ArrayList<>();//列表数据集合
    private HomeAdapter mAdapter;//列表适配器
    private SwipeRefreshLayout mSwipeLayout;

    private RecyclerView mHomeRecyclerView;

    private RandomCategoryPresenter mPresenter;

    private View mRefreshContainer;//刷新的容器
    private View mBottomRefreshView;
    private AVLoadingIndicatorView mBottomIndicator;

    private CacheImageData mRewardData;


    private void initView(View view) {
        mRefreshContainer = ViewUtils.findView(view, R.id.refresh_container);
        mHomeRecyclerView = ViewUtils.findView(view, R.id.home_recycle);
        mSwipeLayout = ViewUtils.findView(view, R.id.swip_refresh);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mHomeRecyclerView.setLayoutManager(gridLayoutManager);
        // The card width handed to the adapter is the screen width less 70dp; for example, a
        // 1080px screen where 70dp is 210px gives 870.
        int width = ScreenUtils.getScreenWidth(getContext()) - DimenUtils.dpToPx(getContext(), 70);

        // Passing this as the click listener routes taps on grid items to clickImage; the simple
        // class name is handed to the adapter as a tag.
        mAdapter = new HomeAdapter(R.layout.item_home, mDayBeanList, width, gridLayoutManager, RandomCategoryFragment.class.getSimpleName(), this);
        mAdapter.bindToRecyclerView(mHomeRecyclerView);
        mHomeRecyclerView.setAdapter(mAdapter);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(0x2F, 0xDF, 0xBD));
        mSwipeLayout.setEnabled(true);

        mBottomIndicator = ViewUtils.findView(
                view, R.id.bottom_refresh_progress);
        mBottomRefreshView = ViewUtils.findView(view, R.id.bottom_refresh);
        // The bottom button does nothing while the presenter is missing or a load is in flight.
        // Otherwise it hides itself behind the progress indicator until one of the presenter
        // callbacks swaps them back.
        mBottomRefreshView.setOnClickListener(v -> {
            if (mPresenter != null) {
                if (mIsLoading) return;
                mIsLoading = true;
                mPresenter.loadRandomCategory(16);
                mBottomIndicator.setVisibility(View.VISIBLE);
                mBottomRefreshView.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Every route into the drawing screen from this grid passes through here with the fixed source
     * tag "cate".
     */
    private void jumpActivity(String categoryId, String rewardDrawingPath, int rewardDrawingSteps,
                              boolean rewardNewImage, String rewardColorPath) {
        DrawingActivity.open(getContext(), categoryId, rewardDrawingPath, rewardDrawingSteps, rewardNewImage,
                rewardColorPath, "cate");
    }

    public static RandomCategoryFragment newInstance() {
        return new RandomCategoryFragment();
    }


    private void realClick(ApiCategoryData game, String filePath, int steps, boolean isNew, String colorPath,
                           String pathspath) {
        jumpActivity(game.id, filePath, steps, isNew, colorPath);
    }


    /**
     * Marks favourite changes on the grid. Category items whose id equals imageId take type, and
     * every other category item is reset to 0, so only the latest change stays marked.
     * Non-category items are left alone, and an empty imageId returns before the list or adapter
     * is touched.
     */
    private void refreshAdapter(String imageId, int type) {
        if (StringUtils.isEmpty(imageId)) {
            return;
        }
        for (ApiHomeCardBean item : mDayBeanList) {
            if (item != null && !StringUtils.isEmpty(item.id) && item.id.equals(imageId) && item instanceof ApiCategoryData) {
                ((ApiCategoryData) item).favoriteChangedType = type;
            } else {
                if (item != null && item instanceof ApiCategoryData) {
                    ((ApiCategoryData) item).favoriteChangedType = 0;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    private void showRefreshGuider() {
        if (getActivity() == null) {
            return;
        }
        // Falls back to looking the button up in the fragment's view when initView has not stored
        // it yet.
        if (mBottomRefreshView == null) {
            mBottomRefreshView = ViewUtils.findView(getView(), R.id.bottom_refresh);
        }
        TapTarget target = TapTarget.forView(mBottomRefreshView, getString(R.string.tap_target_refresh_title), getString(R.string.tap_target_refresh_content)).l(2131099718).n(android.R.color.white).k(0.99f).t(22).q(android.R.color.white).p(40).b(true).v(true).h(true);
        TapTargetView.showFor(getActivity(), target, new BaseTapTargetListener() {
            @Override
            public void a(TapTargetView view) {
                super.a(view);
                view.g(true);
            }

            @Override
            public void c(TapTargetView view) {
                super.c(view);
                view.g(true);
            }

            @Override
            public void onTargetDismissed(TapTargetView view, boolean clicked) {
                super.onTargetDismissed(view, clicked);
            }
        });
    }

    @Override
    public void LoadRandomCategoryListFailed() {
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        if (mDayBeanList.size() == 0) {
            handleRequestComplete(true, getString(R.string.no_net_connect));
            mSwipeLayout.setVisibility(View.GONE);
        } else {
            handleRequestComplete(false);
            mSwipeLayout.setVisibility(View.VISIBLE);
            mRefreshContainer.setVisibility(View.VISIBLE);
            mBottomIndicator.setVisibility(View.GONE);
            mBottomRefreshView.setVisibility(View.VISIBLE);
            if (getContext() != null && getContext() instanceof BaseActivity) {
                if (!((BaseActivity) getContext()).isFinishing()) {
                    ToastUtils.makeText(getContext(), 2131887123, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Subscribe
    public void UnLockImageEvent(CostScoreForImageEvent event) {
        if (event == null || event.imageId == null) {
            return;
        }
        String imageId = event.imageId;
        refreshAdapter(imageId, 0);
    }

    @Override
    public void clickImage(ApiCategoryData item) {
        SavedDrawScreenWork drawBean = OnScreenWorkManager.getInstance().findByImageId(
                item.id);
        if (drawBean != null) {
            String[] paths = MiscUtils.splitComma(drawBean.getBitmapPaths());
            String[] historySteps = MiscUtils.splitComma(drawBean.getHistorySteps());
            String[] colorPaths = MiscUtils.splitComma(drawBean.getColorPaths());
            String[] drawPaths = MiscUtils.splitComma(drawBean.getPathsPaths());
            if (paths != null && historySteps != null && colorPaths != null && drawPaths != null &&
                    paths.length > 0 && paths.length == historySteps.length && paths.length
                    == colorPaths.length && paths.length == drawPaths.length) {
                PatternChooseDialog.create(this.getContext(), paths[paths.length - 1], colorPaths[colorPaths.length - 1], item.getId(), new PatternChooseDialog.ChooseListener() {
                    @Override
                    public void onChoose(int pos, boolean isNew) {
                        // isNew true starts a fresh drawing with empty paths and 0 steps. False
                        // resumes from the last saved entry.
                        if (isNew) {
                            realClick(item, "", 0, true, "", "");

                        } else {
                            // A last step entry that is not a whole number makes Integer.parseInt
                            // throw NumberFormatException here.
                            realClick(item, paths[paths.length - 1], Integer.parseInt(historySteps[historySteps.length - 1]), false, colorPaths[colorPaths.length - 1], drawPaths[drawPaths.length - 1]);

                        }
                    }
                }).showDialog();
            } else {
                realClick(item, "", 0, true, "", "");
            }
        } else {
            realClick(item, "", 0, true, "", "");
        }
    }

    @Override
    public AppCompatActivity getActivityContext() {
        return mActivity;
    }

    @Override
    protected View initBaseView(LayoutInflater inflater, ViewGroup container) {
        // initView must run before the root view is returned, because the presenter callbacks use
        // mAdapter and the refresh views it assigns.
        mRootView = inflater.inflate(R.layout.item_home_fragment, container, false);
        initView(mRootView);
        return mRootView;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public boolean isLoadFirst() {
        return false;
    }

    @Override
    public void showRandomCategoryList(ApiRandomDataList dataList) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        ArrayList<ApiHomeCardBean> list = new ArrayList<>();
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
            mSwipeLayout.setVisibility(View.VISIBLE);
        }
        mRefreshContainer.setVisibility(View.VISIBLE);
        mBottomIndicator.setVisibility(View.GONE);
        mBottomRefreshView.setVisibility(View.VISIBLE);
        mDayBeanList.clear();
        if (dataList.getImageData() != null && !CollectionUtils.isEmpty(dataList.getImageData().getImageList())) {

            list.addAll(dataList.getImageData().getImageList());

        }
        mDayBeanList.addAll(list);
        mAdapter.notifyDataSetChanged();
        handleRequestComplete(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter == null) {
            mPresenter = new RandomCategoryPresenter(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate: the presenter's subscriptions end and this object stops receiving
        // events once the fragment is destroyed.
        if (mPresenter != null) mPresenter.unsubscribe();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onDrawRewardEvent(RewardDrawEvent event) {
        if (event == null || StringUtils.isEmpty(event.mDrawId)) return;
        for (ApiHomeCardBean item : mDayBeanList) {
            if (item != null && !StringUtils.isEmpty(item.id) && item.id.equals(event.mDrawId) && item instanceof ApiCategoryData) {
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    @Subscribe
    public void onFavoritesChangedEvent(FavoriteDataChangedEvent event) {
        // event must be non-null here, because its imageId and changeType go straight to
        // refreshAdapter.
        refreshAdapter(event.imageId, event.changeType);
    }

    @Override
    public void onRefresh() {
        // A pull while a load is in flight is ignored; either presenter callback stops the spinner
        // again.
        if (mIsLoading) return;
        mIsLoading = true;
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(true);
        }
        mPresenter.loadRandomCategory(16);
    }

    @Override
    protected void onRequestFirstPageData() {
        // The first page uses the presenter's cached call with 0, whereas both refresh routes ask
        // loadRandomCategory for 16.
        mPresenter.loadRandomCategoryCached(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pending reward data opens the drawing screen once and is then cleared, so a later resume
        // does not reopen it.
        if (mRewardData == null) {
            return;
        } else {
            jumpActivity(mRewardData.getApiCategoryData().id, mRewardData.getPath(), mRewardData.getStep(), mRewardData.isNewDraw(), mRewardData.getColorPath());
            mRewardData = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe
    public void showRefreshEvent(GuiderHomeRefreshEvent event) {
    }

}
