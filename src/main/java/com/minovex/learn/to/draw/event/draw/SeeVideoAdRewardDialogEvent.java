/*
 * Carries an int closeDialogType; the no-argument constructor leaves it at 0.
 */
package com.minovex.learn.to.draw.event.draw;

public class SeeVideoAdRewardDialogEvent {

    public int closeDialogType;

    public SeeVideoAdRewardDialogEvent(int closeDialogType) {
        this.closeDialogType = closeDialogType;
    }

    public SeeVideoAdRewardDialogEvent() {

    }
}
