/*
 * Retrofit definition of the ad-fetch endpoint, returning the raw response body as a String.
 */
package com.minovex.learnings.internal;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ILAdsService {
    /**
     * Built once when the interface is first used, with RetrofitManager's base URL and client.
     */
    ILAdsService INSTANCE=RetrofitManager.create(ILAdsService.class);

    @GET("/ads/v1/ad_unit/{unitId}")
    Observable<String> getAdV1(@Path("unitId")String unitId);
}
