package app.image;

import android.content.Context;
import android.os.Looper;
import android.text.format.Formatter;

import java.io.File;

import com.bumptech.glide.Glide;

/**
 * 清除缓存
 *
 */
public class CacheUtil {



    /**
     * 清除Glide硬盘缓存图片
     *
     * @param context the context
     */
    public static void clearDiskCache(Context context) {
        try {
            // Clearing blocks, so a main-thread call hands it to a new thread. Calls from any
            // other thread clear synchronously in place.
            if (Looper.myLooper() == Looper.getMainLooper()) {//只能在工作线程执行
                new Thread(() -> CacheUtil.clearDiskCacheSync(context)).start();
            } else {
                clearDiskCacheSync(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取缓存大小
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            // listFiles returns null for a non-directory or on I/O error. The loop then throws,
            // the catch returns the size so far, and a parent folder simply adds 0 for it.
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取Glide缓存大小
     *
     * @param context the context
     * @return the cache size
     */
    public static String getCacheSizeText(Context context) {
        try {
            File outFile = Glide.getPhotoCacheDir(context);
            long length = getFolderSize(outFile);
            return Formatter.formatFileSize(context, length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string means the size could not be read.
        return "";

    }

    /**
     * 此方法会卡顿,需要在工作线程执行
     */
    private static void clearDiskCacheSync(Context context) {
        Glide.get(context).clearDiskCache();
    }

    /**
     * 创建图片加载请求
     *
     * @param context the context
     * @return the request builder
     */
    public static ImageRequest.ImageRequestBuilder with(Context context) {
        return new ImageRequest.ImageRequestBuilder(context);
    }

    /**
     * The name the screens create the request builder by; the same builder as {@link #with}.
     */
    public static ImageRequest.ImageRequestBuilder newImageRequestBuilder(Context context) {
        return with(context);
    }

}
