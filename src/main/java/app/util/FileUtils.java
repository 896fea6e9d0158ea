/*
 * Stores and prepares image files: it makes and deletes single files, picks an app storage
 * directory, hashes a file with MD5 and builds share images. The share path decodes one or two
 * image files from disk, combines them on white with BitmapUtils, can halve their size, and writes
 * a PNG into the directory from CacheDirProvider. createShareImage instead saves the combined
 * picture to the gallery through MediaStoreUtils. saveJpeg and savePng reuse deleteFile and
 * createFile, so each save starts from an empty file, and scanMediaFile asks the media scanner to
 * index a path.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;

import app.util2.CacheDirProvider;
import app.util2.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Class with methods for creating, deleting and saving image files to storage or cache.
 * Provides a method for scanning a media file so that it appears in the gallery.
 */
public class FileUtils {
    /**
     * Both paths are read once, when the class loads, from the primary shared storage root; the
     * camera path ends with a separator so file names can be appended directly.
     */
    public static String externalStoragePath = Environment.getExternalStorageDirectory().getPath();//返回外部文件存储目录。
    public static String cameraDirPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";


    /**
     * filePath 文件的齐路径相对路径
     * 创建文件 先判断父文件是否存在不存在则循环的创建父目录
     */
    public static boolean createFile(String filePath) {
        // Returns true when the file already exists or was just created, and false when
        // createNewFile returns false or throws an IOException.
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                // Missing parent directories are made first because createNewFile throws when the
                // parent is absent; the mkdirs result is not checked, so a failure there shows up
                // as the IOException below.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                return file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the path existed and was removed; a missing path and any exception
     * both give false.
     */
    public static boolean deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                return file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //获取存储的路径：外部存储可用时用getExternalFilesDir，否则用getFilesDir
    @Nullable
    public static String getStorageDir(Context context) {
        // The external app files dir is used when shared storage is mounted or built in;
        // otherwise, or when that dir is null, the internal files dir is used. The result is null
        // when the external dir is null and getCacheDir also returns null.
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                cachePath = externalFilesDir.getPath();
            } else if (context.getCacheDir() != null) {
                cachePath = context.getFilesDir().getPath();
            }
        } else {
            cachePath = context.getFilesDir().getPath();
        }

        return cachePath;
    }


    //获取文件的对应的MD5值
    public static String md5(String sourcePath) {
        // Feeds the file into the digest in 8 KB chunks and returns the hash as lowercase hex of
        // the unsigned 128-bit value; returns null when the file cannot be read.
        BigInteger bigInt = null;
        try {
            byte buffer[] = new byte[8192];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            File f = new File(sourcePath);
            FileInputStream fi = new FileInputStream(f);
            try {
                int len = 0;
                while ((len = fi.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
            } finally {
                // Closing in finally releases the stream even when a read throws, before the catch
                // below prints the error.
                fi.close();
            }
            byte[] md5 = digest.digest();
            bigInt = new BigInteger(1, md5);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bigInt != null)
            return bigInt.toString(16);
        else
            return null;
    }


    public static File saveBitmapToCache(Context context, Bitmap colorBitmap, Bitmap lineBitmap, String saveFileName, boolean smallSize) {
        // Needs a context and at least one bitmap. With only one bitmap, that bitmap is saved as
        // it is; with both, they are combined on white by BitmapUtils.overlayOnWhite, with
        // lineBitmap as the first argument.
        if (context == null || (colorBitmap == null && lineBitmap == null)) {
            return null;
        }

        Bitmap temp = colorBitmap;
        if (temp == null) {
            temp = lineBitmap;
        } else if (lineBitmap != null) {
            temp = BitmapUtils.overlayOnWhite(lineBitmap, colorBitmap);
        }

        // Halving uses integer division, so a 1025 by 769 bitmap becomes 512 by 384.
        if (smallSize) {
            temp = BitmapUtils.scaleBitmap(temp, temp.getWidth() / 2, temp.getHeight() / 2);
        }
        // The PNG is written under saveFileName in the directory that CacheDirProvider gives, and
        // the File from BitmapUtils.saveAsPng is returned unchanged.
        String cacheDir = CacheDirProvider.getCacheDir(context);
        File file = BitmapUtils.saveAsPng(temp, cacheDir, saveFileName);
        return file;
    }


    /**
     * 创建分享的cache
     */
    public static File createShareCache(Context context, String drawingFilePath, String imageFilePath) {
        // Uses the fixed name shareCache and always asks for the half-size output.
        return createShareBitmapFile(context, drawingFilePath, imageFilePath, "shareCache", true);
    }

    public static File createNamedShareCache(Context context, String drawingFilePath, String imageFilePath, String saveFileName) {
        return createShareBitmapFile(context, drawingFilePath, imageFilePath, saveFileName, true);
    }

    public static File createShareBitmapFile(Context context, String drawingFilePath, String imageFilePath, String saveFileName, boolean small) {
        // An empty name falls back to shareCache; when both paths are blank there is nothing to
        // draw, so null is returned.
        if (StringUtils.isEmpty(saveFileName)) {
            saveFileName = "shareCache";
        }

        if (TextEmptyCheck.isBlank(drawingFilePath) && TextEmptyCheck.isBlank(imageFilePath)) {
            return null;
        }

        Bitmap drawingBitmap;
        Bitmap imageBitmap;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 has no alpha channel and uses two bytes per pixel, half the memory of ARGB_8888.
        opts.inPreferredConfig = (Bitmap.Config.RGB_565);
        // A blank or missing path gives a null bitmap; if both end up null, saveBitmapToCache
        // returns null.
        if (MiscUtils.isFileExisting(drawingFilePath)) {
            drawingBitmap = BitmapFactory.decodeFile(drawingFilePath, opts);
        } else {
            drawingBitmap = null;
        }


        if (MiscUtils.isFileExisting(imageFilePath)) {
            imageBitmap = BitmapFactory.decodeFile(imageFilePath, opts);
        } else {
            imageBitmap = null;
        }

        // The drawing is passed as colorBitmap and the image as lineBitmap, so when both exist the
        // image is the first argument to overlayOnWhite.
        return saveBitmapToCache(context, drawingBitmap, imageBitmap, saveFileName, small);
    }

    /**
     * Same as the named variant, but with the name shareCache and a size chosen by the caller.
     */
    public static File createShareBitmapFile(Context context, String drawingFilePath, String imageFilePath, boolean small) {

        return createShareBitmapFile(context, drawingFilePath, imageFilePath, "shareCache", small);
    }

    /**
     * Scans a media file so that it is added to the gallery.
     *
     * @param context  Context to get media service from.
     * @param fullPath Full path to the file.
     * @param deleteAfterScan Delete the scanned entry through the content resolver after the scan.
     */
    public static void scanMediaFile(final Context context, String fullPath, final boolean deleteAfterScan) {
        // The scan runs asynchronously, and the listener fires once the file has been indexed.
        // With deleteAfterScan, the new media entry is removed again through its content URI. A
        // null URI, which the scanner gives when the scan fails, skips the delete.
        try {
            MediaScannerConnection.scanFile(context, new String[]{
                            fullPath},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            if (deleteAfterScan && uri != null) {
                                context.getContentResolver().delete(uri, null, null);
                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while starting the scan are caught here; the callback runs
            // later, outside this try.
            e.printStackTrace();
        }
    }

    /**
     * 创建分享的图片
     */
    public static File createShareImage(String drawingFilePath, String imageFilePath, String saveFileName) {
        // Unlike createShareBitmapFile, this requires both a name and a drawing; the image is
        // optional and only changes the background.
        if (StringUtils.isEmpty(saveFileName)) {
            return null;
        }

        if (TextEmptyCheck.isBlank(drawingFilePath)) {
            return null;
        }

        Bitmap drawingBitmap = null;
        Bitmap imageBitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        //ARGB_4444
        opts.inPreferredConfig = (Bitmap.Config.ARGB_4444);
        if (MiscUtils.isFileExisting(drawingFilePath)) {
            drawingBitmap = BitmapFactory.decodeFile(drawingFilePath, opts);
        }

        if (MiscUtils.isFileExisting(imageFilePath)) {
            imageBitmap = BitmapFactory.decodeFile(imageFilePath, opts);
        }

        // A drawing file that is missing or fails to decode stops here with null.
        if (drawingBitmap == null) {
            return null;
        }

        // if image is null, draw on white background
        File imagePath;
        // Without a background image, the drawing is flattened onto white; otherwise it is
        // combined with the image by BitmapUtils.overlayWithOptionalBackground. Both branches save
        // to the gallery with the current time in milliseconds as the third argument.
        if (imageBitmap == null) {
            Bitmap image = BitmapUtils.withWhiteBackground(drawingBitmap);
            imagePath = MediaStoreUtils.saveBitmapToGallery(image, saveFileName, String.valueOf(System.currentTimeMillis()));
        } else {
            Bitmap image = BitmapUtils.overlayWithOptionalBackground(imageBitmap, drawingBitmap, true);
            imagePath = MediaStoreUtils.saveBitmapToGallery(image, saveFileName, String.valueOf(System.currentTimeMillis()));

        }

        return imagePath;
    }

    public static void saveJpeg(Bitmap image, String filePath, int quality) {
        try {
            // Deleting first and then calling createFile starts from an empty file; if createFile
            // returns false, nothing is written.
            deleteFile(filePath);
            if (createFile(filePath)) {
                FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                try {
                    // flush runs only when compression succeeded. The stream is closed in finally
                    // either way, and an IOException is printed and logged rather than thrown.
                    boolean compress = image.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
                    if (compress) {
                        fileOutputStream.flush();
                    }
                } finally {
                    fileOutputStream.close();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.v("syc", e.toString());
        }
    }

    public static void savePng(Bitmap image, String filePath, int quality) {
        try {
            deleteFile(filePath);
            if (createFile(filePath)) {
                FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                try {
                    // Android ignores the quality value for PNG, which is lossless; apart from
                    // that, this follows saveJpeg without the extra log line.
                    boolean compress = image.compress(Bitmap.CompressFormat.PNG, quality, fileOutputStream);
                    if (compress) {
                        fileOutputStream.flush();
                    }
                } finally {
                    fileOutputStream.close();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
