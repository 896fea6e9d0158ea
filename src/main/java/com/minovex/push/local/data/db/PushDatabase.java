package com.minovex.push.local.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The push SDK's local store of scheduled pushes and their texts.
 */
@Database(entities = {PushEntity.class, NotificationContentEntity.class}, version = 4, exportSchema = false)
public abstract class PushDatabase extends RoomDatabase {

    public abstract PushDao getDao();
}
