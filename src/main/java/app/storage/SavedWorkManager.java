/*
 * Records saved drawings as database rows holding a timestamp and a path. It also checks whether a
 * path is a file directly inside the EasyDrawingV2 folder under the app's storage path. saveWork
 * always inserts a new row, even for a path already recorded, and loadAll returns all rows ordered
 * by the Date column descending.
 */
package app.storage;

import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.greendao.dao.SavedWorkDao;

import app.drawing.storage.SavedWork;

import app.util.StoragePaths;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.util2.StringUtils;

import database.DatabaseHelper;

public class SavedWorkManager {
    private static volatile SavedWorkManager instance;

    public static SavedWorkManager getInstance() {
        if (instance == null) {
            synchronized (SavedWorkManager.class) {
                if (instance == null) {
                    instance  = new SavedWorkManager();
                }
            }
        }
        return instance;
    }

    public void deleteWork(SavedWork work) {
        DatabaseHelper.getInstance()
                .getSavedWorkDao()
                .delete(work);
    }

    public List<SavedWork> loadAll() {
        return DatabaseHelper.getInstance()
                .getSavedWorkDao()
                .queryBuilder()
                .orderDesc(SavedWorkDao.Properties.Date)
                .list();
    }

    /**
     * Same file check as SavedGameManager.existsInDrawFolder, one folder higher. File.equals
     * compares path strings, so only an identically spelled path of a direct child matches.
     */
    public boolean existsOnDisk(String path) {
        if (StringUtils.isEmpty(path)) return false;
        File file = new File(path);
        String rootPath = StoragePaths.getStoragePath(App.getContext());
        String subDir = "/EasyDrawingV2";
        File root = new File(rootPath + subDir);
        if (!root.exists()) return false;
        File[] files;
        files = root.listFiles();
        if (files == null) return false;
        if (files.length == 0) return false;
        List<File> list = Arrays.asList(files);
        return list.contains(file);
    }

    public void saveWork(String path) {
        DatabaseHelper.getInstance()
                .getSavedWorkDao()
                .insert(new SavedWork(String.valueOf(System.currentTimeMillis()), path)); // 插入新的作品
    }
}
