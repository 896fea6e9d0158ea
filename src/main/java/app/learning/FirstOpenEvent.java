package app.learning;

import android.os.Bundle;

import events.BaseEvent;

import config.AppInfo;

import utils.Prefs;

/**
 * first open
 */
public class FirstOpenEvent extends BaseEvent {

    public FirstOpenEvent() {
        super("learnings_first_open", new Bundle());
    }

    // only sent while the stored state is 1; afterwards the state is set to 2
    private boolean isFirstOpen() {
        return Prefs.getInt(AppInfo.getInstance().getContext(),
                "key_first_open", 0) == 1;
    }

    private void markFirstOpenDone() {
        Prefs.putInt(AppInfo.getInstance().getContext(),
                "key_first_open", 2);
    }


    @Override
    public void onStart() {
        super.onStart();
        if (isFirstOpen()) {
            send();
            // This is written after send(), so later starts read 2 and skip. A stored 0 or a
            // missing key never sends.
            markFirstOpenDone();
        }
    }
}
