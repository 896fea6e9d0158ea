/*
 * Maps SavedWork entities to the three-column SQLite table EasyDrawingSavedWork for greenDAO: an
 * auto-numbered ID plus nullable TEXT date and path. createTable and dropTable handle the schema,
 * readEntity reads cursor rows into entities, bindValues writes entities into statement
 * parameters, and updateKeyAfterInsert hands back the generated id. Each column keeps one position
 * across Properties ordinal i, cursor column offset + i and bind index i + 1.
 */
package com.minovex.learn.to.draw.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import database.DaoSession;

import app.drawing.storage.SavedWork;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// DAO for table "EasyDrawingSavedWork".
public class SavedWorkDao extends AbstractDao<SavedWork, Long> {

    /**
     * The name is also spelled out in the createTable and dropTable SQL; keep all three equal.
     */
    public static final String TABLENAME = "EasyDrawingSavedWork";
    /**
     * Held only for attachEntity.
     */
    private DaoSession daoSession;

    public SavedWorkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call leaves the existing table and its rows alone.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is TEXT, so the date is stored as whatever string the entity holds, with no date
        // checking at this level.
        db.execSQL("CREATE TABLE " + constraint + "\"EasyDrawingSavedWork\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DATE\" TEXT ," +
                "\"PATH\" TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EasyDrawingSavedWork\"");
    }

    @Override
    protected final void attachEntity(SavedWork entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long getKey(SavedWork entity) {
        // Tolerates a null entity, and returns null while the id is unset.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SavedWork entity) {
        // The entity must not be null.
        return entity.getId() != null;
    }

    @Override
    public SavedWork readEntity(Cursor cursor, int offset) {
        // With offset 0 the row reads ID, DATE and PATH from columns 0, 1 and 2; NULL cells become
        // null fields.
        return new SavedWork(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
    }

    /**
     * Overwrites an existing entity's fields with the row, using the same column positions.
     */
    @Override
    public void readEntity(Cursor cursor, SavedWork entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(SavedWork entity, long rowId) {
        // ID is the rowid alias, so the returned rowid is the stored id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SavedWork entity) {
        // Reset so that a null date or path binds NULL rather than a value left from the previous
        // entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id goes in as NULL and SQLite generates one.
            stmt.bindLong(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        String path = entity.getPath();
        if (path != null) {
            // PATH, ordinal 2, binds at index 3.
            stmt.bindString(3, path);
        }
    }

    /**
     * Same bindings for greenDAO's Database wrapper; edit both overloads together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SavedWork entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
    }

    /** Properties of entity SavedWork: the columns, in the order readEntity and bindValues use. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        /**
         * Ordinal 2 ties PATH to cursor offset + 2 and bind index 3.
         */
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
    }

}
