/*
 * Maps SavedGameWork entities onto the SQLite table EasyDrawingSavedGameWork for greenDAO: an
 * auto-numbered ID followed by five nullable TEXT columns for name, image path, history steps,
 * color paths and figure. The static createTable and dropTable handle the schema, readEntity turns
 * cursor rows into entities, bindValues turns entities into statement parameters, and
 * updateKeyAfterInsert returns the generated row id. Column order is one contract: ordinal i in
 * Properties, cursor column offset + i and bind index i + 1 always name the same column.
 */
package com.minovex.learn.to.draw.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import database.DaoSession;

import app.drawing.storage.SavedGameWork;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// DAO for table "EasyDrawingSavedGameWork".
public class SavedGameWorkDao extends AbstractDao<SavedGameWork, Long> {

    /**
     * Must match the name inside the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "EasyDrawingSavedGameWork";
    /**
     * Stored only so that attachEntity can pass it on.
     */
    private DaoSession daoSession;

    public SavedGameWorkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix means a plain CREATE TABLE, which errors if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // FIGURE is last here, unlike the draw-screen table where it sits mid-row, so readers must
        // follow this table's own order.
        db.execSQL("CREATE TABLE " + constraint + "\"EasyDrawingSavedGameWork\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT ," +
                "\"IMAGE_PATH\" TEXT ," +
                "\"HISTORY_STEPS\" TEXT ," +
                "\"COLOR_PATHS\" TEXT ," +
                "\"FIGURE\" TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes the drop a no-op when the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EasyDrawingSavedGameWork\"");
    }

    /**
     * Adds the session link after the base class's own attach work.
     */
    @Override
    protected final void attachEntity(SavedGameWork entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long getKey(SavedGameWork entity) {
        // Gives null both for a null entity and for an entity without an id.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SavedGameWork entity) {
        // Dereferences the entity, so callers must pass a non-null one.
        return entity.getId() != null;
    }

    @Override
    public SavedGameWork readEntity(Cursor cursor, int offset) {
        // With offset 1, ID is at column 1, IMAGE_PATH at 3 and FIGURE at 6; NULL columns become
        // nulls.
        return new SavedGameWork(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)
        );
    }

    /**
     * Same mapping, applied through setters to an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, SavedGameWork entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImagePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHistorySteps(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColorPaths(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFigure(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(SavedGameWork entity, long rowId) {
        // ID is INTEGER PRIMARY KEY, so the rowid SQLite reports is the ID; once ids 1 to 3 have
        // been used, the next insert gets 4.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SavedGameWork entity) {
        // Clearing first stops a reused statement from keeping an earlier entity's value in any
        // slot this entity leaves null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // An unbound id stays NULL, so SQLite assigns the next id on insert.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            // IMAGE_PATH, ordinal 2, binds at index 3.
            stmt.bindString(3, imagePath);
        }

        String historySteps = entity.getHistorySteps();
        if (historySteps != null) {
            stmt.bindString(4, historySteps);
        }

        String colorPaths = entity.getColorPaths();
        if (colorPaths != null) {
            stmt.bindString(5, colorPaths);
        }

        String figure = entity.getFigure();
        if (figure != null) {
            stmt.bindString(6, figure);
        }
    }

    /**
     * Same bindings for greenDAO's Database statement; keep both overloads alike.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SavedGameWork entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(3, imagePath);
        }

        String historySteps = entity.getHistorySteps();
        if (historySteps != null) {
            stmt.bindString(4, historySteps);
        }

        String colorPaths = entity.getColorPaths();
        if (colorPaths != null) {
            stmt.bindString(5, colorPaths);
        }

        String figure = entity.getFigure();
        if (figure != null) {
            stmt.bindString(6, figure);
        }
    }

    /** Properties of entity SavedGameWork: the columns, in the order readEntity and bindValues use. */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ImagePath = new Property(2, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property HistorySteps = new Property(3, String.class, "historySteps", false, "HISTORY_STEPS");
        public final static Property ColorPaths = new Property(4, String.class, "colorPaths", false, "COLOR_PATHS");
        /**
         * Ordinal 5 is the last column, read at offset + 5 and bound at index 6.
         */
        public final static Property Figure = new Property(5, String.class, "figure", false, "FIGURE");
    }

}
