/*
 * Sends the session-start event with type "normal" on start or "background" in onBackground; the
 * timeout is read from SessionConfig once, when the class loads.
 */
package app.learning;

import android.os.Bundle;

import events.BaseEvent;

import utils.SessionConfig;

/**
 * 会话开始
 */
public class SessionStartEvent extends BaseEvent {

    public static final int sessionTimeout = SessionConfig.getSessionTimeout();

    public SessionStartEvent() {
        super("learnings_ses_start", new Bundle());
    }

    @Override
    public void onStart() {
        setType("normal");
        send();
    }

    @Override
    public void onBackground() {
        setType("background");
        send();
    }

    public void setType(String type) {
        bundle.putString("type", type);
    }

}
