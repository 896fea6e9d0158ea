/*
 * Shows the user's rated drawings in a three-column grid, loaded in pages of 20 through
 * UserDrawRatedPresenter, which reports back through the GalleryListener methods. A first-page
 * request clears dateList and asks from offset 0. Each later page uses the current list size as
 * its offset, and ScrollLoadListener requests it when scrolling stops and hasMore is true.
 * showGalleryList appends each page, records the total from getPaging and manages a loading
 * footer.
 */
package com.minovex.learn.to.draw.me.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryListener;
import app.util2.DimenUtils;
import app.util2.ScreenUtils;
import app.util2.ViewUtils;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseLoadDataFragment;
import com.minovex.learn.to.draw.bean.UploadWorkBean;
import com.minovex.learn.to.draw.bean.UserWorkEvaluatedBean;
import com.minovex.learn.to.draw.me.adapter.UserRatedDrawingAdapter;

import java.util.ArrayList;

import presenter.UserDrawRatedPresenter;

public class UserDrawRatedFragment extends BaseLoadDataFragment implements GalleryListener {


    private  ArrayList<UploadWorkBean> dateList=new ArrayList<>();
    /**
     * Total taken from the response's getPaging value; hasMore compares it with dateList.size().
     */
    private int count;
    private RecyclerView recyclerView;
    private UserRatedDrawingAdapter mAdapter;
    private UserDrawRatedPresenter mPresenter;
    private int itemWidth;

    public static UserDrawRatedFragment newInstance() {

        Bundle args = new Bundle();

        UserDrawRatedFragment fragment = new UserDrawRatedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AppCompatActivity getActivityContext() {
        return mActivity;
    }

    @Override
    protected boolean hasMore() {
        // Example: with count 45 and 40 loaded this is true, so the next request is loadPage(20,
        // 40). Once those 5 arrive, 45 > 45 is false and loading stops.
        return count > dateList.size();
    }

    @Override
    protected View initBaseView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.me_fragment, container, false);
    }

    @Override
    protected void initView(View view, Bundle saved) {
        // Same sizing as MyDrawFragment: the screen width less 10 dp, split across three columns.
        itemWidth=(ScreenUtils.getScreenWidth(getContext())-DimenUtils.dpToPx(getContext(),10))/3;
        mPresenter = new UserDrawRatedPresenter(this);
        recyclerView = ViewUtils.findView(view, R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        mAdapter = new UserRatedDrawingAdapter(R.layout.item_my_drawing,dateList);
        mAdapter.setItemSize(itemWidth);
        recyclerView.setAdapter(mAdapter);
        // Marks each loaded bean whose id equals the reported id as read.
        mAdapter.setListener(id->{
            for(UploadWorkBean bean:dateList){
                if(bean.getId().equals(id)){
                    bean.setRead(true);
                }
            }
        });
        recyclerView.addOnScrollListener(new ScrollLoadListener(this));
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public boolean isLoadFirst() {
        return dateList.size() == 0;
    }

    @Override
    public void loadFavoriteFailed() {
        // isLoadFirst is true only while the list is empty, for example right after
        // onRequestFirstPageData cleared it, so the flag passed here reflects whether anything has
        // loaded yet.
        handleRequestComplete(isLoadFirst());
    }

    @Override
    protected void onRequestFirstPageData() {
        dateList.clear();
        mPresenter.loadPage(20,0);
    }
    @Override
    protected void onRequestNextPageData() {
        mPresenter.loadPage(20,dateList.size());
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView created the presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showGalleryList(UserWorkEvaluatedBean bean) {
        count=bean.getPaging();
        dateList.addAll(bean.getGalleryList());
        mAdapter.notifyDataSetChanged();
        handleRequestComplete(false);
        // A single footer is created the first time more pages remain, and its animation starts
        // only when the inflated drawable is an AnimationDrawable. Once no pages remain, the
        // footer is hidden.
        if(mAdapter.getFooterLayout() ==null&&hasMore()){
            ImageView imageView= (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_cat_loding,null);
            if(imageView.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) imageView.getDrawable()).start();
            }
            mAdapter.addFooterView(imageView);
        }else if(mAdapter.getFooterLayout() !=null&&!hasMore()){
            mAdapter.getFooterLayout().setVisibility(View.GONE);
        }
    }

}
