/*
 * Event carrying a single String id, set when built.
 */
package com.minovex.learn.to.draw.event.draw;

public class ReadHeaderEvent {

    public String id;

    public ReadHeaderEvent(String id) {
        this.id = id;
    }
}
