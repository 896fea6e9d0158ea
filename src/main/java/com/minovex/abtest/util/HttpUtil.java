/*
 * Sends GET or POST requests for the A/B test client and returns the response's "data" object as a
 * JSON string. Both doGet and doPost open a connection through prepareConnection, which sets
 * timeouts, gzip acceptance and device, locale and date headers. They then read the reply through
 * executeRequest, which uses readInputStream to unzip the body when needed and then pulls out the
 * "data" field. The static context set through setContext is shared by all later calls. Errors are
 * caught inside doGet and doPost, so callers get null instead of an exception.
 */
package com.minovex.abtest.util;

import android.content.Context;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.minovex.abtest.https.HttpsFixUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    /**
     * Read by prepareConnection on every request; while it is null, the app, version, versionNum
     * and User-Agent headers are not sent.
     */
    private static Context context;
    // 编码
    public final static String ENCODE_CHARSET_NAME = "UTF-8";

    // 连接超时时间
    public static final int REQUEST_CONNECT_TIMEOUT = 10000;
    // 请求超时时间
    public static final int REQUEST_READ_TIMEOUT = 30000;


    public static String doGet(String requestURL,  Map<String, String> requestParams) {
        HttpURLConnection urlConn = null;
        String responseBody = null;
        try {
            urlConn = prepareConnection(new StringBuilder(requestURL).append("/params?")
                            .append(encodingRequestParams(requestParams, ENCODE_CHARSET_NAME)).toString(),
                    "GET");
            responseBody = executeRequest(urlConn);
            AbTestLog.log("result:"+responseBody);
        } catch (Exception ex) {
            ex.printStackTrace();
            AbTestLog.log("request fail:"+ex.getMessage());
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return responseBody;
    }

    public static String doPost(String requestURL, Map<String, String> requestParams) {
        HttpURLConnection urlConn = null;
        String responseBody = null;
        try {
            urlConn = prepareConnection(requestURL, "POST");
            // Output must be enabled before getOutputStream is called, and the body is written and
            // closed before executeRequest asks for the response code.
            urlConn.setDoOutput(true);
            OutputStream out = null;
            try {
                out = urlConn.getOutputStream();
                out.write(encodingRequestParams(requestParams,
                        ENCODE_CHARSET_NAME).getBytes());
            } finally {
                IOUtil.close(out);
            }
            // Execute the request
            responseBody = executeRequest(urlConn);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return responseBody;
    }


    /**
     * 编码请求参数
     */
    public static String encodingRequestParams(
            Map<String, String> requestParams, String encodeName) throws Exception {
        StringBuilder params = new StringBuilder();
        if (requestParams != null) {
            Set<String> keySet = requestParams.keySet();
            for (String key : keySet) {
                // Only values are URL-encoded and keys are appended as given; pairs follow the
                // map's key order, so {"a":"x y","b":"1"} yields "a=x+y&b=1&" before trimming.
                params.append(key).append("=").append(URLEncoder.encode(requestParams.get(key), encodeName)).append("&");
            }
            // Removes the trailing '&'; a null or empty map gives an empty string.
            if (params.length() > 0) {
                params.deleteCharAt(params.length() - 1);
            }
        }
        return params.toString();
    }


    /**
     * 执行http请求
     */
    public static String executeRequest(HttpURLConnection urlConn) throws Exception {
        String resultStr = null;
        // Connect and get the response
        int responseCode = urlConn.getResponseCode();
        AbTestLog.log("请求返回码："+responseCode);
        // Any status other than 200 returns null without reading the body.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            InputStream in = urlConn.getInputStream();
            resultStr = readInputStream(urlConn, in);

            // A body of {"data":{"g":1}} returns {"g":1}; a body that is not JSON, or has no
            // "data" object, is returned unchanged.
            try {
                JSONObject json = new JSONObject(resultStr);
                JSONObject dataJson = json.getJSONObject("data");
                resultStr = dataJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return resultStr;
    }

    /**
     * 准备建立链接
     */
    public static HttpURLConnection prepareConnection(String requestURL, String method)
            throws Exception {
        HttpsFixUtil.fixHttps();
        // Firebase Performance wraps the connection so the request is measured; the cast expects
        // an http or https URL.
        HttpURLConnection urlConn = (HttpURLConnection) FirebasePerfUrlConnection
                .instrument((new URL(requestURL)).openConnection());
        urlConn.setConnectTimeout(REQUEST_CONNECT_TIMEOUT);
        urlConn.setReadTimeout(REQUEST_READ_TIMEOUT);
        urlConn.setRequestMethod(method);
        urlConn.setRequestProperty("Accept-Encoding","gzip");

        urlConn.setRequestProperty("platform", "android");
        urlConn.setRequestProperty("country", Locale.getDefault().getCountry());
        urlConn.setRequestProperty("language", Locale.getDefault().getLanguage());
        urlConn.setRequestProperty("timezone", TimeZone.getDefault().getID());
        // Locale.US keeps the yyyyMMdd digits in ASCII whatever the device locale is.
        urlConn.setRequestProperty("today", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis())));
        if (context != null) {
            String appPackageName = context.getPackageName();
            String versionName = AbTestUtil.getVersionName(context);
            // 包名
            urlConn.setRequestProperty("User-Agent", "Android/"+ Build.VERSION.SDK_INT+" "+appPackageName+"/"+versionName);
            urlConn.setRequestProperty("app", appPackageName);
            urlConn.setRequestProperty("version", versionName);
            urlConn.setRequestProperty("versionNum", String.valueOf(AbTestUtil.getVersionCode(context)));
        }
        AbTestLog.log("request url:"+urlConn.getURL().toString());
        return urlConn;
    }

    /**
     * 读取Response Stream
     *
     * @return 响应的字符串
     */
    private static String readInputStream(HttpURLConnection urlConn,
                                          InputStream in) throws Exception {

        String cookieval = urlConn.getHeaderField("set-cookie");
        if (cookieval != null) {
            cookieval = cookieval.trim();
        }

        // Only a Content-Encoding of exactly "gzip" is unzipped, which matches the Accept-Encoding
        // header sent by prepareConnection.
        if ("gzip".equals(urlConn.getContentEncoding())) {
            in = new GZIPInputStream(in);
        }
        return IOUtil.inputStream2String(in, ENCODE_CHARSET_NAME);
    }

    /**
     * The context is kept in a static field and used by every later request, so requests made
     * before this call carry no app headers.
     */
    public static void setContext(Context context) {
        HttpUtil.context = context;
    }
}
