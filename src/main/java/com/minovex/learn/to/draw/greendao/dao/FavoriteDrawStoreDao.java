/*
 * Maps FavoriteDrawStore entities to rows of the EasyDrawingFavoriteDrawStore SQLite table for
 * greenDAO, keyed by an autoincrement Long ID. createTable and dropTable manage the schema, and
 * bindValues writes an entity's twelve fields into statement parameters. The two readEntity
 * methods and readKey read them back from a cursor by position. Column order is the shared
 * contract: Properties ordinal n, cursor index offset+n and bind index n+1 all name the same
 * column, so adding or reordering a column means changing all of them together.
 */
package com.minovex.learn.to.draw.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.drawing.storage.FavoriteDrawStore;

import database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// DAO for table "EasyDrawingFavoriteDrawStore".
public class FavoriteDrawStoreDao extends AbstractDao<FavoriteDrawStore, Long> {

    /**
     * Must match the name written into the SQL of createTable and dropTable, which spell it out
     * rather than use this constant.
     */
    public static final String TABLENAME = "EasyDrawingFavoriteDrawStore";
    /**
     * Session given at construction and handed to each entity this DAO attaches.
     */
    private DaoSession daoSession;

    public FavoriteDrawStoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes ID the SQLite rowid, so the row id an insert returns is the
        // ID. The trailing numbers are the ordinals used by the cursor code and Properties.
        // Booleans are stored as INTEGER 0 or 1, and every column except ID accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EasyDrawingFavoriteDrawStore\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IMAGE_ID\" TEXT ," + // 1: imageId
                "\"NAME\" TEXT ," + // 2: name
                "\"FIGURE\" TEXT ," + // 3: figure
                "\"PRICE\" INTEGER ," + // 4: price
                "\"IS_HOT\" INTEGER ," + // 5: isHot
                "\"IS_NEW\" INTEGER ," + // 6: isNew
                "\"IS_LOCK\" INTEGER ," + // 7: isLock
                "\"FAVORITED\" INTEGER ," + // 8: favorited
                "\"FAVORITE_COUNT\" INTEGER ," + // 9: favorite_count
                "\"SCENES_IMG\" TEXT ," + // 10: scenesImg
                "\"DATE\" TEXT);"); // 11: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS, so a missing table is not an error; all stored
        // rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EasyDrawingFavoriteDrawStore\"";
        db.execSQL(sql);
    }

    @Override
    protected final void attachEntity(FavoriteDrawStore favoriteDrawStore) {
        // The base class attaches first, then the entity receives the session kept by the
        // constructor.
        super.attachEntity(favoriteDrawStore);
        favoriteDrawStore.__setDaoSession(daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as writable, matching the setters this class calls in
        // the in-place readEntity and in updateKeyAfterInsert.
        return true;
    }

    @Override
    public Long getKey(FavoriteDrawStore favoriteDrawStoreEntity) {
        // A null entity yields a null key rather than an exception.
        if(favoriteDrawStoreEntity != null) {
            return favoriteDrawStoreEntity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavoriteDrawStore favoriteDrawStoreEntity) {
        // Unlike getKey, this dereferences the entity, so the argument must be non-null. An entity
        // not yet inserted, with a null id, returns false.
        return favoriteDrawStoreEntity.getId() != null;
    }

    @Override
    public FavoriteDrawStore readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so the same code works when this table's
        // columns start later in a wider cursor; with offset 3, DATE is read at index 14.
        int cursorIndex_id_0 = offset + 0;
        int cursorIndex_imageId_1 = offset + 1;
        int cursorIndex_name_2 = offset + 2;
        int cursorIndex_figure_3 = offset + 3;
        int cursorIndex_price_4 = offset + 4;
        int cursorIndex_isHot_5 = offset + 5;
        int cursorIndex_isNew_6 = offset + 6;
        int cursorIndex_isLock_7 = offset + 7;
        int cursorIndex_favorited_8 = offset + 8;
        int cursorIndex_favoriteCount_9 = offset + 9;
        int cursorIndex_scenesImg_10 = offset + 10;
        int cursorIndex_date_11 = offset + 11;
        // Each SQL NULL becomes a Java null. Booleans are true for any nonzero value, so stored 1
        // gives true, 0 false and NULL null. Arguments are positional and must follow the entity
        // constructor's parameter order.
        FavoriteDrawStore result = new FavoriteDrawStore(
                cursor.isNull(cursorIndex_id_0) ? null : cursor.getLong(cursorIndex_id_0),
                cursor.isNull(cursorIndex_imageId_1) ? null : cursor.getString(cursorIndex_imageId_1),
                cursor.isNull(cursorIndex_name_2) ? null : cursor.getString(cursorIndex_name_2),
                cursor.isNull(cursorIndex_figure_3) ? null : cursor.getString(cursorIndex_figure_3),
                cursor.isNull(cursorIndex_price_4) ? null : cursor.getInt(cursorIndex_price_4),
                cursor.isNull(cursorIndex_isHot_5) ? null : cursor.getShort(cursorIndex_isHot_5) != 0,
                cursor.isNull(cursorIndex_isNew_6) ? null : cursor.getShort(cursorIndex_isNew_6) != 0,
                cursor.isNull(cursorIndex_isLock_7) ? null : cursor.getShort(cursorIndex_isLock_7) != 0,
                cursor.isNull(cursorIndex_favorited_8) ? null : cursor.getShort(cursorIndex_favorited_8) != 0,
                cursor.isNull(cursorIndex_favoriteCount_9) ? null : cursor.getInt(cursorIndex_favoriteCount_9),
                cursor.isNull(cursorIndex_scenesImg_10) ? null : cursor.getString(cursorIndex_scenesImg_10),
                cursor.isNull(cursorIndex_date_11) ? null : cursor.getString(cursorIndex_date_11)
        );
        return result;
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteDrawStore entity, int offset) {
        int cursorIndex_id_0 = offset + 0;
        entity.setId(cursor.isNull(cursorIndex_id_0) ? null : cursor.getLong(cursorIndex_id_0));
        int cursorIndex_imageId_1 = offset + 1;
        entity.setName(cursor.isNull(cursorIndex_imageId_1) ? null : cursor.getString(cursorIndex_imageId_1));
        int cursorIndex_name_2 = offset + 2;
        entity.setPath(cursor.isNull(cursorIndex_name_2) ? null : cursor.getString(cursorIndex_name_2));
        int cursorIndex_figure_3 = offset + 3;
        entity.setTitle(cursor.isNull(cursorIndex_figure_3) ? null : cursor.getString(cursorIndex_figure_3));
        int cursorIndex_price_4 = offset + 4;
        entity.setOrder(cursor.isNull(cursorIndex_price_4) ? null : cursor.getInt(cursorIndex_price_4));
        int cursorIndex_isHot_5 = offset + 5;
        entity.setFavorite(cursor.isNull(cursorIndex_isHot_5) ? null : cursor.getShort(cursorIndex_isHot_5) != 0);
        int cursorIndex_isNew_6 = offset + 6;
        entity.setDone(cursor.isNull(cursorIndex_isNew_6) ? null : cursor.getShort(cursorIndex_isNew_6) != 0);
        int cursorIndex_isLock_7 = offset + 7;
        entity.setLocked(cursor.isNull(cursorIndex_isLock_7) ? null : cursor.getShort(cursorIndex_isLock_7) != 0);
        int cursorIndex_favorited_8 = offset + 8;
        entity.setVisible(cursor.isNull(cursorIndex_favorited_8) ? null : cursor.getShort(cursorIndex_favorited_8) != 0);
        int cursorIndex_favoriteCount_9 = offset + 9;
        entity.setLevel(cursor.isNull(cursorIndex_favoriteCount_9) ? null : cursor.getInt(cursorIndex_favoriteCount_9));
        int cursorIndex_scenesImg_10 = offset + 10;
        entity.setThumbnail(cursor.isNull(cursorIndex_scenesImg_10) ? null : cursor.getString(cursorIndex_scenesImg_10));
        int cursorIndex_date_11 = offset + 11;
        entity.setTag(cursor.isNull(cursorIndex_date_11) ? null : cursor.getString(cursorIndex_date_11));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID column, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FavoriteDrawStore favoriteDrawStoreEntity, long rowId) {
        // Copies the new row id into the entity so it holds its key after insert; since ID is the
        // rowid, this equals the stored ID.
        favoriteDrawStoreEntity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteDrawStore entity) {
        // Clearing first resets every parameter to NULL. A null field then leaves its column NULL
        // instead of keeping a value bound for an earlier entity if the statement is reused.
        stmt.clearBindings();

        Long id = entity.getId();
        if(id != null) {
            // Bind indexes are 1-based: ordinal n binds at n+1, so ID (0) is 1 and DATE (11) is
            // 12. A null id stays unbound, letting AUTOINCREMENT assign one on insert.
            stmt.bindLong(1, id);
        }

        String imageId = entity.getName();
        if(imageId != null) {
            stmt.bindString(2, imageId);
        }

        String name = entity.getPath();
        if(name != null) {
            stmt.bindString(3, name);
        }

        String figure = entity.getTitle();
        if(figure != null) {
            stmt.bindString(4, figure);
        }

        Integer price = entity.getOrder();
        if(price != null) {
            // The Integer is widened to long for binding and read back with getInt.
            stmt.bindLong(5, price);
        }

        Boolean isHot = entity.getFavorite();
        if(isHot != null) {
            // Booleans are written as 1 or 0, which readEntity turns back with a nonzero test.
            stmt.bindLong(6, isHot ? 1L : 0L);
        }

        Boolean isNew = entity.getDone();
        if(isNew != null) {
            stmt.bindLong(7, isNew ? 1L : 0L);
        }

        Boolean isLock = entity.getLocked();
        if(isLock != null) {
            stmt.bindLong(8, isLock ? 1L : 0L);
        }

        Boolean favorited = entity.getVisible();
        if(favorited != null) {
            stmt.bindLong(9, favorited ? 1L : 0L);
        }

        Integer favoriteCount = entity.getLevel();
        if(favoriteCount != null) {
            stmt.bindLong(10, favoriteCount);
        }

        String scenesImg = entity.getThumbnail();
        if(scenesImg != null) {
            stmt.bindString(11, scenesImg);
        }

        String date = entity.getTag();
        if(date != null) {
            stmt.bindString(12, date);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteDrawStore entity) {
        // Same binding as the SQLiteStatement overload, but through greenDAO's DatabaseStatement.
        // Both must stay identical so either path writes the same row.
        stmt.clearBindings();

        Long id = entity.getId();
        if(id != null) {
            stmt.bindLong(1, id);
        }

        String imageId = entity.getName();
        if(imageId != null) {
            stmt.bindString(2, imageId);
        }

        String name = entity.getPath();
        if(name != null) {
            stmt.bindString(3, name);
        }

        String figure = entity.getTitle();
        if(figure != null) {
            stmt.bindString(4, figure);
        }

        Integer price = entity.getOrder();
        if(price != null) {
            stmt.bindLong(5, price);
        }

        Boolean isHot = entity.getFavorite();
        if(isHot != null) {
            stmt.bindLong(6, isHot ? 1L: 0L);
        }

        Boolean isNew = entity.getDone();
        if(isNew != null) {
            stmt.bindLong(7, isNew ? 1L: 0L);
        }

        Boolean isLock = entity.getLocked();
        if(isLock != null) {
            stmt.bindLong(8, isLock ? 1L: 0L);
        }

        Boolean favorited = entity.getVisible();
        if(favorited != null) {
            stmt.bindLong(9, favorited ? 1L: 0L);
        }

        Integer favoriteCount = entity.getLevel();
        if(favoriteCount != null) {
            stmt.bindLong(10, favoriteCount);
        }

        String scenesImg = entity.getThumbnail();
        if(scenesImg != null) {
            stmt.bindString(11, scenesImg);
        }

        String date = entity.getTag();
        if(date != null) {
            stmt.bindString(12, date);
        }
    }

    /** Properties of entity FavoriteDrawStore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal must equal the cursor offset readEntity uses for that column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property ImageId = new Property(1, String.class, "imageId", false, "IMAGE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Figure = new Property(3, String.class, "figure", false, "FIGURE");
        public final static Property Price = new Property(4, Integer.class, "price", false, "PRICE");
        public final static Property IsHot = new Property(5, Boolean.class, "isHot", false, "IS_HOT");
        public final static Property IsNew = new Property(6, Boolean.class, "isNew", false, "IS_NEW");
        public final static Property IsLock = new Property(7, Boolean.class, "isLock", false, "IS_LOCK");
        public final static Property Favorited = new Property(8, Boolean.class, "favorited", false, "FAVORITED");
        public final static Property Favorite_count = new Property(9, Integer.class, "favorite_count", false, "FAVORITE_COUNT");
        public final static Property ScenesImg = new Property(10, String.class, "scenesImg", false, "SCENES_IMG");
        public final static Property Date = new Property(11, String.class, "date", false, "DATE");
    }

}
