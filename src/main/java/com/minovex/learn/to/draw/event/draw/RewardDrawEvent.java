/*
 * Carries one draw id in mDrawId, set at construction.
 */
package com.minovex.learn.to.draw.event.draw;

//领取reward的事件
public class RewardDrawEvent {
    public String mDrawId;

    public RewardDrawEvent(String drawId) {
        mDrawId = drawId;
    }
}
