package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

/**
 * One guess of the drawing recognizer: a word and its score.
 */
public class AiGuessGameBean implements Serializable {
    private String name;
    private float score;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "AiGuessGameBean{" +
                "name='" + name + '\'' +
                ", score=" + score +
                '}';
    }
}
