/*
 * Pairs an image id with an int change code. The three constants name codes 0, 100 and 101, and
 * the constructor stores any int unchecked.
 */
package com.minovex.learn.to.draw.event.draw;

// 点击了收藏事件
public class FavoriteDataChangedEvent {
    public static final int CHANGED_NOTHING = 0; // 不需要变化的时候
    public static final int CHANGED_ADD = 100;
    public static final int CHANGED_REDUCE = 101;
    public String imageId;
    public int changeType;

    public FavoriteDataChangedEvent(String imageId,int changeType) {
        this.imageId = imageId;
        this.changeType = changeType;
    }
}
