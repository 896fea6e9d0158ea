/*
 * Room database implementation for PushDatabase, covering the push and push_content tables at
 * schema version 4. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * validates the tables and forwards lifecycle events to registered callbacks, then builds the
 * SQLite helper from the configuration's factory. The invalidation tracker watches both tables so
 * observers of either are notified on writes. getDao lazily creates one shared PushDao_Impl per
 * database instance, and clearAllTables empties both tables in a transaction before compacting the
 * file.
 */
package com.minovex.push.local.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PushDatabase_Impl extends PushDatabase {
    /**
     * Volatile so a DAO published by one thread under the lock is fully visible to threads reading
     * it on getDao's unlocked fast path.
     */
    private volatile PushDao _pushDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 4 is the schema version; RoomOpenHelper compares it with the stored version to
        // decide between creating, migrating or just validating, and checks the identity hashes
        // passed after the delegate against room_master_table.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column list and nullability here must match the expected columns in
                // onValidateSchema exactly, or opening an existing database fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `push` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` INTEGER NOT NULL, `pushTime` INTEGER NOT NULL, `randomDelayInterval` INTEGER NOT NULL, `eventId` TEXT, `repeatCount` INTEGER NOT NULL, `repeatTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `contents` TEXT, `extension` TEXT, `disturbType` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `push_content` (`contentId` TEXT NOT NULL, `title` TEXT, `content` TEXT, `largeIconRes` INTEGER NOT NULL, `largeIconResName` TEXT, `largeIconFilePath` TEXT, `contentImageRes` INTEGER NOT NULL, `contentImageResName` TEXT, `contentImageFilePath` TEXT, `sound` TEXT, `vibration` INTEGER NOT NULL, `normalFloat` INTEGER NOT NULL, `bgColor` TEXT, `btnBgColor` TEXT, `btnContent` TEXT, `bgImageRes` INTEGER NOT NULL, `bgImageResName` TEXT, `bgImageFilePath` TEXT, PRIMARY KEY(`contentId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Recording the identity hash at id 42 lets later opens detect a schema change
                // made without a version bump.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce114d445b53ad306dcf6cf3d577fa8c')");
            }

            // Reached on destructive migration; after dropping both tables each callback is told,
            // and the tables are recreated by createAllTables.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `push`");
                _db.execSQL("DROP TABLE IF EXISTS `push_content`");
                // mCallbacks may be null when no callbacks were added to the builder, so every
                // notification loop guards for it.
                if (PushDatabase_Impl.this.mCallbacks != null) {
                    int _size = PushDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) PushDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs once when the database file is first created, after createAllTables, so
            // callbacks can seed data into existing tables.
            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (PushDatabase_Impl.this.mCallbacks != null) {
                    int _size = PushDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) PushDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the invalidation tracker is initialised and before
                // callbacks run, since both act on the open connection.
                PushDatabase_Impl.this.mDatabase = _db;
                PushDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (PushDatabase_Impl.this.mCallbacks != null) {
                    int _size = PushDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) PushDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Room drops its FTS sync triggers before migrations run so that altering tables is
            // not blocked by them.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected shape of each table from the entity definitions, reads the live
            // shape with TableInfo.read and compares them; a false result makes Room treat the
            // migration as broken and fail the open.
            @Override // androidx.room.RoomOpenHelper.Delegate
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsPush = new HashMap<>(11);
                // The fourth argument is the primary-key position: 1 for id, 0 for every other
                // column of this table.
                _columnsPush.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPush.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                _columnsPush.put("pushTime", new TableInfo.Column("pushTime", "INTEGER", true, 0, null, 1));
                _columnsPush.put("randomDelayInterval", new TableInfo.Column("randomDelayInterval", "INTEGER", true, 0, null, 1));
                _columnsPush.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, 1));
                _columnsPush.put("repeatCount", new TableInfo.Column("repeatCount", "INTEGER", true, 0, null, 1));
                _columnsPush.put("repeatTime", new TableInfo.Column("repeatTime", "INTEGER", true, 0, null, 1));
                _columnsPush.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsPush.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, 1));
                _columnsPush.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, 1));
                _columnsPush.put("disturbType", new TableInfo.Column("disturbType", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPush = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPush = new HashSet<>(0);
                TableInfo _infoPush = new TableInfo("push", _columnsPush, _foreignKeysPush, _indicesPush);
                TableInfo _existingPush = TableInfo.read(_db, "push");
                // Push is checked first, so when both tables differ only the push mismatch is
                // reported.
                if (!_infoPush.equals(_existingPush)) {
                    // The message carries both expected and found table descriptions so a failed
                    // migration shows exactly which columns differ.
                    return new RoomOpenHelper.ValidationResult(false, "push(com.minovex.push.local.data.db.PushEntity).\n Expected:\n" + _infoPush + "\n Found:\n" + _existingPush);
                }
                HashMap<String, TableInfo.Column> _columnsPushContent = new HashMap<>(18);
                // contentId is the primary key and not null, matching PRIMARY KEY(contentId) in
                // createAllTables.
                _columnsPushContent.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 1, null, 1));
                _columnsPushContent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsPushContent.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsPushContent.put("largeIconRes", new TableInfo.Column("largeIconRes", "INTEGER", true, 0, null, 1));
                _columnsPushContent.put("largeIconResName", new TableInfo.Column("largeIconResName", "TEXT", false, 0, null, 1));
                _columnsPushContent.put("largeIconFilePath", new TableInfo.Column("largeIconFilePath", "TEXT", false, 0, null, 1));
                _columnsPushContent.put("contentImageRes", new TableInfo.Column("contentImageRes", "INTEGER", true, 0, null, 1));
                _columnsPushContent.put("contentImageResName", new TableInfo.Column("contentImageResName", "TEXT", false, 0, null, 1));
                _columnsPushContent.put("contentImageFilePath", new TableInfo.Column("contentImageFilePath", "TEXT", false, 0, null, 1));
                _columnsPushContent.put("sound", new TableInfo.Column("sound", "TEXT", false, 0, null, 1));
                _columnsPushContent.put("vibration", new TableInfo.Column("vibration", "INTEGER", true, 0, null, 1));
                _columnsPushContent.put("normalFloat", new TableInfo.Column("normalFloat", "INTEGER", true, 0, null, 1));
                _columnsPushContent.put("bgColor", new TableInfo.Column("bgColor", "TEXT", false, 0, null, 1));
                _columnsPushContent.put("btnBgColor", new TableInfo.Column("btnBgColor", "TEXT", false, 0, null, 1));
                _columnsPushContent.put("btnContent", new TableInfo.Column("btnContent", "TEXT", false, 0, null, 1));
                _columnsPushContent.put("bgImageRes", new TableInfo.Column("bgImageRes", "INTEGER", true, 0, null, 1));
                _columnsPushContent.put("bgImageResName", new TableInfo.Column("bgImageResName", "TEXT", false, 0, null, 1));
                _columnsPushContent.put("bgImageFilePath", new TableInfo.Column("bgImageFilePath", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPushContent = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPushContent = new HashSet<>(0);
                TableInfo _infoPushContent = new TableInfo("push_content", _columnsPushContent, _foreignKeysPushContent, _indicesPushContent);
                TableInfo _existingPushContent = TableInfo.read(_db, "push_content");
                if (!_infoPushContent.equals(_existingPushContent)) {
                    return new RoomOpenHelper.ValidationResult(false, "push_content(com.minovex.push.local.data.db.NotificationContentEntity).\n Expected:\n" + _infoPushContent + "\n Found:\n" + _existingPushContent);
                }
                // Reached only when both tables match their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ce114d445b53ad306dcf6cf3d577fa8c", "02dfffb3a2212948b850a96335efb00f");
        // The helper is created with the configured database name and this callback, so create,
        // upgrade and open events all route through the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Naming both tables means any write to push or push_content invalidates observers
        // registered on that table; the empty maps mean no shadow tables or views are tracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "push", "push_content");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes and VACUUM below block on disk
        // work.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction so a failure leaves neither table half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `push`");
            _db.execSQL("DELETE FROM `push_content`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even on failure, rolling back unless setTransactionSuccessful
            // was reached.
            super.endTransaction();
            // A full WAL checkpoint moves logged changes into the main file so the following
            // VACUUM can reclaim the freed pages.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped if an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.minovex.push.local.data.db.PushDatabase
    public PushDao getDao() {
        // Fast path without locking once the DAO exists; the volatile field makes this read safe
        // to trust.
        if (this._pushDao != null) {
            return this._pushDao;
        }
        synchronized (this) {
            // Re-checked under the lock so two threads racing past the first check still create
            // only one DAO instance.
            if (this._pushDao == null) {
                this._pushDao = new PushDao_Impl(this);
            }
            return this._pushDao;
        }
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Lists the type converter classes PushDao_Impl needs, so Room can verify they were
        // supplied when the database is built.
        _typeConvertersMap.put(PushDao.class, PushDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
