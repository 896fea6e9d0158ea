/*
 * Package-private pair of an event name and its parameters; both are set only in the constructor
 * and read through the getters.
 */
package events;

import android.os.Bundle;

class PendingEvent {
    private String eventName;
    private Bundle params;

    public PendingEvent(String eventName, Bundle params) {
        this.eventName = eventName;
        this.params = params;
    }

    public Bundle getParams() {
        return params;
    }

    public String getEventName() {
        return eventName;
    }
}
