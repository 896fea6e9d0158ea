/*
 * Stores one SavedDrawScreenWork row per image id and keeps an optional in-memory cache of all
 * rows, ordered by Date descending. Each row holds four comma-separated lists that are kept
 * index-aligned: bitmap paths, history steps, color paths and the alias list, so entry i of each
 * describes the same saved piece. saveWork appends to all four or rewrites one index, and
 * deleteFiles removes one index from all four; the private helpers split on commas, edit one
 * position and join again. The cache is filled by loadCache or by the first getWorks or
 * findByImageId, dropped by clearCache, and changed by inserts and deletes only while it is
 * loaded.
 */
package app.storage;

import android.text.TextUtils;

import app.drawing.storage.SavedDrawScreenWork;
import app.util.MiscUtils;
import app.util.TextEmptyCheck;
import app.util2.CollectionUtils;
import app.util2.StringUtils;

import com.minovex.learn.to.draw.greendao.dao.SavedDrawScreenWorkDao;

import coloring.ColoringFiles;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import logging.Logger2;

public class OnScreenWorkManager {
    /**
     * Null means not loaded; loadCache never leaves it null.
     */
    private List<SavedDrawScreenWork> works;
    private static volatile OnScreenWorkManager instance;

    /**
     * Removes value from the work's bitmap path list and returns the index it had, or -1 when
     * either string is empty or value is absent. For "a,b,c" and "b" the result is 1 and the list
     * becomes "a,c". If value occurs more than once, the last occurrence is removed. Only the
     * entity changes; the caller writes it to the table.
     */
    private int removeValue(SavedDrawScreenWork work, String value) {
        String pendingStrokeSegments = work.getBitmapPaths();
        if (StringUtils.isEmpty(pendingStrokeSegments) || StringUtils.isEmpty(value  )) {
            return -1;
        }
        String[] items = pendingStrokeSegments.split(",");
        if (items.length == 0) {
            return -1;
        } else if (items.length == 1) {
            // A one-entry list is emptied here instead of going through removeAt.
            if (!value.equals(items[0])) {
                return -1;
            }
            work.setBitmapPaths("");
            return 0;
        }

        int n = -1;
        for (int i = 0; i < items.length; i++) {
            if (value.equals(items[i])) {
                n = i;
            }
        }
        if (n == -1) {
            return -1;
        } else {
            pendingStrokeSegments = removeAt(pendingStrokeSegments, n);
            work.setBitmapPaths(pendingStrokeSegments);
        }
        return n;
    }

    /**
     * A failed query is printed and turned into null, which loadCache replaces with an empty list.
     */
    private List<SavedDrawScreenWork> queryAll() {
        try {
            return DatabaseHelper.getInstance()
                    .getSavedDrawScreenWorkDao()
                    .queryBuilder()
                    .orderDesc(SavedDrawScreenWorkDao.Properties.Date)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static OnScreenWorkManager getInstance() {
        if (instance == null) {
            synchronized (OnScreenWorkManager.class) {
                if (instance == null) {
                    instance  = new OnScreenWorkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds the list with the entry at index set to newValue, e.g. "1,2,3" with "x" at 1 gives
     * "1,x,3". An empty list yields just newValue whatever the index. An index at or past the end
     * returns the input, and a negative index such as -1 from indexOfItem matches no position, so
     * the same entries come back.
     */
    private String replaceAt(String pendingStrokeSegments, String newValue, int index) {
        if (StringUtils.isEmpty(pendingStrokeSegments)) return newValue;
        String[] items = pendingStrokeSegments.split(",");
        // String.split drops trailing empty strings, so input made only of commas gives zero
        // items.
        if (index >= items.length || items.length == 0) return pendingStrokeSegments;
        String value = "";
        for (int i = 0; i < items.length; i++) {
            if (i == index) {
                items[i] = newValue;
            }
            if (i == 0) {
                value = items[i];
            } else {
                value += "," + items[i];
            }
        }
        return value;
    }

    /**
     * Blanks the entry at index and joins the remaining non-empty entries, so "a,b,c" at 1 gives
     * "a,c" and "a" at 0 gives an empty string. Entries that were already empty are dropped as
     * well, and a negative index throws ArrayIndexOutOfBoundsException.
     */
    private String removeAt(String pendingStrokeSegments, int index) {
        if (StringUtils.isEmpty(pendingStrokeSegments)) return pendingStrokeSegments;
        String[] items = pendingStrokeSegments.split(",");
        if (items.length == 0 || items.length <= index) return pendingStrokeSegments;
        String value = "";
        items[index] = "";
        for (int i = 0; i < items.length; i++) {
            if (!StringUtils.isEmpty(items[i])) {
                if (StringUtils.isEmpty(value)) {
                    value = items[i];
                } else {
                    value += "," + items[i];
                }
            }
        }
        return value;
    }

    /**
     * Same edit as replaceAt; saveWork applies it to the alias list.
     */
    private String replaceItem(String pendingStrokeSegments, String newValue, int index) {
        if (StringUtils.isEmpty(pendingStrokeSegments)) return newValue;
        String[] items = pendingStrokeSegments.split(",");
        if (index >= items.length || items.length == 0) return pendingStrokeSegments;
        String value = "";
        for (int i = 0; i < items.length; i++) {
            if (i == index) {
                items[i] = newValue;
            }
            if (i == 0) {
                value = items[i];
            } else {
                value += "," + items[i];
            }
        }
        return value;
    }

    /**
     * Integer version of replaceAt, used for history steps; an empty list becomes just the value,
     * e.g. "7".
     */
    private String setIntAt(String pendingStrokeSegments, int value, int index) {
        if (StringUtils.isEmpty(pendingStrokeSegments)) return String.valueOf(value);
        String[] items = pendingStrokeSegments.split(",");
        if (index >= items.length || items.length == 0) return pendingStrokeSegments;
        String result = "";
        for (int i = 0; i < items.length; i++) {
            if (i == index) {
                items[i] = String.valueOf(value);
            }
            if (i == 0) {
                result = items[i];
            } else {
                result += "," + items[i];
            }
        }
        return result;
    }

    /**
     * Returns the first position whose entry equals value, or -1 when either string is empty or
     * nothing matches.
     */
    private int indexOfItem(String pendingStrokeSegments, String value) {
        if (StringUtils.isEmpty(pendingStrokeSegments)) return -1;
        if (StringUtils.isEmpty(value)) {
            return -1;
        }
        String[] items = pendingStrokeSegments.split(",");
        if (items.length == 0) return -1;
        for (int i = 0; i < items.length; i++) {
            if (value.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Dropping the reference makes the next getWorks or findByImageId reload from the table.
     */
    public void clearCache() {
        if (works != null) {
            works.clear();
            works = null;
        }
    }

    /**
     * Deletes the merged, coloring and display files that ColoringFiles derives from imageId. It
     * then removes the row when no bitmap paths are left. Otherwise it keeps the row with its
     * figure cleared, so the per-piece entries survive. Nothing is deleted when no row exists for
     * imageId.
     */
    public void deleteWork(String imageId, String id) {
        if (StringUtils.isEmpty(imageId)) return;
        if (StringUtils.isEmpty(id))  return;
        AbstractDao<SavedDrawScreenWork, Long> s = DatabaseHelper.getInstance()
                .getSavedDrawScreenWorkDao();
        SavedDrawScreenWork putStrokeSegment = s
                .queryBuilder()
                .where(SavedDrawScreenWorkDao.Properties.ImageId.eq(imageId))
                .build()
                .unique();
        if (putStrokeSegment == null) return;
        ColoringFiles colorfiles = ColoringFiles.instance;
        String mergedFigurePath = colorfiles.getMergedFile(imageId).getPath();
        String mergedColoringPath = colorfiles.getColoringFile(imageId).getPath();
        String mergedDisplayPath = colorfiles.getDisplayFile(imageId).getPath();
        MiscUtils.deletePath(mergedFigurePath, false);
        MiscUtils.deletePath(mergedColoringPath, false);
        MiscUtils.deletePath(mergedDisplayPath, false);
        boolean isEmpty = TextEmptyCheck.isBlank(putStrokeSegment.getBitmapPaths());
        if (isEmpty) {
            s .delete(putStrokeSegment);
            if (works != null) {
                works.remove(putStrokeSegment);
            }
        } else {
            putStrokeSegment.setFigure("");
            s.update(putStrokeSegment);
        }
    }

    /**
     * Removes the row and its cached entry without touching any files.
     */
    public void deleteByImageId(String imageId) {
        if (StringUtils.isEmpty(imageId)) return;
        AbstractDao<SavedDrawScreenWork, Long> s = DatabaseHelper.getInstance()
                .getSavedDrawScreenWorkDao();
        SavedDrawScreenWork putStrokeSegment = s
                .queryBuilder()
                .where(SavedDrawScreenWorkDao.Properties.ImageId.eq(imageId))
                .build()
                .unique();
        if (putStrokeSegment != null) {
            s.delete(putStrokeSegment);
            if (works != null) {
                works.remove(putStrokeSegment);
            }
        }
    }

    /**
     * Deletes one saved piece: file x, file y when it is not blank, and the matching entry in each
     * of the four lists.
     */
    public void deleteFiles(String imageId, String x, String y) {
        if (StringUtils.isEmpty(imageId)) return;
        if (StringUtils.isEmpty(x))  return;
        AbstractDao<SavedDrawScreenWork, Long> s = DatabaseHelper.getInstance()
                .getSavedDrawScreenWorkDao();
        SavedDrawScreenWork putStrokeSegment = s
                .queryBuilder()
                .where(SavedDrawScreenWorkDao.Properties.ImageId.eq(imageId))
                .build()
                .unique();
        if (putStrokeSegment == null) return;


        // The files are deleted before the lists are examined, so they are gone even when x is not
        // listed.
        MiscUtils.deletePath(x, false);
        if (!TextEmptyCheck.isBlank(y)) {
            MiscUtils.deletePath(y, false);
        }

        int index = removeValue(putStrokeSegment, x);
        // When x is not among the bitmap paths, the whole row is deleted.
        if (index == -1) {
            s.delete(putStrokeSegment);
            if (works != null) {
                works.remove(putStrokeSegment);
            }
            return;
        }

        // removeValue has already dropped x from the entity, so these checks see what is left. A
        // figure starting with "http" counts as empty.
        boolean isEmptyPath = StringUtils.isEmpty(putStrokeSegment.getBitmapPaths());
        boolean isEmptyImg = StringUtils.isEmpty(putStrokeSegment.getFigure()) || putStrokeSegment.getFigure().startsWith("http");

        if (isEmptyPath && isEmptyImg) {
            s .delete(putStrokeSegment);
            if (works != null) {
                works.remove(putStrokeSegment);
            }
        } else {
            // The same index is removed from the other three lists to keep them aligned with the
            // bitmap paths; for index 1, history "3,8,12" becomes "3,12".
            putStrokeSegment.setHistorySteps(removeAt(putStrokeSegment.getHistorySteps(), index));
            putStrokeSegment.setColorPaths(removeAt(putStrokeSegment.getColorPaths(), index));
            putStrokeSegment.setPathsPathsAlias(removeAt(putStrokeSegment.getPathsPathsAlias(), index));
            s.update(putStrokeSegment);
        }
    }

    public List<SavedDrawScreenWork> getWorks() {
        if (works == null) {
            loadCache();
        }
        return works;
    }

    /**
     * Searches the cache, loading it first if needed, and returns the first row with an equal
     * image id.
     */
    public SavedDrawScreenWork findByImageId(String imageId) {
        if (StringUtils.isEmpty(imageId)) return null;
        if (works == null) {
            loadCache();
        }
        if (CollectionUtils.isEmpty(works)) return null;
        for (SavedDrawScreenWork work : works) {
            if (work != null && !StringUtils.isEmpty(work.getImageId()) && imageId.equals(work.getImageId())) {
                return work;
            }
        }
        return null;
    }

    public void loadCache() {
        this.works = queryAll();
        if (this.works == null) {
            this.works = new ArrayList<>();
        }
    }

    /**
     * Creates or updates the row for imgId. id is the entry added to, or looked up in, the bitmap
     * path list, and currentStep, colorPath and star go to the same index of the other three
     * lists.
     */
    public void saveWork(String id, String colorPath, String star, String imgId, String imageName, String bitmapPath, int currentStep, boolean finishedAfterFilled) {
        Logger2.log("DrawingOnScreenWorkManager", "storageDrawingWork bitmapPath: " + id
                + ", colorPath: " + colorPath
                + ", star: " + star
                + ", imgId: " + imgId
                + ", imageName: " + imageName
                + ", figure: " + bitmapPath
                + ", currentStep: " + currentStep
                + ", isNew: " + finishedAfterFilled);
        AbstractDao<SavedDrawScreenWork, Long> s = DatabaseHelper.getInstance()
                .getSavedDrawScreenWorkDao();
        SavedDrawScreenWork saved = s
                .queryBuilder()
                .where(SavedDrawScreenWorkDao.Properties.ImageId.eq(imgId))
                .build()
                .unique();
        // Every save of an existing row sets its date to the current time in milliseconds.
        if (saved != null) {
            saved.setDate(String.valueOf(System.currentTimeMillis()));
            ColoringFiles colorfiles = ColoringFiles.instance;
            // A merged figure path only replaces the figure; the four lists are left as they are.
            if (colorfiles.isMergedFigure(bitmapPath)) {
                saved.setFigure(bitmapPath);
                s.update(saved);
                return;
            }
            // A finished piece appends one entry to each list, or starts each list when there are
            // no bitmap paths yet; bitmap paths "p1" and history "3" become "p1,p2" and "3,5" for
            // id "p2" at step 5.
            if (finishedAfterFilled) {
                if (TextUtils.isEmpty(saved.getBitmapPaths())) {
                    saved.setBitmapPaths(id);
                    saved.setHistorySteps(String.valueOf(currentStep));
                    saved.setColorPaths(colorPath);
                    saved.setPathsPathsAlias(star);
                } else {
                    saved.setBitmapPaths(saved.getBitmapPaths() + "," + id);
                    saved.setHistorySteps(saved.getHistorySteps() + "," + currentStep);
                    saved.setColorPaths(saved.getColorPaths() + "," + colorPath);
                    saved.setPathsPathsAlias(saved.getPathsPathsAlias() + "," + star);
                }
            } else {
                // Otherwise the piece's position is looked up by id and the other three lists are
                // rewritten there; for "p1,p2" and id "p2" the index is 1. An unknown id gives -1,
                // and the lists keep their entries.
                int index = indexOfItem(saved.getBitmapPaths(), id);
                saved.setHistorySteps(setIntAt(saved.getHistorySteps(), currentStep, index));
                saved.setColorPaths(replaceAt(saved.getColorPaths(), colorPath, index));
                saved.setPathsPathsAlias(replaceItem(saved.getPathsPathsAlias(), star, index));
            }
            s.update(saved);
        } else {
            // A step of -3 is stored as an empty string, and any other step as its decimal text.
            String figure = currentStep == -3 ? "" : String.valueOf(currentStep);
            SavedDrawScreenWork savedWork = new SavedDrawScreenWork(
                    String.valueOf(System.currentTimeMillis()),
                    id,
                    imageName,
                    imgId,
                    bitmapPath,
                    figure,
                    colorPath,
                    star
            ); // 插入新的作品
            s.insert(savedWork); // 保存一个作品
            // An unloaded cache is left alone; the next load reads the new row from the table.
            if (this.works != null) {
                this.works.add(savedWork);
            }
        }
    }
}
