/*
 * Abstract base fragment for screens that load paged data. Subclasses supply the view and the
 * first-page request, and may add next-page loading with hasMore. mIsLoading blocks overlapping
 * requests; it is set when a request starts and cleared only by handleRequestComplete. A progress
 * and retry controller is used only when the layout has both status views.
 */
package com.minovex.learn.to.draw.base;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.minovex.learn.to.draw.R;

import app.jalverix.StatusViewController;
import app.util2.NetworkUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

public abstract class BaseLoadDataFragment extends BaseFragment {

    /**
     * True from the start of a first- or next-page request until handleRequestComplete(boolean,
     * String) runs.
     */
    protected boolean mIsLoading;
    protected String mKeyStr;
    protected MyScrollListener mMyScrollListener;
    protected RecyclerView mRecyclerView;
    protected View mRootView;
    private StatusViewController mNetworkStateController;

    private void initBaseData() {
        initNetworkController();
        handleRequestFirstPageData();
    }

    /**
     * If either status view is missing, no controller is made and the progress and retry calls
     * later are skipped.
     */
    private void initNetworkController() {
        View progressBar = ViewUtils.findView(mRootView, R.id.status_progress_bar);
        View statusView = ViewUtils.findView(mRootView, R.id.status_text);

        if (progressBar == null || statusView == null) {
            return;
        }

        mNetworkStateController =
                new StatusViewController(progressBar, statusView);
        mNetworkStateController.setRetryListener(
                new StatusViewController.RetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry requests the first page again only when the network is available;
                        // otherwise a snackbar says there is no network.
                        if (NetworkUtils.isNetworkAvailable(App.getContext())) {
                            handleRequestFirstPageData();
                        } else {
                            if (mRootView != null) {
                                Snackbar.make(mRootView,
                                        getString(R.string.i_no_network), Snackbar.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }
                });
    }

    private void refreshData() {
        initBaseData();
    }

    /**
     * 该key用于做有缓存的列表
     */
    protected void enableCacheKey(String key) {
        mKeyStr = key;
    }

    /**
     * When the fragment is detached nothing runs, so mIsLoading stays true until a later
     * completion call.
     */
    public final void handleRequestComplete(boolean showRetry) {
        if (getActivity() != null && isAdded()) {
            handleRequestComplete(showRetry, getString(R.string.load_failed));
        }
    }

    /**
     * Ignored while a request is already loading, so double taps or repeated retries start no
     * second request.
     */
    protected final void handleRequestFirstPageData() {
        if (!mIsLoading) {
            mIsLoading = true;
            if (mNetworkStateController != null) {
                mNetworkStateController.showProgress();
            }
            onRequestFirstPageData();
        }
    }

    /**
     * 请求下一页数据,列表滑到底部时会进行调用
     */
    public final void handleRequestNextPageData() {
        if (!mIsLoading) {
            mIsLoading = true;
            onRequestNextPageData();
        }
    }

    /**
     * Default false turns off scroll-triggered paging until a subclass overrides it.
     */
    protected boolean hasMore() {
        return false;
    }

    protected void initView(View view, Bundle savedInstanceState) {
    }

    public abstract boolean isLoadFirst();

    public boolean isIsLoading() {
        return mIsLoading;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        mRootView = initBaseView(inflater, parent);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener that setRecyclerView added.
        if (mRecyclerView != null && mMyScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mMyScrollListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller is bound to views that go away with the view, so it is cleared here and
        // rebuilt on the next onViewCreated.
        if (mNetworkStateController != null) {
            mNetworkStateController.clear();
            mNetworkStateController = null;
        }
    }

    protected void onRequestNextPageData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        // initView runs first so subclasses can call setRecyclerView and enableCacheKey before the
        // first request.
        initBaseData();
    }

    /**
     * An empty or null key gives null; otherwise the bytes are Base64 encoded with DEFAULT flags,
     * which add a newline, so "home" becomes "aG9tZQ==\n".
     */
    protected String parseCacheKey() {
        if (StringUtils.isEmpty(mKeyStr)) {
            return null;
        }

        return Base64.encodeToString(
                mKeyStr.getBytes(), Base64.DEFAULT);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (mRecyclerView != null) {
            mMyScrollListener = new MyScrollListener();
            mRecyclerView.addOnScrollListener(mMyScrollListener);
        }
    }

    /**
     * Hides the progress state and shows the retry message only when showRetry is true.
     */
    public final void handleRequestComplete(boolean showRetry, String message) {
        mIsLoading = false;
        if (mNetworkStateController != null) {
            mNetworkStateController.showNetworkState(false);
            if (showRetry) {
                mNetworkStateController.showRetryWithMessage(false, message);
            }
        }
    }

    protected abstract View initBaseView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onRequestFirstPageData();

    public class MyScrollListener extends RecyclerView.OnScrollListener {

        protected MyScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Loads the next page when scrolling stops, nothing is loading, hasMore is true and
            // the last item is visible; with 20 items that means last visible position 19.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!mIsLoading && hasMore()) {
                    // Assumes a LinearLayoutManager and a set adapter, or the cast or the item
                    // count call throws.
                    LinearLayoutManager layoutManager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    if (layoutManager
                            .findLastVisibleItemPosition() == (itemCount - 1)) {
                        handleRequestNextPageData();
                    }
                }
            }
        }
    }

}
