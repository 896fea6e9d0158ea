/*
 * Stores RewardScore entities in the SQLite table EasyDrawingRewardScores through greenDAO, with
 * one auto-numbered ID and a nullable integer SCORE per row. The static createTable and dropTable
 * handle the schema, readEntity builds entities from cursor rows, bindValues fills insert and
 * update statements, and updateKeyAfterInsert writes the generated id back. A column's place is
 * fixed in three spots at once: Property ordinal i, cursor column offset + i and bind index i + 1.
 */
package com.minovex.learn.to.draw.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import database.DaoSession;

import app.drawing.storage.RewardScore;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// DAO for table "EasyDrawingRewardScores".
public class RewardScoresDao extends AbstractDao<RewardScore, Long> {

    /**
     * The same name is written literally in the SQL strings below, so keep them matching if either
     * changes.
     */
    public static final String TABLENAME = "EasyDrawingRewardScores";
    /**
     * Handed to each entity in attachEntity.
     */
    private DaoSession daoSession;

    public RewardScoresDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SCORE has no NOT NULL constraint, so rows may hold NULL scores, which readEntity maps to
        // a null Integer.
        db.execSQL("CREATE TABLE " + constraint + "\"EasyDrawingRewardScores\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SCORE\" INTEGER" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EasyDrawingRewardScores\"");
    }

    /**
     * Extends the base attach by giving the entity this DAO's session.
     */
    @Override
    protected final void attachEntity(RewardScore entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long getKey(RewardScore entity) {
        // Null-tolerant: a null entity returns a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RewardScore entity) {
        // The entity must be non-null here, unlike in getKey; the result is true once an id is
        // set.
        return entity.getId() != null;
    }

    @Override
    public RewardScore readEntity(Cursor cursor, int offset) {
        // With offset 0, ID comes from column 0 and SCORE from column 1; the isNull checks make a
        // NULL in either become null rather than 0.
        return new RewardScore(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1)
        );
    }

    /**
     * Refills an existing entity by the same column positions, again keeping a NULL score from
     * turning into 0.
     */
    @Override
    public void readEntity(Cursor cursor, RewardScore entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScore(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(RewardScore entity, long rowId) {
        // Writes SQLite's new rowid into the entity; since ID is INTEGER PRIMARY KEY, rowid and ID
        // are the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RewardScore entity) {
        // Cleared so that a statement reused for several entities never carries an old score into
        // a row whose score is null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer score = entity.getScore();
        if (score != null) {
            // The Integer unboxes and widens to long, since SQLiteStatement binding has no int
            // variant; a score of 250 binds as 250L.
            stmt.bindLong(2, score);
        }
    }

    /**
     * Mirror of the overload above for greenDAO's Database wrapper; change both together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RewardScore entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(2, score);
        }
    }

    /** Properties of entity RewardScore: the columns, in the order readEntity and bindValues use. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Ordinal 1 ties SCORE to cursor column offset + 1 and bind index 2.
         */
        public final static Property Score = new Property(1, Integer.class, "score", false, "SCORE");
    }

}
