package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

/**
 * One round of a guess game as reported at the game's end: the word, the time taken and whether
 * it was recognized.
 */
public class UploadImageBean implements Serializable {
    private String name;
    private long duration;
    private boolean recognized;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRecognized(boolean recognized) {
        this.recognized = recognized;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
