/*
 * Event carrying a ColorEffectOnLine, given at construction and exposed as a public mutable field.
 */
package com.minovex.learn.to.draw.event.draw;

import com.minovex.learn.to.draw.bean.ColorEffectOnLine;

// 切换线条的事件
public class EffectChangedEvent {

    public ColorEffectOnLine effect;

    public EffectChangedEvent(ColorEffectOnLine effect) {
        this.effect = effect;
    }
}
