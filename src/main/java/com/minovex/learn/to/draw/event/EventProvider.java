package com.minovex.learn.to.draw.event;

import androidx.annotation.NonNull;

import un.c_2;

public final class EventProvider {


    /**
     * The single static instance shared by getInstance, post and postSticky, created once when the
     * class loads.
     */
    private static c_2 sEventBus = c_2.c();

    public static final String TAG = "EventProvider";

    private EventProvider() {
    }

    @NonNull
    public static c_2 getInstance() {
        return sEventBus;
    }

    public static void post(@NonNull Object event) {
        sEventBus.l(event);
    }

    public static void postSticky(@NonNull Object event) {
        sEventBus.o(event);

    }

}
