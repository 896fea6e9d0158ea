/*
 * Sends impression and click tracking requests for an ad's data. reportShow and reportClick read
 * the URL list and the cached WebView user agent on the calling thread. They then hand
 * ExecutorUtils one task that requests each URL in order and ignores the results.
 * reportTrackUrlWithUA does a GET with that agent, follows 302 responses by calling itself on the
 * Location header, and returns true only for a final 200. doOkHttpGet builds the query string and
 * a fresh OkHttpClient for each request, running the call through Firebase Performance's OkHttp
 * wrapper.
 */
package com.minovex.learnings.core;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.minovex.learnings.action.WebViewCache;
import com.minovex.learnings.core.data.LearningsData;
import com.minovex.adsdk.common.ExecutorUtils;
import com.minovex.learnings.utils.LogUtil;
import com.minovex.learnings.utils.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 点击跟踪 展示跟踪链接
 */
public class TrackerUtils {
    private static final String TAG = "AD.Learning.Track";
    /**
     * Seconds, used for the connect, read and write timeouts.
     */
    private static final long TIME_OUT = 30;

    private static Response doOkHttpGet(String url, Map<String, String> headers, Map<String, String> params) throws IOException {
        // With no params the loop adds nothing, so the URL only gains a trailing "?" if it had
        // none.
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        StringBuilder stringBuilder = new StringBuilder(url);
        if (!url.contains("?")) {
            stringBuilder.append("?");
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (stringBuilder.toString().contains("=")) {
                stringBuilder.append("&");
            }
            String key = entry.getKey();
            String value = entry.getValue();
            stringBuilder.append(key);
            stringBuilder.append("=");
            // Only values are encoded. Keys are appended as given.
            stringBuilder.append(urlEncode(value));
        }
        URL uri = new URL(stringBuilder.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(uri);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        // A new client is built on each call, with retry on connection failure and the 30-second
        // timeouts.
        OkHttpClient.Builder builder =
                new OkHttpClient.Builder().retryOnConnectionFailure(true)
                        .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();
        try {
            // The response is returned open. The caller must close it, as reportTrackUrlWithUA
            // does.
            Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(requestBuilder.build()));
            LogUtil.i(TAG, "doOkHttpGet  status :" + response.code() + "   url :" + url);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * 展示
     */
    public static void reportShow(final Context context, final LearningsData data) {
        if (data == null) {
            return;
        }
        final List<String> impList = data.getImpTrackUrls();
        if (impList == null || impList.isEmpty()) {
            return;
        }
        // The user agent is read here on the calling thread, and only the string is passed to the
        // background task.
        final String webviewUA = WebViewCache.getWebViewUA(context);
        ExecutorUtils.runExecutorService(new Runnable() {
            @Override
            public void run() {
                // URLs are requested one after another in list order on the executor, and each
                // boolean result is discarded.
                for (String url : impList) {
                    reportTrackUrlWithUA(url, webviewUA);
                }
            }
        });
    }

    public static void reportClick(final Context context, final LearningsData data) {
        if (data == null) {
            return;
        }
        final List<String> clickTrackUrls = data.getClickTrackUrls();
        if (clickTrackUrls == null || clickTrackUrls.isEmpty()) {
            return;
        }
        final String webviewUA = WebViewCache.getWebViewUA(context);
        // Same flow as reportShow, but over the click tracking URLs.
        ExecutorUtils.runExecutorService(new Runnable() {
            @Override
            public void run() {
                for (String url : clickTrackUrls) {
                    reportTrackUrlWithUA(url, webviewUA);
                }
            }
        });
    }

    public static boolean reportTrackUrlWithUA(String url, String ua) {
        try {
            // A URL that Utils.isHttpUrl rejects returns false without any request.
            if (!Utils.isHttpUrl(url)) {
                return false;
            }
            if (Utils.isGPDetailUrl(url)) {
                url = url.replace("market://", "https://play.google.com/store/apps/");
            }
            Map<String, String> headMap = new HashMap<>();
            headMap.put("User-Agent", ua);
            Response response = doOkHttpGet(url, headMap, null);
            int code = response.code();
            // Location is read before close, so the redirect target is still available after the
            // body is released.
            String location = response.headers().get("Location");
            response.close();
            // Only 302 triggers a follow-up. Any other code counts as success only if it is
            // exactly 200, so a 301 or 204 returns false.
            if (code == 302) {
                if (location == null) {
                    return false;
                }
                return reportTrackUrlWithUA(location, ua);
            } else {
                return code == 200;
            }
        } catch (Exception e) {
            // Any exception, including timeouts and malformed URLs, turns into false instead of
            // propagating.
            return false;
        }

    }

    /**
     * Form encoding via URLEncoder with UTF-8, so a space becomes "+" and "&" becomes "%26".
     */
    private static String urlEncode(String para) {
        try {
            return URLEncoder.encode(para, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
