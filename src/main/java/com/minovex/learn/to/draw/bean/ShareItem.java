/*
 * Describes a share target by its name, an int image and an int shareType, all set by the
 * constructor.
 */
package com.minovex.learn.to.draw.bean;

public class ShareItem {
    public String shareAppName;
    public int shareAppImage;
    public int shareType;

    public ShareItem(String shareAppName, int shareAppImage, int shareType) {
        this.shareAppName = shareAppName;
        this.shareAppImage = shareAppImage;
        this.shareType = shareType;
    }

    /**
     * Two shareType values, 101 and 102; the constructor accepts any int and does not check it
     * against these.
     */
    public static final int SHARE_FACEBOOK = 101;
    public static final int SHARE_OTHER = 102;
}
