/*
 * Decodes image files from disk and stretches them to a requested size, with a PNG entry point
 * that asks for a square.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;

public class BitmapUtils {

    public static Bitmap decodeScaled(String path, int w, int h) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }

        // Each axis is scaled on its own, so aspect ratio is not kept: a 200x100 image asked for
        // 50x50 gets 0.25 and 0.5.
        if (w != bitmap.getWidth() || h != bitmap.getHeight()) {
            Matrix m = new Matrix();
            float scaleWidth = ((float) w) / bitmap.getWidth();
            float scaleHeight = ((float) h) / bitmap.getHeight();
            m.postScale(scaleWidth, scaleHeight);
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            return resizedBitmap;
        }
        return bitmap;
    }


    public static Bitmap decodePngFile(File file, int size) {
        // Only the name's ending is checked; other files return null without decoding.
        if (file.getName().endsWith("png")) {
            return decodeScaled(file.getAbsolutePath(),size,size);
        }
        return null;
    }
}
