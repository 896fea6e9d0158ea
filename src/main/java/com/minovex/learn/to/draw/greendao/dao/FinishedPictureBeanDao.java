/*
 * Maps FinishedPicture entities to the three-column EasyDrawingFinishedPictures SQLite table for
 * greenDAO, keyed by an autoincrement Long ID. createTable and dropTable manage the schema, and
 * bindValues writes the entity into 1-based statement parameters. readEntity and readKey read rows
 * back from a cursor at offset plus column ordinal. The ordinals in Properties, the cursor indexes
 * and the bind indexes minus one must stay aligned.
 */
package com.minovex.learn.to.draw.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import database.DaoSession;

import app.drawing.storage.FinishedPicture;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// DAO for table "EasyDrawingFinishedPictures".
public class FinishedPictureBeanDao extends AbstractDao<FinishedPicture, Long> {

    /**
     * Must match the name spelled out in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "EasyDrawingFinishedPictures";
    private DaoSession daoSession;

    public FinishedPictureBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY is the SQLite rowid, so an insert's row id is the key.
        // FINISHED_DATE and PICTURE_ID are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"EasyDrawingFinishedPictures\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FINISHED_DATE\" TEXT ," + // 1: finishedDate
                "\"PICTURE_ID\" TEXT);"); // 2: pictureId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is missing; all rows are discarded.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EasyDrawingFinishedPictures\"";
        db.execSQL(sql);
    }

    @Override
    protected final void attachEntity(FinishedPicture finishedPictureEntity) {
        super.attachEntity(finishedPictureEntity);
        // After the base attach, the entity gets the session kept by the constructor.
        finishedPictureEntity.__setDaoSession(daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long getKey(FinishedPicture finishedPictureEntity) {
        // A null entity yields a null key, not an exception.
        if(finishedPictureEntity != null) {
            return finishedPictureEntity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FinishedPicture finishedPictureEntity) {
        // Needs a non-null entity; returns false for one not yet inserted.
        return finishedPictureEntity.getId() != null;
    }

    @Override
    public FinishedPicture readEntity(Cursor cursor, int offset) {
        // With offset 2, for example, ID is read at 2 and PICTURE_ID at 4.
        int cursorIndex_id_0 = offset + 0;
        int cursorIndex_finishedDate_1 = offset + 1;
        int cursorIndex_pictureId_2 = offset + 2;
        // NULL columns become Java nulls; arguments follow the entity constructor's positional
        // order.
        FinishedPicture result = new FinishedPicture(
                cursor.isNull(cursorIndex_id_0) ? null : cursor.getLong(cursorIndex_id_0),
                cursor.isNull(cursorIndex_finishedDate_1) ? null : cursor.getString(cursorIndex_finishedDate_1),
                cursor.isNull(cursorIndex_pictureId_2) ? null : cursor.getString(cursorIndex_pictureId_2)
        );
        return result;
    }

    @Override
    public void readEntity(Cursor cursor, FinishedPicture entity, int offset) {
        int cursorIndex_id_0 = offset + 0;
        entity.setId(cursor.isNull(cursorIndex_id_0) ? null : cursor.getLong(cursorIndex_id_0));
        int cursorIndex_finishedDate_1 = offset + 1;
        entity.setName(cursor.isNull(cursorIndex_finishedDate_1) ? null : cursor.getString(cursorIndex_finishedDate_1));
        int cursorIndex_pictureId_2 = offset + 2;
        entity.setPath(cursor.isNull(cursorIndex_pictureId_2) ? null : cursor.getString(cursorIndex_pictureId_2));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FinishedPicture finishedPictureEntity, long rowId) {
        // Stores the new row id in the entity, which equals ID because ID is the rowid.
        finishedPictureEntity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FinishedPicture entity) {
        // Clearing resets every parameter to NULL, so a null field stays NULL and a null id lets
        // AUTOINCREMENT assign one.
        stmt.clearBindings();

        Long id = entity.getId();
        if(id != null) {
            stmt.bindLong(1, id);
        }

        String finishedDate = entity.getName();
        if(finishedDate != null) {
            stmt.bindString(2, finishedDate);
        }

        String pictureId = entity.getPath();
        if(pictureId != null) {
            stmt.bindString(3, pictureId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FinishedPicture entity) {
        // Must bind exactly as the SQLiteStatement overload so both paths write the same row.
        stmt.clearBindings();

        Long id = entity.getId();
        if(id != null) {
            stmt.bindLong(1, id);
        }

        String finishedDate = entity.getName();
        if(finishedDate != null) {
            stmt.bindString(2, finishedDate);
        }

        String pictureId = entity.getPath();
        if(pictureId != null) {
            stmt.bindString(3, pictureId);
        }
    }

    /** Properties of entity FinishedPicture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals here equal the cursor offsets used by readEntity, and each is one less than the
         * bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property FinishedDate = new Property(1, String.class, "finishedDate", false, "FINISHED_DATE");
        public final static Property PictureId = new Property(2, String.class, "pictureId", false, "PICTURE_ID");
    }

}
