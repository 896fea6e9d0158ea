/*
 * Finds, deletes, checks and saves images in the shared Pictures collection. getImageUri is the
 * lookup the other methods rely on: it queries the MediaStore images table for a row whose
 * file-path column equals the given path and turns that row id into a content URI.
 * deleteImageByPath deletes through that URI, and imageExists on Android 10 and later tests
 * whether a URI is found. saveBitmapToGallery writes a JPEG at quality 60, through a MediaStore
 * insert on Android 10 and later or directly below the public Pictures folder before that.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.minovex.learn.to.draw.base.App;

import java.io.File;
import java.io.OutputStream;

public class MediaStoreUtils {
    /**
     * A path with no matching row does nothing, and any exception is printed and swallowed.
     */
    public static void deleteImageByPath(String imagePath, ContentResolver contentResolver) {
        try {
            Uri uri = getImageUri(imagePath);
            if (uri != null) {
                contentResolver.delete(uri, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static File getPicturesDir(String folder) {
        // Creates the subfolder when it is missing; the same File is returned whether or not
        // mkdirs succeeds.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File targetDir = new File(dir, folder);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        return targetDir;
    }

    public static Uri getImageUri(String path) {
        try {
            Uri baseUri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            Uri mediaUri = Uri.parse("content://media/external/images/media");
            if (mediaUri == null || baseUri == null) {
                return null;
            }
            // The DATA column must equal the path exactly, so the path has to match the stored
            // absolute path. Only the first matching row is used.
            Cursor cursor = App.getInstance().getContentResolver().query(baseUri,
                    new String[]{android.provider.MediaStore.Images.ImageColumns._ID},
                    android.provider.MediaStore.Images.ImageColumns.DATA + "=? ",
                    new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor
                        .getColumnIndex(android.provider.MediaStore.MediaColumns._ID));
                // The cursor is closed on both the found and not-found branches before returning.
                IoUtils.closeQuietly(cursor);
                return Uri.withAppendedPath(mediaUri, "" + id);
            }
            if (cursor != null) {
                IoUtils.closeQuietly(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean imageExists(File file) {

        try {
            // On Android 10 and later, existence means MediaStore has a row for the absolute path,
            // not that the file system has the file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String absolutePath = file.getAbsolutePath();
                Uri imageUri = getImageUri(absolutePath);
                return imageUri != null;
            } else {
                return file.exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static File saveBitmapToGallery(Bitmap bitmap, String folder, String fileName) {
        try {
            File targetDir = MediaStoreUtils.getPicturesDir(folder);
            // On Android 10 and later this File is only used to delete an earlier entry for the
            // same path and as the return value; the image data goes through the content URI.
            File targetFile = new File(targetDir, fileName + ".jpg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver contentResolver = App.getInstance().getContentResolver();
                ContentValues values = new ContentValues();
                // DISPLAY_NAME gets the name without ".jpg", and RELATIVE_PATH is a fixed
                // subfolder of Pictures rather than the folder argument.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/EasyDrawingV2");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // Any row already recorded for the target path is deleted before the new row is
                // inserted.
                MediaStoreUtils.deleteImageByPath(targetFile.getAbsolutePath(), contentResolver);
                Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null insert URI or a null output stream falls through to the final return of
                // null.
                if (uri != null) {
                    OutputStream outputStream = contentResolver.openOutputStream(uri);
                    if (outputStream != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        return targetFile;
                    }
                }
            } else {
                // Before Android 10 the JPEG is written straight to the File below the public
                // Pictures folder, and that File is returned.
                FileUtils.saveJpeg(bitmap, targetFile.getAbsolutePath(), 60);
                return targetFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
