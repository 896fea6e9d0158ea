/*
 * Reads and writes UTF-8 text files in the app's internal files dir, and reads bundled assets.
 * Failures give null or false rather than an exception. Each method closes its stream in finally
 * through close, which swallows close errors. inputStream2String does the reading for both load
 * methods.
 */
package com.minovex.abtest.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the A/B test data: files in the app's files dir and the bundled config asset.
 */
public class IOUtil {

    public static String loadAbTestDataFromDisk(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // A missing file gives null, the same as a read error, so callers cannot tell the two
        // apart.
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return inputStream2String(in, "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static boolean saveAbTestDataToDisk(Context context, String name, String data) {
        if (data == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates, so any older content under this name is replaced.
            out = new FileOutputStream(new File(context.getFilesDir(), name));
            out.write(data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    public static String loadAbTestFromAssets(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            return inputStream2String(in, "UTF-8");
        } catch (IOException e) {
            // Only this load logs its failure, and only while logging is switched on.
            AbTestLog.log("load assets config fail: " + e);
            return null;
        } finally {
            close(in);
        }
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads in 4096-byte chunks until read returns -1. It leaves the stream open, so the caller
     * must close it.
     */
    public static String inputStream2String(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString(charset);
    }
}
