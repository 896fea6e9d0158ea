/*
 * Implements EventSender by writing each event and its parameters to the log instead of delivering
 * it anywhere.
 */
package events;

import android.os.Bundle;

import java.util.Set;

import logging.Logger2;

public class LoggingEventSender implements EventSender {
    @Override
    public void sendEvent(String eventName, Bundle params) {
        Set<String> kSet = params.keySet();
        StringBuilder builder = new StringBuilder();
        if (kSet.size() > 0) {
            builder.append("[");
            for (String k : kSet) {
                Object v = params.get(k);
                builder.append(k).append(":").append(v).append(",");
            }
            int length = builder.length();
            // This drops the trailing comma, so keys a=1 and b=2 give [a:1,b:2]. An empty Bundle
            // skips the brackets entirely.
            builder.deleteCharAt(length - 1);
            builder.append("]");
        }
        Logger2.a("eventName:" + eventName + " " + builder.toString());
    }
}
