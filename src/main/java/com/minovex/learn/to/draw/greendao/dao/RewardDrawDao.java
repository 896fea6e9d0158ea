/*
 * Maps RewardDraw entities to the two-column SQLite table EasyDrawingRewardDraw for greenDAO.
 * createTable and dropTable manage the schema, readEntity turns a cursor row into an entity,
 * bindValues turns an entity into statement parameters, and updateKeyAfterInsert copies the new
 * row id back. Column positions are shared: cursor column offset + i, bind index i + 1 and
 * Property ordinal i all refer to the same column, so the four must change together.
 */
package com.minovex.learn.to.draw.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import database.DaoSession;

import app.drawing.storage.RewardDraw;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// DAO for table "EasyDrawingRewardDraw".
public class RewardDrawDao extends AbstractDao<RewardDraw, Long> {

    public static final String TABLENAME = "EasyDrawingRewardDraw";
    /**
     * Kept only to pass into entities in attachEntity.
     */
    private DaoSession daoSession;

    public RewardDrawDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run on a database that already has the table without
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"EasyDrawingRewardDraw\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EasyDrawingRewardDraw\"");
    }

    @Override
    protected final void attachEntity(RewardDraw entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(RewardDraw entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Unlike getKey, this needs a non-null entity; it stays false until an id is set, for example
     * by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(RewardDraw entity) {
        return entity.getId() != null;
    }

    /**
     * offset is the cursor index of the ID column, so with offset 2 ID is read from column 2 and
     * NAME from column 3; SQL NULLs become Java nulls.
     */
    @Override
    public RewardDraw readEntity(Cursor cursor, int offset) {
        return new RewardDraw(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
    }

    /**
     * Same mapping, written through setters into an existing entity instead of a new one.
     */
    @Override
    public void readEntity(Cursor cursor, RewardDraw entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * For an INTEGER PRIMARY KEY the SQLite rowid is the ID itself, so the first insert into an
     * empty table sets id to 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(RewardDraw entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RewardDraw entity) {
        // Clearing first matters because the statement is reused: a null field is then left
        // unbound, which SQLite treats as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id binds NULL, so the AUTOINCREMENT column picks the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /**
     * Same bindings through greenDAO's Database abstraction; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RewardDraw entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /** Properties of entity RewardDraw: the columns, in the order readEntity and bindValues use. */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

}
