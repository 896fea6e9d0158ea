/*
 * Serializable record of one promoted app, so it can travel as an intent extra; its natural order
 * puts the highest priority first.
 */
package com.minovex.promotion.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class AppModel implements Serializable, Comparable<AppModel> {
    public String url;
    public String image;
    public String title;
    public String content;
    public String packageName;
    public int maxShowTime;
    public int priority;
    public String group;
    public String tag;

    @Override
    public String toString() {
        return "AppModel{" +
                "url='" + url + '\'' +
                ", image='" + image + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", packageName='" + packageName + '\'' +
                ", maxShowTime=" + maxShowTime +
                ", priority=" + priority +
                ", group=" + group +
                ", tag=" + tag +
                '}';
    }

    /**
     * Subtracting this priority from the other's gives a descending order: priorities 5 and 2
     * yield 2 - 5 = -3, so the priority-5 model sorts first.
     */
    @Override
    public int compareTo(@NonNull AppModel o) {
        return o.priority - priority;
    }
}
