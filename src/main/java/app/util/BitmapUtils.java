/*
 * Static helpers that compose, crop, scale, sample and save Android bitmaps. The composing methods
 * each allocate a new bitmap sized to the base or source image, optionally paint it white through
 * a Canvas, then draw the inputs on top. flattenOnWhite goes through the shared blend path, which
 * stretches the front image over the back image's bounds. The save methods build a File, create
 * its folder if needed, hand encoding to FileUtils and return the File they built.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.util2.StringUtils;

public class BitmapUtils {


    /**
     * 把图片放到白色背景中
     */
    public static Bitmap flattenOnWhite(Bitmap sourceBitmap) {
        // A null source yields null rather than an exception.
        if (sourceBitmap == null){
            return null;
        }
        // RGB_565 has no alpha channel, and the blend below also outputs RGB_565, so transparent
        // parts of the source come out white over this back.
        Bitmap backBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),sourceBitmap.getHeight(), Bitmap.Config.RGB_565);
        backBitmap.eraseColor(Color.parseColor("#FFFFFF"));
        return blendBitmaps(backBitmap, sourceBitmap);
    }

    /**
     * 把图片放到白色背景中
     */
    public static Bitmap withWhiteBackground(Bitmap sourceBitmap) {
        if (sourceBitmap == null) {
            return null;
        }

        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();

        // ARGB_4444 keeps an alpha channel but stores each channel in 4 bits, so colours come out
        // coarser than in an 8-bit source.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        android.graphics.Canvas canvas = new Canvas(bitmap);
        // White is painted first, so transparent source pixels show white once the source is drawn
        // at the origin.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        canvas.save();
        canvas.restore();
        return bitmap;
    }


    /**
     * 把bitmap叠加到底部白色背景，overlayBitmap居中
     */
    public static Bitmap overlayOnWhite(Bitmap baseBitmap, Bitmap overlayBitmap) {
        if (baseBitmap == null) {
            return null;
        }
        int baseWidth = baseBitmap.getWidth();
        int baseHeight = baseBitmap.getHeight();
        int overlayWidth = overlayBitmap.getWidth();
        int overlayHeight = overlayBitmap.getHeight();
        // The output takes the base's size and the opaque RGB_565 format, so any part of the
        // overlay that falls outside the base is clipped.
        Bitmap bitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.RGB_565);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(baseBitmap, 0, 0, null);
        // Centring uses integer division of the size difference: a 100x80 base and a 40x30 overlay
        // put the overlay at (30, 25). A larger overlay gets a negative offset and loses its edges
        // on both sides.
        canvas.drawBitmap(overlayBitmap, (baseWidth - overlayWidth) / 2, (baseHeight - overlayHeight) / 2, null);
        canvas.save();

        canvas.restore();
        return bitmap;
    }

    /**
     * 把bitmap叠加到可选的白色背景（不传时，不设背景），overlayBitmap居中
     */
    public static Bitmap overlayWithOptionalBackground(Bitmap baseBitmap, Bitmap overlayBitmap, boolean withWhiteBg) {
        if (baseBitmap == null) {
            return null;
        }
        int baseWidth = baseBitmap.getWidth();
        int baseHeight = baseBitmap.getHeight();
        int overlayWidth = overlayBitmap.getWidth();
        int overlayHeight = overlayBitmap.getHeight();
        // ARGB_4444 keeps alpha, so pixels the base leaves transparent stay transparent when
        // withWhiteBg is false.
        Bitmap bitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_4444);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        // Without the fill, the canvas starts fully transparent, as a new bitmap with alpha does.
        if (withWhiteBg) {
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawBitmap(baseBitmap, 0, 0, null);
        canvas.drawBitmap(overlayBitmap, (baseWidth - overlayWidth) / 2, (baseHeight - overlayHeight) / 2, null);
        canvas.save();

        canvas.restore();
        return bitmap;
    }

    /**
     * Returns a copy of the requested region after clamping it to the source. Returns null for a
     * null source, a source under 28 pixels on either side, or a clamped region that is empty. A
     * negative x or y moves to 0 without shortening the width or height: x -5 with width 50
     * becomes x 0 with width 50.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        // Sources narrower or shorter than 28 pixels are rejected, whatever region is asked for.
        if (bitmap != null && bitmap.getWidth() >= 28 && bitmap.getHeight() >= 28) {
            if (x < 0) {
                x = 0;
            }
            if (y < 0) {
                y = 0;
            }
            // An overrun shrinks the region to stop at the edge. For example,
            // width 100, x 10 and a requested 95 gives 90. An x at or past the edge makes the
            // width zero or negative, which returns null below.
            if (width + x > bitmap.getWidth()) {
                width = bitmap.getWidth() - x;
            }
            if (height + y > bitmap.getHeight()) {
                height = bitmap.getHeight() - y;
            }

            if (width >= 1 && height >= 1) {
                // With a null matrix the pixels are copied without scaling.
                return Bitmap.createBitmap(bitmap, x, y, width, height, null, true);
            }
        }

        return null;
    }

    /**
     * 从bitmap中获取alphaMatrix
     */
    public static ArrayList<ArrayList<Integer>> getAlphaMatrix(Bitmap bitmap) {
        // The result is column-major: the outer list is indexed by x and the inner list by y, so
        // result.get(x).get(y) is the 0 to 255 alpha of pixel (x, y).
        int picWidth = bitmap.getWidth();
        int picHeight = bitmap.getHeight();
        int[] pixels = new int[picWidth * picHeight];

        // getPixels fills the array row by row with stride picWidth. Pixel (x, y) is therefore at
        // index picWidth * y + x; for example, (3, 2) in a 10-wide image is index 23.
        bitmap.getPixels(pixels, 0, picWidth, 0, 0, picWidth, picHeight);

        ArrayList<ArrayList<Integer>> alphaMatrix = new ArrayList<>();

        for (int x = 0; x < picWidth; ++x) {
            ArrayList<Integer> subArray = new ArrayList<>();

            for (int y = 0; y < picHeight; ++y) {
                subArray.add(Color.alpha(pixels[picWidth * y + x]));
            }

            alphaMatrix.add(subArray);
        }

        return alphaMatrix;
    }

    /**
     * 根据width和height缩放bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // A zero target width or height returns null instead of asking for an empty bitmap.
        if (bitmap != null && width != 0 && height != 0) {
            int original_width = bitmap.getWidth();
            int original_height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Each axis is scaled by target over source, so the aspect ratio is not kept: 200x100
            // to 50x50 scales by 0.25 across and 0.5 down. The float casts keep a downscale factor
            // from truncating to 0.
            matrix.postScale((float) width / (float) original_width, (float) height / (float) original_height);
            return Bitmap.createBitmap(bitmap, 0, 0, original_width, original_height, matrix, true);
        } else {
            return null;
        }
    }

    /**
     * 把view绘制成bitmap
     */
    public static Bitmap captureView(View targetView) {
        // The cached image is copied with createBitmap before the cache is switched off, because
        // disabling the cache lets the view discard its cached bitmap.
        targetView.setDrawingCacheEnabled(true);
        targetView.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(targetView.getDrawingCache());
        targetView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 混合两个bitmap
     */
    public static Bitmap blendBitmaps(Bitmap backBitmap, Bitmap frontBitmap) {
        // Defaults to RGB_565 output with no background fill.
        return blendBitmapsWithConfig(backBitmap, frontBitmap, Bitmap.Config.RGB_565);
    }

    public static Bitmap blendBitmapsWithConfig(Bitmap backBitmap, Bitmap frontBitmap, Bitmap.Config config) {
        // Color.TRANSPARENT is the value the full method treats as no background fill.
        return blendBitmapsWithBackground(backBitmap, frontBitmap, config, Color.TRANSPARENT);
    }

    /**
     * 混合两个bitmap，并指定配置和背景色
     */
    public static Bitmap blendBitmapsWithBackground(Bitmap backBitmap, Bitmap frontBitmap, Bitmap.Config config,
                                                    int backgroundColor) {
        // Null or recycled inputs are logged under the tag "bitmap" and give null, since drawing a
        // recycled bitmap throws.
        if (backBitmap == null || backBitmap.isRecycled() || frontBitmap == null || frontBitmap.isRecycled()) {
            Log.e("bitmap", "backBitmap=" + backBitmap + ";frontBitmap=" + frontBitmap);
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawColor(backgroundColor);
        }
        // baseRect is both the source rectangle of the back image and the destination of the front
        // image. The front is therefore stretched to cover the back exactly: a 50x50 front over a
        // 100x200 back is scaled 2x across and 4x down.
        Rect baseRect = new Rect(0, 0, backBitmap.getWidth(), backBitmap.getHeight());
        Rect upRect = new Rect(0, 0, frontBitmap.getWidth(), frontBitmap.getHeight());
        canvas.drawBitmap(backBitmap, baseRect, baseRect, null);
        canvas.drawBitmap(frontBitmap, upRect, baseRect, null);
        return bitmap;
    }


    /**
     * 保存为jpg
     */
    public static File saveAsJpg(Bitmap bitmap, String folderPath, String fileName) {
        // Returns null without touching disk when the bitmap is null or StringUtils.isEmpty
        // reports the folder or name empty.
        if (bitmap == null || StringUtils.isEmpty(folderPath) || StringUtils.isEmpty(fileName)) {
            return null;
        }
        File folder = new File(folderPath);
        // Missing folders are created, intermediate ones included.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // ".jpg" is appended every time, so a name of "a.jpg" becomes "a.jpg.jpg", unlike the
        // check in saveAsPng.
        File raw = new File(folder, fileName + ".jpg");
        FileUtils.saveJpeg(bitmap, raw.getPath(), 60);
        return raw;
    }

    /**
     * 保存为png
     */
    public static File saveAsPng(Bitmap bitmap, String folderPath, String fileName) {
        if (bitmap == null || StringUtils.isEmpty(folderPath) || StringUtils.isEmpty(fileName)) {
            return null;
        }
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // ".png" is added only when the name does not already contain it anywhere: "icon" becomes
        // "icon.png", while "icon.png" and "a.png.bak" are kept as they are.
        File raw = new File(folder, fileName.contains(".png") ? fileName : fileName + ".png");
        FileUtils.savePng(bitmap, raw.getPath(), 60);
        return raw;
    }

}
