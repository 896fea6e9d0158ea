/*
 * Uploads a file as a multipart request with its target path as its own part, and requests an
 * upload signature with a caller-built body. Both calls return an untyped CommonResponse.
 */
package api;

import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface UploadService {
    @Multipart
    @POST("/upload")
    Observable<CommonResponse> uploadFile(@Part MultipartBody.Part file, @Part("path") RequestBody path);

    @POST("/easydrawing/v1/misc/signUploadRequest")
    Observable<CommonResponse> requestUploadSign(@Body RequestBody requestBody);
}
