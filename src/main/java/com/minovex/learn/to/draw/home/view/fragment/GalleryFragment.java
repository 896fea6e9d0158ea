/*
 * Shows a paged vertical list of gallery items in one of two orders. When mGalleryType is "score",
 * pages come from the score loader; otherwise they come from the default loader. The base loading
 * flow calls onRequestFirstPageData and onRequestNextPageData. These ask GalleryPresenter for a
 * page at an offset, and the presenter answers through setFirstGalleryData, addNextGalleryPageData
 * or loadError. mDayBeanList is the adapter's backing list, and its size compared with
 * mTotalImageCount decides whether more pages exist and whether the animated footer shows.
 * Pull-to-refresh reloads from offset 0, the header opens SortTypeDialog, whose choice restarts
 * the first page, and a GalleryShareEvent opens a share dialog.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseLoadDataFragment;
import com.minovex.learn.to.draw.bean.GalleryItemBean;
import com.minovex.learn.to.draw.bean.GalleryListBean;
import com.minovex.learn.to.draw.dialog.SortTypeDialog;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.GalleryShareEvent;
import com.minovex.learn.to.draw.home.adapter.GalleryAdapter;

import contract.GalleryView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.jalverix.ShareDialog;

import presenter.GalleryPresenter;

import app.util2.CollectionUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

public class GalleryFragment extends BaseLoadDataFragment implements GalleryView, SwipeRefreshLayout.OnRefreshListener, SortTypeDialog.OnTypeChosenListener {

    /**
     * Only GALLERY_TYPE_SCORE changes the request. Any other non-null type uses loadGalleryList.
     */
    public static final String GALLERY_TYPE_NEW = "new";
    public static final String GALLERY_TYPE_SCORE = "score";

    private GalleryAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter, so it is changed in place and then
     * followed by notifyDataSetChanged.
     */
    private ArrayList<GalleryItemBean> mDayBeanList = new ArrayList<GalleryItemBean>();
    private RecyclerView mRecycleView;
    private GalleryPresenter mPresenter;

    private String mGalleryType = GALLERY_TYPE_NEW;
    private ShareDialog mInviteManger;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The total is taken from the first page's paging data. It stays 0 until then, which makes
     * hasMore false.
     */
    private int mTotalImageCount;
    private View mIcBack;
    private View mHeaderView;
    private View mToTopView;

    private void initView(View rootView) {
        mIcBack = ViewUtils.findView(rootView, R.id.ic_back);
        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        mSwipeRefreshLayout = ViewUtils.findView(rootView, R.id.swipe_refresh_layout);
        mProgressBar = ViewUtils.findView(rootView, R.id.progressBar);
        mHeaderView = ViewUtils.findView(rootView, R.id.header_view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setEnabled(true);

        mRecycleView = ViewUtils.findView(rootView, R.id.gallery_recyclerview);
        mToTopView = ViewUtils.findView(rootView, R.id.to_top_icon);
        mToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecycleView.scrollToPosition(0);
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        //线形布局
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(llm);
        // This listener also controls whether the scroll-to-top button is visible.
        mRecycleView.addOnScrollListener(new AutoLoadEventDetector());

        mAdapter = new GalleryAdapter(R.layout.guru_item_gallery_list, mDayBeanList);
        mAdapter.setEnableLoadMore(true);

        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SortTypeDialog.create(getContext(), mGalleryType,GalleryFragment.this).show();
            }
        });
        mRecycleView.setAdapter(mAdapter);
        setRecyclerView(mRecycleView);
    }

    public GalleryFragment() {
    }

    public static GalleryFragment newInstance() {
        GalleryFragment fillFragment = new GalleryFragment();
        return fillFragment;
    }

    @Override
    public void addNextGalleryPageData(GalleryListBean datas) {
        handleRequestComplete(false);

        if (mHeaderView != null) {
            mHeaderView.setVisibility(View.VISIBLE);
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The page is appended, so the list size becomes the offset for the next request.
        mDayBeanList.addAll(datas.getGalleryList());
        mAdapter.notifyDataSetChanged();
        // Once everything is loaded the footer is hidden. For example, with a total of 45 and the
        // list reaching 45 items, hasMore is false.
        if (mAdapter.getFooterLayout() != null && !hasMore()) {
            mAdapter.getFooterLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public AppCompatActivity getActivityContext() {
        return mActivity;
    }

    @Override
    protected boolean hasMore() {
        // For a total of 45, 20 loaded items gives true and 45 gives false.
        return mDayBeanList.size() < mTotalImageCount;
    }

    @Override
    protected View initBaseView(LayoutInflater inflater, ViewGroup container) {
        mRootView = inflater.inflate(R.layout.guru_fragment_gallery, container, false);
        initView(mRootView);
        return mRootView;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public boolean isLoadFirst() {
        // Returns true only while nothing has been loaded yet.
        return mDayBeanList.size() == 0;
    }

    @Override
    public void loadError() {
        // The guard skips view work when the fragment is detached. The error state is shown only
        // when the list is empty; otherwise the loaded items stay and only the spinner stops.
        if (getActivity() != null && isAdded()) {
            if (CollectionUtils.isEmpty(mDayBeanList)) {
                handleRequestComplete(true);
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter == null) {
            mPresenter = new GalleryPresenter(this);
        }
        // Registering here is paired with the unregister call in onDestroy.
        EventProvider.getInstance().register(this);

        mInviteManger = new ShareDialog(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventProvider.getInstance().unregister(this);
        if (mPresenter != null) {
            // Pending requests are cancelled so their callbacks do not reach a destroyed view.
            mPresenter.cancelRequests();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGalleryShareEvent(GalleryShareEvent event) {
        // The share dialog is recreated lazily if it was never built.
        if (null == mInviteManger) {
            mInviteManger = new ShareDialog(getContext());
        }
        mInviteManger.shareImage();
    }

    @Override
    public void onRefresh() {
        // A pull is ignored while a load is already running, so two first-page requests are never
        // in flight together.
        if (isIsLoading()) {
            return;
        }

        if (mPresenter != null) {
            if (mGalleryType != null) {
                if (mGalleryType.equals(GALLERY_TYPE_SCORE)) {
                    mPresenter.loadGalleryListByScore(0);
                } else {
                    mPresenter.loadGalleryList(0);
                }
            }
        }
        // Keeps the spinner showing until setFirstGalleryData or loadError turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onRequestFirstPageData() {
        // The list and header are hidden during the first load, and setFirstGalleryData shows them
        // again.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
        if (mHeaderView != null) {
            mHeaderView.setVisibility(View.GONE);
        }
        if (mPresenter != null) {
            if (mGalleryType != null) {
                if (mGalleryType.equals(GALLERY_TYPE_SCORE)) {
                    mPresenter.loadGalleryListByScore(0);
                } else {
                    mPresenter.loadGalleryList(0);
                }
            }
        }
    }

    @Override
    protected void onRequestNextPageData() {
        super.onRequestNextPageData();
        // The offset equals the items already held. For example, with 20 loaded the next request
        // starts at 20.
        if (mGalleryType != null && mGalleryType.equals(GALLERY_TYPE_SCORE)) {
            mPresenter.loadGalleryListByScore(mDayBeanList.size());
        } else {
            mPresenter.loadGalleryList(mDayBeanList.size());
        }
    }

    @Override
    public void setFirstGalleryData(GalleryListBean datas) {
        // The total is updated only when paging data is present; otherwise the earlier value is
        // kept.
        if (datas.getPaging() != null) {
            mTotalImageCount = datas.getPaging().getTotal();
        }
        handleRequestComplete(false);

        if (mHeaderView != null) {
            mHeaderView.setVisibility(View.VISIBLE);
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Clearing before adding makes a refresh or sort change replace the old items instead of
        // appending to them.
        mDayBeanList.clear();
        mDayBeanList.addAll(datas.getGalleryList());
        mAdapter.notifyDataSetChanged();
        // The animated footer is added only once, when the first page leaves more to load. Later
        // first pages just show or hide the existing footer according to hasMore.
        if (mAdapter.getFooterLayout() == null && hasMore()) {
            ImageView imageView = (ImageView) LayoutInflater.from(mContext)
                    .inflate(R.layout.guru_footer_view_loadmoregif, null);
            if (imageView.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                drawable.start();
            }
            mAdapter.addFooterView(imageView);
        } else if (mAdapter.getFooterLayout() != null) {
            mAdapter.getFooterLayout().setVisibility(hasMore() ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void chooseType(Context context, String flag) {
        // A null or empty choice is ignored, and the current type is kept.
        if (StringUtils.isEmpty(flag)){
            return;
        }

        mGalleryType = flag;
        // The first page is restarted with the new type, and setFirstGalleryData then replaces the
        // list.
        handleRequestFirstPageData();
    }

    public class AutoLoadEventDetector extends MyScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Calling super keeps the base listener's behavior before the to-top button is
            // handled.
            super.onScrollStateChanged(recyclerView, newState);
            int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            if (mToTopView == null) {
                return;
            }
            // The to-top button appears only once the scroll offset passes 8000 and hides again
            // below that.
            if (verticalScrollOffset > 8000) {
                mToTopView.setVisibility(View.VISIBLE);
            } else {
                mToTopView.setVisibility(View.GONE);
            }
        }
    }

}
