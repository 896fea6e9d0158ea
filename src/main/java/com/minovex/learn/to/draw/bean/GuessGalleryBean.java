package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

/**
 * One user sketch of a guess-game word.
 */
public class GuessGalleryBean implements Serializable {
    private String img;

    public String getImg() {
        return img;
    }
}
