package com.minovex.push.local.data.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One scheduled local push (table push): when it fires, how often it repeats, its state and the
 * ids of its texts.
 */
@Entity(tableName = "push")
public class PushEntity {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public long createTime;
    public long pushTime;
    public long randomDelayInterval;
    public String eventId;
    public int repeatCount;
    public long repeatTime;
    public int status;
    public String contents;
    public String extension;
    public int disturbType;
}
