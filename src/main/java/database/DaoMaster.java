/*
 * Sets up the greenDAO schema. It registers the seven DAO classes against one database at a fixed
 * schema version, creates their tables on request, and hands out DaoSession objects built from the
 * registered configurations. OpenHelper opens the SQLite file at the same version and builds every
 * table when the database is first created.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.minovex.learn.to.draw.greendao.dao.FavoriteDrawStoreDao;
import com.minovex.learn.to.draw.greendao.dao.FinishedPictureBeanDao;
import com.minovex.learn.to.draw.greendao.dao.RewardDrawDao;
import com.minovex.learn.to.draw.greendao.dao.RewardScoresDao;
import com.minovex.learn.to.draw.greendao.dao.SavedDrawScreenWorkDao;
import com.minovex.learn.to.draw.greendao.dao.SavedGameWorkDao;
import com.minovex.learn.to.draw.greendao.dao.SavedWorkDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both the master and OpenHelper use this value, so the version the master records matches the
     * one the open helper opens with.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates the tables of every DAO. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes creation fail; with true,
        // existing tables are left untouched.
        SavedWorkDao.createTable(db, ifNotExists);
        FinishedPictureBeanDao.createTable(db, ifNotExists);
        RewardDrawDao.createTable(db, ifNotExists);
        RewardScoresDao.createTable(db, ifNotExists);
        FavoriteDrawStoreDao.createTable(db, ifNotExists);
        SavedGameWorkDao.createTable(db, ifNotExists);
        SavedDrawScreenWorkDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope caches loaded entities per session, so loading the same key twice
        // in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig kept in daoConfigMap, and DaoSession looks these up
        // by DAO class, so a DAO left out here breaks session creation.
        registerDaoClass(SavedWorkDao.class);
        registerDaoClass(FinishedPictureBeanDao.class);
        registerDaoClass(RewardDrawDao.class);
        registerDaoClass(RewardScoresDao.class);
        registerDaoClass(FavoriteDrawStoreDao.class);
        registerDaoClass(SavedGameWorkDao.class);
        registerDaoClass(SavedDrawScreenWorkDao.class);
    }

    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // A newly created file has no tables yet, so plain creation without the existence
            // check is used.
            createAllTables(db, false);
        }
    }

}
