/*
 * Wraps a single float score, printed by toString as Score{score=...}.
 */
package com.minovex.learn.to.draw.bean;

public class Score {
    public float score;

    @Override
    public String toString() {
        return "Score{" +
                "score=" + score +
                '}';
    }
}
