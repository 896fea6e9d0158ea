/*
 * Declares the drawing app's REST calls for images, tags, categories, lessons, galleries, the
 * leaderboard, guess game sketches and examples, predictions, vouchers, sign-out and game end. The
 * leading slash in each path makes Retrofit resolve it against the base URL's host and drop any
 * base path.
 */
package api;

import com.minovex.learn.to.draw.bean.AIGuessDrawingData;
import com.minovex.learn.to.draw.bean.ApiCategoryDataList;
import com.minovex.learn.to.draw.bean.ApiCategoryList;
import com.minovex.learn.to.draw.bean.ApiGuessGalleryDataList;
import com.minovex.learn.to.draw.bean.ApiImageData;
import com.minovex.learn.to.draw.bean.ApiLeaderboardData;
import com.minovex.learn.to.draw.bean.ApiRandomDataList;
import com.minovex.learn.to.draw.bean.CourseList;
import com.minovex.learn.to.draw.bean.GalleryListBean;
import com.minovex.learn.to.draw.bean.GuessGameExampleData;
import com.minovex.learn.to.draw.bean.PromoterConfig;
import com.minovex.learn.to.draw.bean.Star;
import com.minovex.learn.to.draw.bean.UserVoucherBean;
import com.minovex.learn.to.draw.bean.UserWorkEvaluatedBean;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoints under /easydrawing/v1. Each call returns an Observable of CommonResponse, typed when
 * the payload shape is declared. Lists page with limit and offset pairs; both are ints, so they
 * are always sent.
 */
public interface ApiService {

    /**
     * The payload is left untyped. A null imageId makes Retrofit throw IllegalArgumentException,
     * since path values may not be null.
     */
    @GET("/easydrawing/v1/image/{imageId}/tag")
    Observable<CommonResponse> getImageTags(@Path("imageId") String imageId, @Query("limit") int limit, @Query("offset") int offset);

    @GET("/easydrawing/v1/leaderboard")
    Observable<CommonResponse<ApiLeaderboardData>> getLeaderboard();

    /**
     * For example, limit 20 with offset 40 asks for items 41 to 60 of the lesson.
     */
    @GET("/easydrawing/v1/lesson/{lessonID}/images")
    Observable<CommonResponse<ApiCategoryDataList>> getCourseImages(@Path("lessonID") String id, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Retrofit leaves out a null name, so the request is then filtered only by paging.
     */
    @GET("/easydrawing/v1/sketch")
    Observable<CommonResponse<ApiGuessGalleryDataList>> getGuessGallery(@Query("name") String name, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The caller builds the body and its media type. userId is URL-encoded into the path.
     */
    @POST("/easydrawing/v1/user/{userId}/voucher")
    Observable<CommonResponse<UserVoucherBean>> sendVoucher(@Path("userId") String userId, @Body RequestBody body);

    @GET("/easydrawing/v1/lesson")
    Observable<CommonResponse<CourseList>> getCourseList(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/easydrawing/v1/user/{userId}/gallery/evaluated")
    Observable<CommonResponse<UserWorkEvaluatedBean>> getEvaluatedGallery(@Path("userId") String userId, @Query("limit") int limit, @Query("offset") int offset);

    @GET("/easydrawing/v1/category/{categoryID}/images")
    Observable<CommonResponse<ApiCategoryDataList>> getCategoryImages(@Path("categoryID") String id, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Same path as getGalleryList; this one adds the order query.
     */
    @GET("/easydrawing/v1/good_gallery")
    Observable<CommonResponse<GalleryListBean>> getGalleryListSorted(@Query("limit") int limit, @Query("offset") int offset, @Query("order") String order);

    /**
     * Posts a caller-built body to gameEnd and returns the response untyped.
     */
    @POST("/easydrawing/v1/gameEnd")
    Observable<CommonResponse> postJsonBody(@Body RequestBody requestBody);

    @GET("/easydrawing/v1/banner")
    Observable<CommonResponse<PromoterConfig>> getPromoterConfig();

    @GET("/easydrawing/v1/good_gallery")
    Observable<CommonResponse<GalleryListBean>> getGalleryList(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/easydrawing/v1/oauth/sign_out")
    Observable<CommonResponse> signOut();


    /**
     * A null type is omitted, so the request carries only the paging parameters.
     */
    @GET("/easydrawing/v1/images")
    Observable<CommonResponse<ApiRandomDataList>> getRandomCategory(@Query("limit") int limit, @Query("offset") int offset, @Query("type") String type);

    @GET("/easydrawing/v1/image/{imageID}")
    Observable<CommonResponse<ApiImageData>> getImageData(@Path("imageID") String id);

    @GET("/easydrawing/v1/category")
    Observable<CommonResponse<ApiCategoryList>> getCategoryList();

    @GET("/easydrawing/v1/gallery/{galleryId}")
    Observable<CommonResponse> readGallery(@Path("galleryId") String galleryId);

    @POST("/easydrawing/v1/gallery")
    Observable<CommonResponse> postGallery(@Body RequestBody requestBody);

    /**
     * The rating body is built by the caller, and the Star in the response is typed.
     */
    @POST("/easydrawing/v1/lesson/{lessonID}/star")
    Observable<CommonResponse<Star>> rateLesson(@Path("lessonID") String id, @Body RequestBody body);

    /**
     * Sends the caller's body for a prediction and parses the reply as AIGuessDrawingData.
     */
    @POST("/easydrawing/v1/predict")
    Observable<CommonResponse<AIGuessDrawingData>> postPrediction(@Body RequestBody body);


    @GET("/easydrawing/v1/sketch/example")
    Observable<CommonResponse<GuessGameExampleData>> getGuessGameExample(@Query("name") String name);

}
