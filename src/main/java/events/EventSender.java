/*
 * Defines how to send a named event together with a Bundle of parameters.
 */
package events;

import android.os.Bundle;

public interface EventSender {
    void sendEvent(String eventName, Bundle params);
}
