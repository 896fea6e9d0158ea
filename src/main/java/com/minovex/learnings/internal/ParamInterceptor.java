/*
 * OkHttp interceptor that adds device and app identity to every outgoing request. Each request is
 * copied, and the user agent, package name, app version, SIM country, app id, luid, platform and
 * GAID are appended as headers. GET requests also get sdk_version, channel and gaid query
 * parameters before the chain goes on. Values come from the context given at construction and from
 * static fields in Learnings, so those fields must be set before a request runs.
 */
package com.minovex.learnings.internal;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.minovex.learnings.Learnings;
import com.minovex.learnings.utils.Utils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamInterceptor implements Interceptor {
    private final static String TAG ="ADSDK.Learning.Http";
    private static final String METHOD_GET = "GET";
    private static final String PARAMS_HEADER_KEY_APP ="app";
    private static final String PARAMS_HEADER_KEY_USER_AGENT ="user-agent";
    private static final String PARAMS_HEADER_KEY_VERSION_CODE ="app-version";
    private static final String PARAMS_HEADER_KEY_COUNTRY ="country";
    private static final String PARAMS_KEY_CHANNEL ="channel";
    private static final String PARAMS_KEY_SDKVERSION ="sdk_version";
    private static final String PARAMS_KEY_GAID ="gaid";
    private static final String PARAMS_HEADER_KEY_LANGUAGE ="language";
    private static final String PARAMS_HEADER_KEY_LUID="luid";
    private static final String PARAMS_HEADER_KEY_PLATFORM="platform";
    private static final String PARAMS_HEADER_KEY_PRODUCTIONID="productionId";

    private String mLuid = "";
    private Context mConText;

    /**
     * Reads Learnings.sBaseAppContext at construction, and RetrofitManager builds one of these
     * when it loads. That context must therefore be set before RetrofitManager is first used.
     */
    public ParamInterceptor() {
        mConText = Learnings.sBaseAppContext;
    }

    private String generateUserAgent() {
        final Context context = Learnings.sBaseAppContext;
        // The package name appears twice, so API level 30 and package "com.app" give "Android/30
        // com.app/com.app".
        return "Android/" + Build.VERSION.SDK_INT + " " + Utils.getAppPackageName(context) + "/" + Utils.getAppPackageName(context);
    }

    @Override
    @NonNull
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builderHeaders;
        Request request = chain.request();
        builderHeaders = request.newBuilder();
        // addHeader appends and does not replace, so a header already on the request with the same
        // name stays as well. OkHttp rejects a null value, so each of these values must be
        // non-null.
        builderHeaders.addHeader(PARAMS_HEADER_KEY_USER_AGENT, generateUserAgent())
                .addHeader(PARAMS_HEADER_KEY_APP, mConText.getPackageName())
                .addHeader(PARAMS_HEADER_KEY_VERSION_CODE, Utils.getAppVersionCode(mConText))
                .addHeader(PARAMS_HEADER_KEY_COUNTRY, Utils.getSimCountry(mConText))
                .addHeader(PARAMS_HEADER_KEY_PRODUCTIONID,Learnings.sAppId)
                .addHeader(PARAMS_HEADER_KEY_LUID,Learnings.sLuid)
                .addHeader(PARAMS_HEADER_KEY_PLATFORM, "Android");

        // The GAID is always sent as a header, even for non-GET methods that get no query
        // parameters.
        builderHeaders.addHeader(PARAMS_KEY_GAID, Utils.getGaid(mConText));

        if (METHOD_GET.equals(request.method())) {
            // get请求，URL中添加参数
            HttpUrl.Builder builder = request.url().newBuilder();
            // sdk_version is the fixed string "20002", and channel is sent as an empty value.
            builder.addQueryParameter(PARAMS_KEY_SDKVERSION, "20002")
                    .addQueryParameter(PARAMS_KEY_CHANNEL,"")
                    .addQueryParameter(PARAMS_KEY_GAID,Utils.getGaid(mConText));
            // The header builder takes the new URL, so the headers and query parameters travel in
            // the same rebuilt request.
            builderHeaders.url(builder.build());
            Log.d(TAG,"requesting url = "+ builder.build().toString());
        }
        // The rebuilt request replaces the original for the rest of the chain.
        return chain.proceed(builderHeaders.build());
    }

    /**
     * Sets the context used for package, version, country and GAID. generateUserAgent still reads
     * Learnings.sBaseAppContext.
     */
    public ParamInterceptor(Context context) {
        mConText = context;
    }
}
