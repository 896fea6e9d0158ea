/*
 * Loads one ad for an ad unit and reports the result through a listener on the Android main
 * thread. The raw response string from ILAdsService is parsed on the io scheduler set up in
 * RetrofitManager. The parser checks the status object and then the ads array, builds a
 * LearningsData from the first ad and pre-downloads its image before delivery. Any failure at any
 * step ends up in the error consumer.
 */
package com.minovex.learnings.internal;

import android.annotation.SuppressLint;

import com.minovex.learnings.AdError;
import com.minovex.learnings.Learnings;
import com.minovex.learnings.core.data.LearningsData;
import com.minovex.learnings.utils.LogUtil;
import com.minovex.learnings.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdRepository {
    private static final String TAG = "AD.AdRepository";

    /**
     * The Disposable from subscribe is not kept, so the caller has no handle to cancel a running
     * load.
     */
    @SuppressLint("CheckResult")
    public void requestLearningAd(String unitId, final IAdLoadListener loadListener) {
        // The Observable from request already subscribes on Schedulers.io(), so this map,
        // including the blocking image download, runs off the main thread.
        request(unitId)
                .map(new Function<String, LearningsData>() {
                    @Override
                    public LearningsData apply(String result) throws Exception {
                        LogUtil.i(TAG, "requestLearningAd result : " + result);
                        JSONObject jsonObj = new JSONObject(result);
                        // A response with no "status" throws here and reaches the listener as
                        // AdError code 1.
                        if(!jsonObj.has("status")){
                            LogUtil.i(TAG,"error status is null");
                            throw new RuntimeException("error status is null");
                        }
                        JSONObject statusResponse=jsonObj.optJSONObject("status");
                        // A missing code defaults to -1, so it counts as failure; only an explicit
                        // 0 goes on.
                        int statusCode=statusResponse.optInt("code",-1);
                        if(statusCode!=0){
                            throw new RuntimeException(statusResponse.optString("message"));
                        }
                        JSONObject dataObj = jsonObj.optJSONObject("data");
                        // A missing "data", a missing "ads" or an empty array all lead to the
                        // "no_fill" exception. The listener gets it as code 1 with message
                        // "no_fill".
                        JSONArray adArray = dataObj == null ? null : dataObj.optJSONArray("ads");
                        if (adArray == null || adArray.length() == 0) {
                            throw new Exception("no_fill");
                        }
                        // Only the first ad is used, and any others in the array are ignored.
                        JSONObject showedAd = adArray.getJSONObject(0);
                        LearningsData adData = new LearningsData(showedAd);
                        // The download warms the image cache, and its result is only logged. A
                        // null or empty file still lets the ad be returned.
                        File file = Utils.downloadImageWithGlide(Learnings.sBaseAppContext, adData.ImageUrl());
                        LogUtil.i(TAG, "downloadImageWithGlide result :" + (file != null && file.length() > 1));
                        return adData;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LearningsData>() {
                    @Override
                    public void accept(LearningsData learningsData) throws Exception {
                        if (learningsData == null) {
                            loadListener.onError(new AdError(4, "no_fill"));
                        } else {
                            loadListener.onSuccess(learningsData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every failure in the request, the parsing or the download maps to code
                        // 1, carrying the throwable's message.
                        loadListener.onError(new AdError(1, throwable.getMessage()));
                    }
                });
    }

    public interface IAdLoadListener {
        void onSuccess(LearningsData data);

        void onError(AdError adError);
    }

    public Observable<String> request(String unitId) {
        return ILAdsService.INSTANCE.getAdV1(unitId);
    }
}
