/*
 * Retrofit declarations for signing in with a typed token sent as form fields, and for fetching
 * the guess game client config by version and package name. Each call returns an RxJava Observable
 * of CommonResponse.
 */
package api;

import com.minovex.learn.to.draw.bean.GuessGameConfig;
import com.minovex.learn.to.draw.login.UserInfoData;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AccountService {

    @FormUrlEncoded
    @POST("/easydrawing/v1/oauth/sign_in")
    Observable<CommonResponse<UserInfoData>> login(@Field("type") String type, @Field("idToken") String idToken);

    @GET("/matrix/clientConfig/getConfig")
    Observable<CommonResponse<GuessGameConfig>> getGuessGameConfig(@Query("configVersion") String configVersion, @Query("app") String packageName);
}
