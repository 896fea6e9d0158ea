/*
 * Persists SavedDrawScreenWork entities with greenDAO in the SQLite table
 * EasyDrawingSavedDrawScreenWork: an auto-numbered ID plus eight TEXT columns for the date, bitmap
 * paths, name, image id, figure, history steps, color paths and paths paths. createTable and
 * dropTable manage the table, readEntity copies a cursor row into an entity, bindValues copies an
 * entity into statement parameters, and updateKeyAfterInsert stores the new row id. Each column
 * has one ordinal i that must agree across the CREATE order, Properties, cursor column offset + i
 * and bind index i + 1.
 */
package com.minovex.learn.to.draw.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import database.DaoSession;

import app.drawing.storage.SavedDrawScreenWork;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// DAO for table "EasyDrawingSavedDrawScreenWork".
public class SavedDrawScreenWorkDao extends AbstractDao<SavedDrawScreenWork, Long> {

    /**
     * The name is repeated literally in createTable and dropTable, so renaming it means editing
     * all three.
     */
    public static final String TABLENAME = "EasyDrawingSavedDrawScreenWork";
    /**
     * Passed to each entity that attachEntity receives.
     */
    private DaoSession daoSession;

    public SavedDrawScreenWorkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked for, so a repeated call either does nothing or
        // fails with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All non-ID columns are nullable TEXT; nothing here checks what structure those strings
        // hold.
        db.execSQL("CREATE TABLE " + constraint + "\"EasyDrawingSavedDrawScreenWork\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DATE\" TEXT ," +
                "\"BITMAP_PATHS\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"IMAGE_ID\" TEXT ," +
                "\"FIGURE\" TEXT ," +
                "\"HISTORY_STEPS\" TEXT ," +
                "\"COLOR_PATHS\" TEXT ," +
                "\"PATHS_PATHS\" TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing on a database that never had the table.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EasyDrawingSavedDrawScreenWork\"");
    }

    /**
     * Gives each attached entity this DAO's session after the base attach.
     */
    @Override
    protected final void attachEntity(SavedDrawScreenWork entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * true marks entities as updateable; the in-place readEntity below is what fills an existing
     * instance.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long getKey(SavedDrawScreenWork entity) {
        // Returns null for a null entity and for one whose id is still null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SavedDrawScreenWork entity) {
        // Requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    public SavedDrawScreenWork readEntity(Cursor cursor, int offset) {
        // Column i of the row sits at cursor index offset + i: with offset 4, ID is read at 4,
        // HISTORY_STEPS at 10 and PATHS_PATHS at 12, and each NULL becomes a Java null.
        return new SavedDrawScreenWork(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
        );
    }

    /**
     * Uses the same column mapping as the constructor path, but writes through setters into an
     * entity that already exists.
     */
    @Override
    public void readEntity(Cursor cursor, SavedDrawScreenWork entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBitmapPaths(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFigure(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHistorySteps(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setColorPaths(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPathsPaths(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only ID at column offset, leaving the other eight columns untouched.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(SavedDrawScreenWork entity, long rowId) {
        // The new rowid is the ID value because ID is INTEGER PRIMARY KEY, and the same number is
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SavedDrawScreenWork entity) {
        // Statements are reused across entities; clearing first makes each null field below bind
        // as NULL instead of keeping the last entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id, NULL is bound, which lets AUTOINCREMENT choose the id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        String bitmapPaths = entity.getBitmapPaths();
        if (bitmapPaths != null) {
            stmt.bindString(3, bitmapPaths);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String imageId = entity.getImageId();
        if (imageId != null) {
            stmt.bindString(5, imageId);
        }

        String figure = entity.getFigure();
        if (figure != null) {
            stmt.bindString(6, figure);
        }

        String historySteps = entity.getHistorySteps();
        if (historySteps != null) {
            // Index 7 is ordinal 6 plus one, the HISTORY_STEPS slot.
            stmt.bindString(7, historySteps);
        }

        String colorPaths = entity.getColorPaths();
        if (colorPaths != null) {
            stmt.bindString(8, colorPaths);
        }

        String pathsPaths = entity.getPathsPaths();
        if (pathsPaths != null) {
            // The last slot, index 9, matches the ninth column, PATHS_PATHS.
            stmt.bindString(9, pathsPaths);
        }
    }

    /**
     * Identical bindings through greenDAO's Database statement type; any change to one overload
     * belongs in the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SavedDrawScreenWork entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        String bitmapPaths = entity.getBitmapPaths();
        if (bitmapPaths != null) {
            stmt.bindString(3, bitmapPaths);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String imageId = entity.getImageId();
        if (imageId != null) {
            stmt.bindString(5, imageId);
        }

        String figure = entity.getFigure();
        if (figure != null) {
            stmt.bindString(6, figure);
        }

        String historySteps = entity.getHistorySteps();
        if (historySteps != null) {
            stmt.bindString(7, historySteps);
        }

        String colorPaths = entity.getColorPaths();
        if (colorPaths != null) {
            stmt.bindString(8, colorPaths);
        }

        String pathsPaths = entity.getPathsPaths();
        if (pathsPaths != null) {
            stmt.bindString(9, pathsPaths);
        }
    }

    /** Properties of entity SavedDrawScreenWork: the columns, in the order readEntity and bindValues use. */
    public static class Properties {
        /**
         * Constructor arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        /**
         * The field bitmapPaths becomes the column BITMAP_PATHS: the camel case is split by
         * underscores and upper-cased.
         */
        public final static Property BitmapPaths = new Property(2, String.class, "bitmapPaths", false, "BITMAP_PATHS");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property ImageId = new Property(4, String.class, "imageId", false, "IMAGE_ID");
        public final static Property Figure = new Property(5, String.class, "figure", false, "FIGURE");
        public final static Property HistorySteps = new Property(6, String.class, "historySteps", false, "HISTORY_STEPS");
        public final static Property ColorPaths = new Property(7, String.class, "colorPaths", false, "COLOR_PATHS");
        /**
         * Ordinal 8 is the highest, matching cursor offset + 8 and bind index 9.
         */
        public final static Property PathsPaths = new Property(8, String.class, "pathsPaths", false, "PATHS_PATHS");
    }

}
