package com.minovex.learn.to.draw.event.draw;

/**
 * Posted when a drawing's line and color bitmaps are saved: the image, the saved files, the step
 * reached and the score (-2 when the lesson was left unfinished).
 */
public class DrawBitmapSavedEvent {
    private final String imageId;
    private final String path;
    private final String colorPath;
    private final int step;
    private final int score;

    public DrawBitmapSavedEvent(String imageId, String path, String colorPath, int step, int score) {
        this.imageId = imageId;
        this.path = path;
        this.colorPath = colorPath;
        this.step = step;
        this.score = score;
    }

    public String getImageId() {
        return imageId;
    }

    public String getPath() {
        return path;
    }

    public String getColorPath() {
        return colorPath;
    }

    public int getStep() {
        return step;
    }

    public int getScore() {
        return score;
    }
}
