/*
 * Describes one week entry: a long weekDate, a checked flag, and long minutes next to a maxMinutes
 * value, with a getter and a setter for each field.
 */
package com.minovex.learn.to.draw.bean;

public class WeekData {
    private long weekDate;
    private boolean isChecked;
    private long minutes;
    /**
     * Nothing here keeps minutes at or below maxMinutes; both accept any long.
     */
    private long maxMinutes;

    /**
     * The parameter order differs from the field order: weekDate, declared first, is the last
     * argument, so new WeekData(true, 30, 60, d) stores 30 as minutes, 60 as maxMinutes and d as
     * weekDate.
     */
    public WeekData(boolean isChecked, long minutes, long maxMinutes, long weekDate) {
        this.isChecked = isChecked;
        this.minutes = minutes;
        this.maxMinutes = maxMinutes;
        this.weekDate = weekDate;
    }

    public long getMaxMinutes() {
        return maxMinutes;
    }

    public long getMinutes() {
        return minutes;
    }

    public long getWeekDate() {
        return weekDate;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Named setChecked to pair with isChecked; it writes the isChecked field.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setMaxMinutes(long maxMinutes) {
        this.maxMinutes = maxMinutes;
    }

    public void setMinutes(long minutes) {
        this.minutes = minutes;
    }

    public void setWeekDate(long weekDate) {
        this.weekDate = weekDate;
    }
}
