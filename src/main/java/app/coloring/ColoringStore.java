/*
 * Reads, writes and deletes the stored state of one coloring, keyed by id, using the paths from
 * ColoringFiles. Edited areas and executed color steps are read back from JSON files as a map and
 * a list. The coloring data object is written and read as JSON through the shared Gson in
 * JsonUtils. Read and write failures are printed and become a null result or a no-op; they are not
 * thrown.
 */
package app.coloring;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.minovex.learn.to.draw.coloring.data.ColoringData;

import app.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import area.Area;

import task.ColorStep;

import app.util2.JsonUtils;

public class ColoringStore {

    /**
     * Deletes every file of the id and ignores each delete result. Because getSmallThumbFile falls
     * back to the thumbnail, the thumbnail may be targeted twice. Only the preview variant picked
     * by the current render quality is removed.
     */
    public static void deleteAll(String id) {
        File thumbFile = ColoringFiles.getThumbFile(id);
        File smallThumbFile = ColoringFiles.getSmallThumbFile(id);
        File areaFile = ColoringFiles.getEditedAreaFile(id);
        File executedFile = ColoringFiles.getExecutedFile(id);
        File infoFile = ColoringFiles.getInfoFile(id);
        File imgBeanFile = ColoringFiles.getImgBeanFile(id);
        File redoFile = ColoringFiles.getRedoFile(id);
        File previewFile = ColoringFiles.getPreviewFile(id);

        thumbFile.delete();
        smallThumbFile.delete();
        areaFile.delete();
        executedFile.delete();
        infoFile.delete();
        imgBeanFile.delete();
        redoFile.delete();
        previewFile.delete();
    }

    /**
     * Returns null both when the edited-area file is absent and when reading or parsing fails, so
     * callers cannot tell these apart.
     */
    public static HashMap<Integer, Area> loadColorMap(String id) {
        File file = ColoringFiles.getEditedAreaFile(id);
        if (!file.exists()) {
            return null;
        }

        HashMap<Integer, Area> map = null;
        try {
            String aJson = IoUtils.readString(new FileInputStream(file), "UTF-8");
            map = JsonUtils.fromJsonType(aJson, new TypeToken<Map<Integer, Area>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    public static List<ColorStep> loadExecutedList(String id) {
        File file = ColoringFiles.getExecutedFile(id);
        if (!file.exists()) {
            return null;
        }

        List<ColorStep> stepList = null;
        try {
            String aJson = IoUtils.readString(new FileInputStream(file), "UTF-8");

            stepList = JsonUtils.fromJsonType(aJson, new TypeToken<List<ColorStep>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stepList;
    }

    @Nullable
    public static ColoringData loadImgBean(String id) {
        // There is no existence check here: a missing file shows up as a caught
        // FileNotFoundException, and the method returns null.
        File file = ColoringFiles.getImgBeanFile(id);
        try {
            String json = IoUtils.readString(new FileInputStream(file), "UTF-8");
            ColoringData imgBean = JsonUtils.fromJson(json, ColoringData.class);
            return imgBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The bean must be non-null, since its id picks the target file. Any existing file is deleted
     * before the new JSON is written.
     */
    public static void saveImgBean(ColoringData imgBean) {
        File file = ColoringFiles.getImgBeanFile(imgBean.getId());
        if (file.exists()) {
            file.delete();
        }
        String json = JsonUtils.toJson(imgBean);
        try {
            IoUtils.writeString(json, new FileOutputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
