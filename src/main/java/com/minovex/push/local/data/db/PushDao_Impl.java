/*
 * Runs the push SDK's SQL against a RoomDatabase. Writes go through two insertion adapters, a
 * deletion adapter and one shared delete statement, all built once in the constructor, and each
 * write runs in its own transaction. Reads take a pooled query, bind its argument, walk a cursor
 * and rebuild entities with the two private converters. Columns are matched by name between the
 * INSERT lists, the bind indexes and the converters, so a field added to an entity must be added
 * to all three. The single-row lookups return null when no row matches.
 */
package com.minovex.push.local.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The PushDao implementation in the form Room's annotation processor generates (no processor runs
 * in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PushDao_Impl implements PushDao {
  // The database that every adapter and query runs against; it also owns the transactions the
  // write methods open and close.
  private final RoomDatabase __db;

  // Writes push_content rows; INSERT OR REPLACE means a second insert with an existing contentId
  // overwrites that row instead of failing on the primary key.
  private final EntityInsertionAdapter<NotificationContentEntity> __insertionAdapterOfNotificationContentEntity;

  // Writes push rows and can hand back the row id SQLite stored.
  private final EntityInsertionAdapter<PushEntity> __insertionAdapterOfPushEntity;

  // Deletes a push row matched by id alone; the other fields of the entity passed in play no part.
  private final EntityDeletionOrUpdateAdapter<PushEntity> __deletionAdapterOfPushEntity;

  // One compiled DELETE on push_content that deleteContent borrows and gives back on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteContent;

  // Builds every write helper once, each tied to the given database.
  public PushDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationContentEntity = new EntityInsertionAdapter<NotificationContentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `push_content` (`contentId`,`title`,`content`,`largeIconRes`,`largeIconResName`,`largeIconFilePath`,`contentImageRes`,`contentImageResName`,`contentImageFilePath`,`sound`,`vibration`,`normalFloat`,`bgColor`,`btnBgColor`,`btnContent`,`bgImageRes`,`bgImageResName`,`bgImageFilePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the 18 values in the order of the column list above, from index 1. A null string
      // binds SQL NULL; int resource ids bind as longs.
      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationContentEntity value) {
        if (value.contentId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.contentId);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        // Resource ids are ints and can't be null, so they bind directly, with 0 stored as 0.
        stmt.bindLong(4, value.largeIconRes);
        if (value.largeIconResName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.largeIconResName);
        }
        if (value.largeIconFilePath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.largeIconFilePath);
        }
        stmt.bindLong(7, value.contentImageRes);
        if (value.contentImageResName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.contentImageResName);
        }
        if (value.contentImageFilePath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.contentImageFilePath);
        }
        if (value.sound == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.sound);
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0 and the converter reads any
        // non-zero value back as true.
        final int _tmp_vibration = value.vibration ? 1 : 0;
        stmt.bindLong(11, _tmp_vibration);
        final int _tmp_normalFloat = value.normalFloat ? 1 : 0;
        stmt.bindLong(12, _tmp_normalFloat);
        if (value.bgColor == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.bgColor);
        }
        if (value.btnBgColor == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.btnBgColor);
        }
        if (value.btnContent == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.btnContent);
        }
        stmt.bindLong(16, value.bgImageRes);
        if (value.bgImageResName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.bgImageResName);
        }
        if (value.bgImageFilePath == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.bgImageFilePath);
        }
      }
    };
    this.__insertionAdapterOfPushEntity = new EntityInsertionAdapter<PushEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id; any other id is
        // kept, and INSERT OR REPLACE then overwrites that row. For example, id 0 adds a new row,
        // while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `push` (`id`,`createTime`,`pushTime`,`randomDelayInterval`,`eventId`,`repeatCount`,`repeatTime`,`status`,`contents`,`extension`,`disturbType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushEntity value) {
        // The id goes first, into the nullif placeholder, so an entity left at the default id 0 is
        // inserted as a new row.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.createTime);
        stmt.bindLong(3, value.pushTime);
        stmt.bindLong(4, value.randomDelayInterval);
        if (value.eventId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.eventId);
        }
        stmt.bindLong(6, value.repeatCount);
        stmt.bindLong(7, value.repeatTime);
        stmt.bindLong(8, value.status);
        if (value.contents == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.contents);
        }
        if (value.extension == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.extension);
        }
        stmt.bindLong(11, value.disturbType);
      }
    };
    this.__deletionAdapterOfPushEntity = new EntityDeletionOrUpdateAdapter<PushEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `push` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushEntity value) {
        // Only the key is bound; an entity whose id has no row deletes nothing.
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM push_content WHERE contentId = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If any row throws, endTransaction runs without the
  // success mark and none of the list is kept.
  @Override
  public void insertContents(final List<NotificationContentEntity> list) {
    // Throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationContentEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike; when setTransactionSuccessful was never reached, the
      // transaction is rolled back.
      __db.endTransaction();
    }
  }

  // Returns the row id SQLite stored. For an entity with id 0 this is the newly assigned id, so
  // callers read the new id from this return value.
  @Override
  public long insertPush(final PushEntity pushEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPushEntity.insertAndReturnId(pushEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing rule as insertContents; each entity passes through nullif, so every id-0
  // entity gets its own new id.
  @Override
  public void insertPushes(final List<PushEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes inside a transaction; a missing row is not an error.
  @Override
  public void deletePush(final PushEntity pushEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPushEntity.handle(pushEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the argument before opening the transaction. A null id binds NULL, and contentId = NULL
  // never matches in SQL, so nothing is deleted.
  @Override
  public void deleteContent(final String contentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContent.acquire();
    int _argIndex = 1;
    if (contentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is not passed on to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is handed back only after the transaction ends, so no other call
      // reuses it while it still runs.
      __preparedStmtOfDeleteContent.release(_stmt);
    }
  }

  // Returns the push_content row with that id, or null when there is none; contentId is the
  // primary key, so at most one row can match.
  @Override
  public NotificationContentEntity getContent(final String contentId) {
    final String _sql = "SELECT * FROM push_content WHERE contentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied before it is returned; null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final NotificationContentEntity _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_NotificationContentEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally stops both from leaking when
      // conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks a push up by eventId, which is not a key. When several rows share it, only the first row
  // the cursor yields is returned, and with no ORDER BY which row that is isn't fixed. A null
  // eventId matches no row.
  @Override
  public PushEntity query(final String eventId) {
    final String _sql = "SELECT * FROM push WHERE eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PushEntity _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_PushEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks a push up by its primary key, bound as a long; an unknown id returns null.
  @Override
  public PushEntity getPushById(final int entityId) {
    final String _sql = "SELECT * FROM push WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PushEntity _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_PushEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pushes that still repeat: repeatCount -1 or any other non-zero count, leaving out rows whose
  // status is 1. For example, repeatCount 3 with status 0 is kept, while repeatCount 0, or status
  // 1, is dropped.
  @Override
  public List<PushEntity> getRepeatablePushes() {
    final String _sql = "SELECT * FROM push WHERE (repeatCount != 0) and status != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count. moveToNext starts before the first row, so each row
      // is read once; no rows gives an empty list, never null.
      final List<PushEntity> _result = new ArrayList<PushEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_PushEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PushEntity> getUnlimitedRepeatPushes() {
    // Selects only rows with repeatCount -1, whatever their status, unlike getRepeatablePushes.
    final String _sql = "SELECT * FROM push WHERE repeatCount == -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PushEntity> _result = new ArrayList<PushEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_PushEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rebuilds a PushEntity from the cursor's current row. getColumnIndexOrThrow throws if the
  // result lacks a column, so the table must hold every field.
  private PushEntity __entityCursorConverter_PushEntity(Cursor cursor) {
    final PushEntity _entity = new PushEntity();
    final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOf_createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
    final int _cursorIndexOf_pushTime = CursorUtil.getColumnIndexOrThrow(cursor, "pushTime");
    final int _cursorIndexOf_randomDelayInterval = CursorUtil.getColumnIndexOrThrow(cursor, "randomDelayInterval");
    final int _cursorIndexOf_eventId = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
    final int _cursorIndexOf_repeatCount = CursorUtil.getColumnIndexOrThrow(cursor, "repeatCount");
    final int _cursorIndexOf_repeatTime = CursorUtil.getColumnIndexOrThrow(cursor, "repeatTime");
    final int _cursorIndexOf_status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOf_contents = CursorUtil.getColumnIndexOrThrow(cursor, "contents");
    final int _cursorIndexOf_extension = CursorUtil.getColumnIndexOrThrow(cursor, "extension");
    final int _cursorIndexOf_disturbType = CursorUtil.getColumnIndexOrThrow(cursor, "disturbType");
    _entity.id = cursor.getInt(_cursorIndexOf_id);
    _entity.createTime = cursor.getLong(_cursorIndexOf_createTime);
    _entity.pushTime = cursor.getLong(_cursorIndexOf_pushTime);
    _entity.randomDelayInterval = cursor.getLong(_cursorIndexOf_randomDelayInterval);
    // Text columns keep SQL NULL as a Java null rather than reading it as text.
    if (cursor.isNull(_cursorIndexOf_eventId)) {
      _entity.eventId = null;
    } else {
      _entity.eventId = cursor.getString(_cursorIndexOf_eventId);
    }
    _entity.repeatCount = cursor.getInt(_cursorIndexOf_repeatCount);
    _entity.repeatTime = cursor.getLong(_cursorIndexOf_repeatTime);
    _entity.status = cursor.getInt(_cursorIndexOf_status);
    if (cursor.isNull(_cursorIndexOf_contents)) {
      _entity.contents = null;
    } else {
      _entity.contents = cursor.getString(_cursorIndexOf_contents);
    }
    if (cursor.isNull(_cursorIndexOf_extension)) {
      _entity.extension = null;
    } else {
      _entity.extension = cursor.getString(_cursorIndexOf_extension);
    }
    _entity.disturbType = cursor.getInt(_cursorIndexOf_disturbType);
    return _entity;
  }

  // Same mapping for push_content. Indexes are looked up by column name, so the order of columns
  // in the table doesn't matter.
  private NotificationContentEntity __entityCursorConverter_NotificationContentEntity(Cursor cursor) {
    final NotificationContentEntity _entity = new NotificationContentEntity();
    final int _cursorIndexOf_contentId = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
    final int _cursorIndexOf_title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOf_content = CursorUtil.getColumnIndexOrThrow(cursor, "content");
    final int _cursorIndexOf_largeIconRes = CursorUtil.getColumnIndexOrThrow(cursor, "largeIconRes");
    final int _cursorIndexOf_largeIconResName = CursorUtil.getColumnIndexOrThrow(cursor, "largeIconResName");
    final int _cursorIndexOf_largeIconFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "largeIconFilePath");
    final int _cursorIndexOf_contentImageRes = CursorUtil.getColumnIndexOrThrow(cursor, "contentImageRes");
    final int _cursorIndexOf_contentImageResName = CursorUtil.getColumnIndexOrThrow(cursor, "contentImageResName");
    final int _cursorIndexOf_contentImageFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "contentImageFilePath");
    final int _cursorIndexOf_sound = CursorUtil.getColumnIndexOrThrow(cursor, "sound");
    final int _cursorIndexOf_vibration = CursorUtil.getColumnIndexOrThrow(cursor, "vibration");
    final int _cursorIndexOf_normalFloat = CursorUtil.getColumnIndexOrThrow(cursor, "normalFloat");
    final int _cursorIndexOf_bgColor = CursorUtil.getColumnIndexOrThrow(cursor, "bgColor");
    final int _cursorIndexOf_btnBgColor = CursorUtil.getColumnIndexOrThrow(cursor, "btnBgColor");
    final int _cursorIndexOf_btnContent = CursorUtil.getColumnIndexOrThrow(cursor, "btnContent");
    final int _cursorIndexOf_bgImageRes = CursorUtil.getColumnIndexOrThrow(cursor, "bgImageRes");
    final int _cursorIndexOf_bgImageResName = CursorUtil.getColumnIndexOrThrow(cursor, "bgImageResName");
    final int _cursorIndexOf_bgImageFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "bgImageFilePath");
    // A NULL contentId column is read back as null, even though the field defaults to "".
    if (cursor.isNull(_cursorIndexOf_contentId)) {
      _entity.contentId = null;
    } else {
      _entity.contentId = cursor.getString(_cursorIndexOf_contentId);
    }
    if (cursor.isNull(_cursorIndexOf_title)) {
      _entity.title = null;
    } else {
      _entity.title = cursor.getString(_cursorIndexOf_title);
    }
    if (cursor.isNull(_cursorIndexOf_content)) {
      _entity.content = null;
    } else {
      _entity.content = cursor.getString(_cursorIndexOf_content);
    }
    _entity.largeIconRes = cursor.getInt(_cursorIndexOf_largeIconRes);
    if (cursor.isNull(_cursorIndexOf_largeIconResName)) {
      _entity.largeIconResName = null;
    } else {
      _entity.largeIconResName = cursor.getString(_cursorIndexOf_largeIconResName);
    }
    if (cursor.isNull(_cursorIndexOf_largeIconFilePath)) {
      _entity.largeIconFilePath = null;
    } else {
      _entity.largeIconFilePath = cursor.getString(_cursorIndexOf_largeIconFilePath);
    }
    _entity.contentImageRes = cursor.getInt(_cursorIndexOf_contentImageRes);
    if (cursor.isNull(_cursorIndexOf_contentImageResName)) {
      _entity.contentImageResName = null;
    } else {
      _entity.contentImageResName = cursor.getString(_cursorIndexOf_contentImageResName);
    }
    if (cursor.isNull(_cursorIndexOf_contentImageFilePath)) {
      _entity.contentImageFilePath = null;
    } else {
      _entity.contentImageFilePath = cursor.getString(_cursorIndexOf_contentImageFilePath);
    }
    if (cursor.isNull(_cursorIndexOf_sound)) {
      _entity.sound = null;
    } else {
      _entity.sound = cursor.getString(_cursorIndexOf_sound);
    }
    _entity.vibration = cursor.getInt(_cursorIndexOf_vibration) != 0;
    _entity.normalFloat = cursor.getInt(_cursorIndexOf_normalFloat) != 0;
    if (cursor.isNull(_cursorIndexOf_bgColor)) {
      _entity.bgColor = null;
    } else {
      _entity.bgColor = cursor.getString(_cursorIndexOf_bgColor);
    }
    if (cursor.isNull(_cursorIndexOf_btnBgColor)) {
      _entity.btnBgColor = null;
    } else {
      _entity.btnBgColor = cursor.getString(_cursorIndexOf_btnBgColor);
    }
    if (cursor.isNull(_cursorIndexOf_btnContent)) {
      _entity.btnContent = null;
    } else {
      _entity.btnContent = cursor.getString(_cursorIndexOf_btnContent);
    }
    _entity.bgImageRes = cursor.getInt(_cursorIndexOf_bgImageRes);
    if (cursor.isNull(_cursorIndexOf_bgImageResName)) {
      _entity.bgImageResName = null;
    } else {
      _entity.bgImageResName = cursor.getString(_cursorIndexOf_bgImageResName);
    }
    if (cursor.isNull(_cursorIndexOf_bgImageFilePath)) {
      _entity.bgImageFilePath = null;
    } else {
      _entity.bgImageFilePath = cursor.getString(_cursorIndexOf_bgImageFilePath);
    }
    return _entity;
  }

  // No type converters are needed, because every mapped field is a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
