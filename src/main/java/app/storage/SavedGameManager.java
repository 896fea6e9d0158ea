/*
 * Keeps saved game works in the database and checks for saved files on disk. saveWork inserts a
 * new SavedGameWork, or, when a row already exists whose HistorySteps column equals name, only
 * rewrites that row. loadAll returns every row ordered by the Name column descending.
 * existsInDrawFolder does not use the table and looks only at the file system.
 */
package app.storage;

import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.greendao.dao.SavedGameWorkDao;

import app.drawing.storage.SavedGameWork;

import app.util.StoragePaths;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import app.util2.StringUtils;

import database.DatabaseHelper;

public class SavedGameManager {
    private static volatile SavedGameManager instance;

    public static SavedGameManager getInstance() {
        if (instance == null) {
            synchronized (SavedGameManager.class) {
                if (instance == null) {
                    instance  = new SavedGameManager();
                }
            }
        }
        return instance;
    }

    public void deleteGame(SavedGameWork work) {
        DatabaseHelper.getInstance()
                .getSavedGameWorkDao()
                .delete(work);
    }

    public List<SavedGameWork> loadAll() {
        return DatabaseHelper.getInstance()
                .getSavedGameWorkDao()
                .queryBuilder()
                .orderDesc(SavedGameWorkDao.Properties.Name)
                .list();
    }

    /**
     * True only when path names a direct child of the MyDraw folder under the app's storage path;
     * files in subfolders are not listed. The match uses File.equals, which compares path strings
     * rather than resolved files, so a relative path or one spelled differently does not match.
     */
    public boolean existsInDrawFolder(String path) {
        if (StringUtils.isEmpty(path)) return false;
        File file = new File(path);
        File root = new File(StoragePaths.getStoragePath(App.getContext())
                + "/EasyDrawingV2/MyDraw");
        File[] files;
        if (!root.exists()) return false;
        files = root.listFiles();
        // listFiles returns null when the folder is not a directory or cannot be read.
        if (files == null) return false;
        if (files.length == 0) return false;
        List<File> list = Arrays.asList(files);
        return list.contains(file);
    }

    public void saveWork(String path, String coloringPath, String name, String colorPaths, String historySteps) {
        AbstractDao<SavedGameWork, Long> s = DatabaseHelper.getInstance()
                .getSavedGameWorkDao();
        // Looks the record up by the word, which is stored in historySteps. On a match only the
        // name field (the save time) is rewritten with path; the other arguments apply only to a
        // new record.
        SavedGameWork existed = s.queryBuilder()
                .where(SavedGameWorkDao.Properties.HistorySteps.eq(name))
                .build()
                .unique();
        if (existed != null) {
            existed.setName(path);
            s.update(existed);
        } else {
            SavedGameWork savedGame = new SavedGameWork(path, coloringPath, name, colorPaths, historySteps);
            s.insert(savedGame);
        }
    }
}
