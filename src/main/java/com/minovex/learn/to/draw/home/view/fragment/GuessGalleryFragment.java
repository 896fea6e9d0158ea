/*
 * Shows one guessed figure, with its local image and name, above a four-column paged grid of
 * related GuessGalleryBean items requested by that figure's name. newInstance packs the name, id
 * and local path into arguments, and onCreate reads them, builds the presenter and logs a show
 * event. initBaseView binds the views and then loads the local image. The base loading flow calls
 * onRequestFirstPageData and onRequestNextPageData, and the presenter answers through
 * setFirstPageData, addNextPageData or loadError. Whether more pages exist depends on the list
 * size compared with the total from the first page's paging data.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseLoadDataFragment;
import com.minovex.learn.to.draw.bean.ApiGuessGalleryDataList;
import com.minovex.learn.to.draw.bean.GuessGalleryBean;
import com.minovex.learn.to.draw.home.adapter.GuessGalleryAdapter;

import contract.GuessGalleryView;

import analytics.AnalyticsTracker;

import java.util.ArrayList;

import app.image.CacheUtil;

import app.jalverix.GuessGameManager;

import presenter.GuessGalleryPresenter;

import app.util2.CollectionUtils;
import app.util2.DimenUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

public class GuessGalleryFragment extends BaseLoadDataFragment implements GuessGalleryView {
    /**
     * Argument keys written by newInstance and read in onCreate.
     */
    public static final String KEY_IMAGE_NAME = "key_image_name";
    public static final String KEY_IMAGE_ID = "key_image_id";
    public static final String KEY_LOCAL_PATH = "key_local_path";

    private GuessGalleryAdapter mAdapter;
    /**
     * This is the adapter's backing list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<GuessGalleryBean> mDayBeanList = new ArrayList<GuessGalleryBean>();
    private RecyclerView mRecycleView;
    private GuessGalleryPresenter mPresenter;
    private int mTotalImageCount;
    private String mImageName;
    private String mImageId;
    private String mLocalPath;
    private TextView mNameView;
    private ImageView mFigureImage;
    private TextView mTitleContentView;
    private View mIcBack;

    private void initData() {
        // With a null or empty path no image request is made.
        if (!StringUtils.isEmpty(mLocalPath)) {
            CacheUtil.newImageRequestBuilder(getContext()).load(mLocalPath)
                    .diskCacheStrategy(4)
                    .skipMemoryCache(true)
                    .into(mFigureImage);
        }
    }

    private void initView(View rootView) {
        mFigureImage = ViewUtils.findView(rootView, R.id.gallery_detail_figure);
        mRecycleView = ViewUtils.findView(rootView, R.id.gallery_detail_item_color_recycle);
        mIcBack = ViewUtils.findView(rootView, R.id.ic_back);
        mNameView = ViewUtils.findView(rootView, R.id.gallery_detail_tv_figure_name);
        mTitleContentView = ViewUtils.findView(rootView, R.id.main_header_title);

        // Four columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRecycleView.setLayoutManager(layoutManager);

        // The width passed to the adapter is the screen width minus 70 dp. On a 1080 px screen
        // where 70 dp converts to 210 px, that gives 870.
        int itemDimension = ScreenUtils.getScreenWidth(getContext()) - DimenUtils.dpToPx(getContext(), 70);
        mAdapter = new GuessGalleryAdapter(R.layout.guru_item_guess_gallery_list, mDayBeanList, itemDimension,
                layoutManager, false);
        mAdapter.setEnableLoadMore(true);
        mRecycleView.setAdapter(mAdapter);
        setRecyclerView(mRecycleView);

        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // The title and name are set only when nameToResId maps this name to a string resource
        // with non-empty text. An unmapped name leaves the layout's own texts in place.
        if (GuessGameManager.getInstance().nameToResId.get(mImageName) != null) {
            String content = getString(GuessGameManager.getInstance().nameToResId.get(mImageName));
            if (!StringUtils.isEmpty(content)) {
                mNameView.setText(content);
                // The title reads as the answered label, a space, and then the figure's name.
                mTitleContentView.setText(getString(R.string.guru_face_value_guess_answered) + " " + content);
            }
        }

    }

    public GuessGalleryFragment() {
    }

    public static GuessGalleryFragment newInstance(String imageName, String localPath, String id) {
        Bundle args = new Bundle();
        args.putString(KEY_IMAGE_NAME, imageName);
        args.putString(KEY_IMAGE_ID, id);
        args.putString(KEY_LOCAL_PATH, localPath);

        GuessGalleryFragment fillFragment = new GuessGalleryFragment();
        fillFragment.setArguments(args);
        return fillFragment;
    }

    @Override
    public void addNextPageData(ApiGuessGalleryDataList datas) {
        handleRequestComplete(false);
        // The page is appended, so the list size becomes the next offset.
        mDayBeanList.addAll(datas.getImageList());
        mAdapter.notifyDataSetChanged();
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
        // For a total of 30, 12 loaded items gives true and 30 gives false. Before the first page
        // arrives the total is 0, so it returns false.
        return mDayBeanList.size() < mTotalImageCount;
    }

    @Override
    protected View initBaseView(LayoutInflater inflater, ViewGroup container) {
        mRootView = inflater.inflate(R.layout.guru_fragment_guess_gallery, container, false);
        initView(mRootView);
        initData();
        return mRootView;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public boolean isLoadFirst() {
        return mDayBeanList.size() == 0;
    }

    @Override
    public void loadError() {
        // The error state is shown only when nothing has loaded yet; items that are already
        // present stay on screen.
        if (CollectionUtils.isEmpty(mDayBeanList)) {
            handleRequestComplete(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mImageName = args.getString(KEY_IMAGE_NAME);
            mImageId = args.getString(KEY_IMAGE_ID);
            mLocalPath = args.getString(KEY_LOCAL_PATH);
        }

        if (mPresenter == null) {
            mPresenter = new GuessGalleryPresenter(this);
        }

        // Logged on every onCreate, so a recreated fragment logs again.
        AnalyticsTracker.logEvent("Guess_item_info_show", mImageName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Pending requests are cancelled so their callbacks do not reach a destroyed view.
            mPresenter.cancelRequest();
        }

    }

    @Override
    protected void onRequestFirstPageData() {
        // Without a name no request is sent, and the first load never completes.
        if (!StringUtils.isEmpty(mImageName)) {
            mPresenter.loadGuessGallery(mImageName, 0);
        }
    }

    @Override
    protected void onRequestNextPageData() {
        super.onRequestNextPageData();
        // The next page is requested only after the first page has added items, starting at the
        // current size. For example, with 16 items the request starts at 16.
        if (mPresenter != null && mDayBeanList.size() != 0) {
            mPresenter.loadGuessGallery(mImageName, mDayBeanList.size());
        }
    }


    @Override
    public void setFirstPageData(ApiGuessGalleryDataList datas) {
        // The total is kept from before when the response has no paging data.
        if (datas.getPaging() != null) {
            mTotalImageCount = datas.getPaging().getTotal();
        }
        handleRequestComplete(false);
        // Clearing first makes a repeat first load replace the items instead of duplicating them.
        mDayBeanList.clear();
        mDayBeanList.addAll(datas.getImageList());
        mAdapter.notifyDataSetChanged();
        // The animated footer is added once, when the first page leaves more to load.
        if (mAdapter.getFooterLayout() == null && hasMore()) {
            ImageView imageView = (ImageView) LayoutInflater.from(mContext)
                    .inflate(R.layout.guru_footer_view_loadmoregif, null);
            if (imageView.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                drawable.start();
            }
            mAdapter.addFooterView(imageView);
        } else if (mAdapter.getFooterLayout() != null && !hasMore()) {
            mAdapter.getFooterLayout().setVisibility(View.GONE);
        }

    }
}
