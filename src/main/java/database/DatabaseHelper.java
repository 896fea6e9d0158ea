/*
 * Keeps a single greenDAO DaoSession over the writable database that DatabaseManager opens, and
 * hands out its DAOs. The session is made once, when init or getInstance first creates the
 * instance, and every getter after that returns a DAO of that same session, so callers across the
 * app work through one session.
 */
package database;

import android.content.Context;

import com.minovex.learn.to.draw.greendao.dao.FavoriteDrawStoreDao;
import com.minovex.learn.to.draw.greendao.dao.FinishedPictureBeanDao;
import com.minovex.learn.to.draw.greendao.dao.RewardDrawDao;
import com.minovex.learn.to.draw.greendao.dao.RewardScoresDao;
import com.minovex.learn.to.draw.greendao.dao.SavedDrawScreenWorkDao;
import com.minovex.learn.to.draw.greendao.dao.SavedGameWorkDao;
import com.minovex.learn.to.draw.greendao.dao.SavedWorkDao;

/**
 * The one DaoSession over the app's database, and its DAOs.
 */
public class DatabaseHelper {

    /**
     * Created lazily. Both init and getInstance are synchronized on the class, so two threads
     * cannot build two sessions.
     */
    private static DatabaseHelper sInstance;

    private final DaoSession mDaoSession;

    private DatabaseHelper() {
        // Opening the writable database here is the first point that can create the file and its
        // tables, so the first getInstance call may do disk work.
        mDaoSession = new DaoMaster(DatabaseManager.getInstance().getWritableDb()).newSession();
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new DatabaseHelper();
        }
    }

    public static synchronized DatabaseHelper getInstance() {
        if (sInstance == null) {
            sInstance = new DatabaseHelper();
        }
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SavedWorkDao getSavedWorkDao() {
        return mDaoSession.getSavedWorkDao();
    }

    public FinishedPictureBeanDao getFinishedPictureBeanDao() {
        return mDaoSession.getFinishedPictureBeanDao();
    }

    public RewardDrawDao getRewardDrawDao() {
        return mDaoSession.getRewardDrawDao();
    }

    public RewardScoresDao getRewardScoresDao() {
        return mDaoSession.getRewardScoresDao();
    }

    public FavoriteDrawStoreDao getFavoriteDrawStoreDao() {
        return mDaoSession.getFavoriteDrawStoreDao();
    }

    public SavedGameWorkDao getSavedGameWorkDao() {
        return mDaoSession.getSavedGameWorkDao();
    }

    public SavedDrawScreenWorkDao getSavedDrawScreenWorkDao() {
        return mDaoSession.getSavedDrawScreenWorkDao();
    }
}
