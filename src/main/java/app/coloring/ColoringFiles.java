/*
 * Maps a coloring id to the files that hold its saved state, all in one fixed subdirectory of the
 * app's external storage found through StoragePaths and the App context. Each name is the id
 * followed directly by a suffix, with no separator, so id "42" yields "42executed", "42imgbean"
 * and so on. The preview and small-thumbnail lookups pick between two files at call time.
 */
package app.coloring;

import com.minovex.color.fill.RenderConfig;
import com.minovex.learn.to.draw.base.App;

import app.util.StoragePaths;

import java.io.File;

/**
 * just return the file of coloring
 */
public class ColoringFiles {
    public static File getEditedAreaFile(String id) {
        return new File(StoragePaths.getExternalDir(App.getContext(), "EZDrawingPaint"), id + "edited_area");
    }

    public static File getRedoFile(String id) {
        return new File(StoragePaths.getExternalDir(App.getContext(), "EZDrawingPaint"), id + "re");
    }

    public static File getExecutedFile(String id) {
        return new File(StoragePaths.getExternalDir(App.getContext(), "EZDrawingPaint"), id + "executed");
    }

    public static File getImgBeanFile(String id) {
        return new File(StoragePaths.getExternalDir(App.getContext(), "EZDrawingPaint"), id + "imgbean");
    }

    /**
     * The pick follows the render quality setting at the moment of the call, so code that saves
     * and later loads a preview must see the same setting to reach the same file.
     */
    public static File getPreviewFile(String id) {
        if (RenderConfig.isHighQuality()) {
            return getPdfFile(id);
        } else {
            return getPngFile(id);
        }
    }

    private static File getPdfFile(String id) {
        return new File(StoragePaths.getExternalDir(App.getContext(), "EZDrawingPaint"),
                id + "pdf"
        );
    }

    private static File getPngFile(String id) {
        return new File(StoragePaths.getExternalDir(App.getContext(), "EZDrawingPaint"), id + "png");
    }

    public static File getInfoFile(String id) {
        return new File(StoragePaths.getExternalDir(App.getContext(), "EZDrawingPaint"), id + "info");
    }

    public static File getThumbFile(String id) {
        return new File(StoragePaths.getExternalDir(App.getContext(), "EZDrawingPaint"), id + "thumb");
    }

    /**
     * When no small thumbnail exists, this returns the full thumbnail path, the same File as
     * getThumbFile.
     */
    public static File getSmallThumbFile(String id) {
        File file = new File(StoragePaths.getExternalDir(App.getContext(), "EZDrawingPaint"), id + "thumb_small");
        if (file.exists()) {
            return file;
        }
        return getThumbFile(id);
    }
}
