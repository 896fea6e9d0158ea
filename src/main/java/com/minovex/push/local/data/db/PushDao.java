/*
 * Room data-access contract over the push and push_content tables, with lookups by event id, row
 * id and content id, repeat-based selections of push rows, replacing inserts and deletes; the
 * database's getDao hands out the generated implementation.
 */
package com.minovex.push.local.data.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PushDao {
    @Query("SELECT * FROM push_content WHERE contentId = :contentId")
    NotificationContentEntity getContent(String contentId);

    @Query("SELECT * FROM push WHERE eventId = :eventId")
    PushEntity query(String eventId);

    @Query("SELECT * FROM push WHERE id = :entityId")
    PushEntity getPushById(int entityId);

    /**
     * Any nonzero repeatCount matches, so rows with -1, which the next query selects alone, come
     * back here too, unless their status is 1.
     */
    @Query("SELECT * FROM push WHERE (repeatCount != 0) and status != 1")
    List<PushEntity> getRepeatablePushes();

    @Query("SELECT * FROM push WHERE repeatCount == -1")
    List<PushEntity> getUnlimitedRepeatPushes();

    /**
     * onConflict 1 is Room's REPLACE strategy, so a row whose primary key already exists is
     * overwritten.
     */
    @Insert(onConflict = 1)
    void insertContents(List<NotificationContentEntity> list);

    @Insert(onConflict = 1)
    long insertPush(PushEntity pushEntity);

    @Insert(onConflict = 1)
    void insertPushes(List<PushEntity> list);

    @Delete
    void deletePush(PushEntity pushEntity);

    @Query("DELETE FROM push_content WHERE contentId = :contentId")
    void deleteContent(String contentId);
}
