/*
 * Loads feed native ads and mixes them into a category list shown in a RecyclerView with a
 * GridLayoutManager. The constructor installs a scroll listener that records the last completely
 * visible position and sends an analytics event when scrolling stops at a new position.
 * loadNativeAd requests ads under the key "feedNative", wraps each one in ApiFeedNativeAdData with
 * an item type chosen by platform, and passes the list to the caller. mergeData then inserts those
 * wrappers into the category list at a fixed spacing and renumbers the non-ad items.
 * mNowNativeIndex carries over between mergeData calls, and onDestroy, bound to ON_DESTROY,
 * detaches the listeners and makes later load results be ignored.
 */
package com.minovex.learn.to.draw.ads.nativead;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.adsdk.AdManager;
import com.minovex.adsdk.FeedNativeAd;
import com.minovex.adsdk.common.IADListener;
import com.minovex.adsdk.common.Platform;
import com.minovex.learn.to.draw.analytics.AnalyticsUtil;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.bean.ApiFeedNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager implements LifecycleObserver {

    private static final String TAG = "NativeAdManager";
    /**
     * Count of normal items between two ads: the first ad goes at index 6 and each next one 7
     * places further on.
     */
    private static final int AD_SPACING = 6;
    private RecyclerView mRecyclerView;
    /**
     * Next index at which mergeData inserts an ad; it keeps its value across calls so later pages
     * continue the spacing.
     */
    private int mNowNativeIndex;
    private IADListener mIadListener;
    private GridLayoutManager mLayoutManager;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private int mLastCompletelyVisibleItemPosition;
    private int mLastSendEventPosition;

    private boolean isDestroy;

    public NativeAdManager(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The RecyclerView must already have a GridLayoutManager, or this cast fails.
        mLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        mNowNativeIndex = AD_SPACING;

        mIadListener = new IADListener() {
            @Override
            public void onADLoaded(String entity) {
                super.onADLoaded(entity);
                Log.i(TAG, "onADLoaded: " + entity);
            }

            @Override
            public void onADShow(String entity) {
                super.onADShow(entity);
                Log.i(TAG, "onADShow: " + entity);
            }
        };


        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // An event is sent only when the position changed since the last event; a
                    // larger position counts as "up". Example: last sent 10, now 20 gives "up"
                    // with label "20".
                    if (mLastSendEventPosition != mLastCompletelyVisibleItemPosition) {
                        AnalyticsUtil.sendEvent("feed_native_category",
                                mLastCompletelyVisibleItemPosition > mLastSendEventPosition
                                        ? "up"
                                        : "down",
                                String.valueOf(mLastCompletelyVisibleItemPosition)
                        );
                        mLastSendEventPosition = mLastCompletelyVisibleItemPosition;
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLastCompletelyVisibleItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
            }


        };
        mRecyclerView.addOnScrollListener(mOnScrollListener);

    }

    public void loadNativeAd(int size, NativeAdLoadListener nativeAdLoadListener) {

        // 设置监听内容
        AdManager.setADListener("feedNative", mIadListener);
        AdManager.loadFeedAds("feedNative", size, 8000L, new FeedNativeAd.LoadListener() {
            @Override
            //   ( 错误码 , 错误信息 )
            public void onError(int code, String message) {
                Log.i(TAG, "onError: code = " + code + "  message = " + message);
            }

            @Override
            public void onFeedAdLoad(List<FeedNativeAd> nativeObjectList) {
                // Results that arrive after onDestroy are dropped, and null or empty lists never
                // reach the caller's listener.
                if (isDestroy) return;
                if (nativeObjectList == null || nativeObjectList.isEmpty()) {
                    return;
                }
                Log.i(TAG, "onFeedAdLoad: " + nativeObjectList.size());
                List<ApiFeedNativeAdData> listApiFeedNativeAdData = new ArrayList<>();
                for (FeedNativeAd nativeObject : nativeObjectList) {


                    ApiFeedNativeAdData apiFeedNativeAdData = new ApiFeedNativeAdData();
                    // 广告对象包装
                    apiFeedNativeAdData.setMinovexFeedNative(nativeObject);

                    // Item type 设置
                    if (nativeObject.getPlatform() == Platform.ADMOB) {
                        apiFeedNativeAdData.setItemType(2);
                    } else if (nativeObject.getPlatform() == Platform.FACEBOOK) {
                        apiFeedNativeAdData.setItemType(3);

                    }

                    listApiFeedNativeAdData.add(apiFeedNativeAdData);
                }

                // 回传数据
                nativeAdLoadListener.onLoad(listApiFeedNativeAdData);
            }
        });
    }

    public boolean mergeData(List<ApiCategoryData> data, List<ApiFeedNativeAdData> nativeObjectList, boolean reset) {
        if (data == null || data.isEmpty() || nativeObjectList == null || nativeObjectList.isEmpty()) {
            return false;
        }
        // Pass reset for a fresh list so spacing starts again at index 6 instead of after the last
        // page's ads.
        if (reset) mNowNativeIndex = AD_SPACING;
        for (ApiFeedNativeAdData nativeAd : nativeObjectList) {

            // An index equal to the list size appends at the end; a larger one skips this ad, and
            // every later ad too, because the index no longer moves. Example: 20 items and 3 ads
            // insert at 6, 13 and 20, leaving 23 items and an index of 27.
            if (mNowNativeIndex <= data.size()) {
                // An ad already in the list is skipped without moving the index.
                if (!data.contains(nativeAd)) {
                    // 先判断当前位置是否广告 || 是否当前index在总数内
                    if (mNowNativeIndex < data.size() && data.get(mNowNativeIndex) instanceof ApiFeedNativeAdData) {
                        mNowNativeIndex += AD_SPACING + 1;
                        continue;
                    }
                    data.add(mNowNativeIndex,nativeAd);
                    mNowNativeIndex += AD_SPACING + 1;
                }
            }
        }
        // Each non-ad item is flagged with setHaveAd(true) and gets a running index that counts
        // only non-ad items. Example: with ads at 6 and 13, the item at position 7 gets index 6.
        int index = 0;
        for (ApiCategoryData feedData : data) {
            if (feedData.getItemType() == 2 || feedData.getItemType() == 3) {
                continue;
            }
            feedData.setHaveAd(true);
            feedData.setNormalIndex(index++);
        }

        // The result is true whenever both lists are non-empty, even if no ad was inserted.
        return true;
    }

    public interface NativeAdLoadListener {
        void onLoad(List<ApiFeedNativeAdData> nativeAdList);
    }

    /**
     * After this call mRecyclerView is null, and any load still in flight is ignored through
     * isDestroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        AdManager.setADListener("feedNative", null);
        isDestroy = true;
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        mRecyclerView = null;
    }

}
