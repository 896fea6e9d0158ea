package com.minovex.push.local.data.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One text of a local notification (table push_content): its title and content, the images and
 * sound it shows with, and its floating-window colors.
 */
@Entity(tableName = "push_content")
public class NotificationContentEntity {

    @PrimaryKey
    @NonNull
    public String contentId = "";
    public String title;
    public String content;
    public int largeIconRes;
    public String largeIconResName;
    public String largeIconFilePath;
    public int contentImageRes;
    public String contentImageResName;
    public String contentImageFilePath;
    public String sound;
    public boolean vibration;
    public boolean normalFloat;
    public String bgColor;
    public String btnBgColor;
    public String btnContent;
    public int bgImageRes;
    public String bgImageResName;
    public String bgImageFilePath;
}
