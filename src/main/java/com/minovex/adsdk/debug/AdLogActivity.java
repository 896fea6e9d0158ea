/*
 * Shows the accumulated log text from LogTxtUtil and lets the user save it to a text file in the
 * app's external files directory. The log is read once in onCreate into mAllLog, and both the
 * TextView and the saved file use that snapshot, so entries logged later appear only after the
 * screen is reopened. downloadLog writes the file on an RxJava io thread and delivers success or
 * failure back on the main thread. isDownload blocks a second save while one is running.
 */
package com.minovex.adsdk.debug;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.adsdk.R;
import com.minovex.adsdk.common.util.LogTxtUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class AdLogActivity extends AppCompatActivity {

    private String mAllLog;
    private TextView mLogFileTv;
    private boolean isDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_log);

        mLogFileTv = findViewById(R.id.log_file_tv);

        mAllLog = LogTxtUtil.getAllLog();
        findViewById(R.id.back).setOnClickListener((View v) -> onCloseClick(v));
        TextView textView = findViewById(R.id.log_tv);
        textView.setText(mAllLog);
        findViewById(R.id.download_btn).setOnClickListener((View v) -> onDownloadClick(v));
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onDownloadClick(View view) {
        downloadLog();
    }

    @SuppressLint("CheckResult")
    private void downloadLog() {
        // With no log text the save is skipped silently, without a toast.
        if (TextUtils.isEmpty(mAllLog)) {
            return;
        }

        if (isDownload) {
            Toast.makeText(this, "下载中，请稍后. . .", Toast.LENGTH_SHORT).show();
            return;
        }

        // Set here and cleared only in callbacks that observeOn moves to the main thread, so the
        // flag is read and written on one thread.
        isDownload = true;

        // 后台写文件，主线程回调结果
        Observable.create((ObservableEmitter<File> emitter) -> writeLogFile(emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((File file) -> onDownloadSuccess(file), (Throwable e) -> onDownloadError(e));
    }

    private void writeLogFile(ObservableEmitter<File> emitter) throws Exception{
        // The target is the root of the app's external files directory plus LOG_FILE_PATH.
        // FileOutputStream without append truncates the file, so each save overwrites the previous
        // one.
        File file = new File(getExternalFilesDir("").getPath() + LOG_FILE_PATH);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            bos.write(mAllLog.getBytes());
            bos.flush();
        } finally {
            // The finally block closes the stream even when the write fails. That exception then
            // leaves this method, and Observable.create routes it to onDownloadError.
            bos.close();
        }

        emitter.onNext(file);
        emitter.onComplete();
    }


    private void onDownloadSuccess(File file) throws Exception{
        // Clearing the flag allows another save.
        isDownload = false;
        mLogFileTv.setText("已下载，文件位置为：" + file.getAbsolutePath());
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        Toast.makeText(this, "下载失败：" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        isDownload = false;
    }


    private static final String LOG_FILE_PATH = "/minovex_ad_log.txt";

}
