/*
 * Immutable value that can cross process or component boundaries as a Parcelable, built directly
 * or through CREATOR from a Parcel.
 */
package com.minovex.push.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shown remote notification, carried to the click receiver: its event id, push type ("online"
 * or "local") and the extension JSON the app opens with.
 */
public class NotificationBean implements Parcelable {

    private final String eventId;
    private final String pushType;
    private final String extension;

    public NotificationBean(String eventId, String pushType, String extension) {
        this.eventId = eventId;
        this.pushType = pushType;
        this.extension = extension;
    }

    /**
     * Reads in the same order writeToParcel writes, eventId, pushType, extension; changing one
     * side alone would shift the values into the wrong fields. Null strings come back as null.
     */
    protected NotificationBean(Parcel in) {
        eventId = in.readString();
        pushType = in.readString();
        extension = in.readString();
    }

    public String getEventId() {
        return eventId;
    }

    public String getPushType() {
        return pushType;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeString(pushType);
        dest.writeString(extension);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR; the framework calls it to rebuild beans and
     * arrays of them.
     */
    public static final Creator<NotificationBean> CREATOR = new Creator<NotificationBean>() {
        @Override
        public NotificationBean createFromParcel(Parcel in) {
            return new NotificationBean(in);
        }

        @Override
        public NotificationBean[] newArray(int size) {
            return new NotificationBean[size];
        }
    };
}
