/*
 * Downloads a file from a URL and writes it to a local path, using one OkHttp client held by a
 * lazily created singleton. download runs the call synchronously on the caller's thread through
 * the Firebase Performance wrapper and streams the body to disk, reporting nothing back to the
 * caller.
 */
package app.download;

import android.text.TextUtils;

import analytics.AnalyticsHelper;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import logging.Logger2;


/**
 * 音效文件下载
 *
 */
public class SoundDownloader {
    /**
     * Built once in the constructor, with a 10 second connect timeout and 60 second read and write
     * timeouts.
     */
    private OkHttpClient client;

    /**
     * The holder class is initialised on the first call, which the JVM does only once, even across
     * threads.
     */
    public static SoundDownloader getInstance() {
        return SoundDownloader.InstanceHolder.INSTANCE;
    }

    /**
     * 下載音效
     *
     * @param url  the url
     * @param path the path
     */
    public void download(String url, String path) {
        // A null or empty url returns without logging or writing anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Logger2.log("download sound :" + url);

        Request request = new Request.Builder().url(url).build();
        try {
            try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {
                // A non-2xx response writes nothing and is not reported.
                if (response.isSuccessful() && response.body() != null) {
                    File file = new File(path);
                    File parentFile = file.getParentFile();
                    // Creates any missing directories so the FileOutputStream below can open the
                    // file.
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }

                    InputStream is = response.body().byteStream();

                    // Opening the stream truncates any existing file at path.
                    try (FileOutputStream fos = new FileOutputStream(file)) {

                        byte[] buf = new byte[4096];

                        int len;

                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                    }

                    is.close();

                    Logger2.log("save sound success:" + path);
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    private static class InstanceHolder {
        private static final SoundDownloader INSTANCE = new SoundDownloader();
    }

    private SoundDownloader() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.NONE);
        // Debug builds log full request and response bodies; other builds log nothing.
        if (AnalyticsHelper.isDebug()) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }
}
