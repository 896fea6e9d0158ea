/*
 * Routes every post through one EventBus, the library default captured once at class load and
 * shared by all callers. post delivers to current subscribers, while postSticky also keeps the
 * event for subscribers registering later.
 */
package com.minovex.learn.to.draw.event;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

public final class EventProvider {


    private static EventBus sEventBus = EventBus.getDefault();

    public static final String TAG = "EventProvider";

    private EventProvider() {
    }

    @NonNull
    public static EventBus getInstance() {
        return sEventBus;
    }

    public static void post(@NonNull Object event) {
        sEventBus.post(event);
    }

    public static void postSticky(@NonNull Object event) {
        sEventBus.postSticky(event);

    }

}
