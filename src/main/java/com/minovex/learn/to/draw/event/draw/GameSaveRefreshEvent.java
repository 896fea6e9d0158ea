/*
 * Carries one int, finishCountOneTime, set at construction for subscribers.
 */
package com.minovex.learn.to.draw.event.draw;

public class GameSaveRefreshEvent {
    public int finishCountOneTime;

    public GameSaveRefreshEvent(int finishCountOneTime) {
        this.finishCountOneTime = finishCountOneTime;
    }
}
