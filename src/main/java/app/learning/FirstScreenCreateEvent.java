/*
 * Sends the first-screen-create event, with no fields added here, each time onStart runs.
 */
package app.learning;

import android.os.Bundle;

import events.BaseEvent;

/**
 * 首屏创建事件
 */
public class FirstScreenCreateEvent extends BaseEvent {
    public FirstScreenCreateEvent() {
        super("learnings_first_scr_create", new Bundle());
    }

    @Override
    public void onStart() {
        send();
    }
}
