/*
 * Event holding one ShareItem, set at construction in a public field.
 */
package com.minovex.learn.to.draw.event.draw;

import com.minovex.learn.to.draw.bean.ShareItem;

public class PhotoShareEvent {

    public ShareItem shareItem;

    public PhotoShareEvent(ShareItem item) {
        shareItem = item;
    }
}
