/*
 * Sends device details, app version, feedback text and a star count as one URL-encoded POST. Every
 * value is a String, so numbers must be converted first.
 */
package api;

import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FeedbackService {
    /**
     * Retrofit omits any field whose value is null, so the server receives only the fields that
     * were set.
     */
    @FormUrlEncoded
    @POST("/feedback")
    Observable<CommonResponse> submitFeedback(
            @Field("language") String language, @Field("device_version") String deviceVersion,
            @Field("device_display") String deviceDisplay, @Field("device_resolution") String deviceResolution,
            @Field("device_brand") String deviceBrand, @Field("version_name") String versionName,
            @Field("version_code") String versionCode, @Field("feedback") String feedback,
            @Field("ic_star_yellow") String starCount, @Field("app") String app
    );
}
