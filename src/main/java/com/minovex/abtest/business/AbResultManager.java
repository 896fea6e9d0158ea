package com.minovex.abtest.business;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.minovex.abtest.model.AbFinalData;

/**
 * Waits for the server's A/B result up to a time limit, then hands on what it has.
 */
public class AbResultManager {

    public interface ResultListener {
        void onResult(boolean success, AbFinalData data);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AbResultManager get() {
        return Holder.instance;
    }

    public void init(Application application) {
    }

    /**
     * No server result is fetched in this build, so the local result is handed on, unsuccessful,
     * when the wait time ends.
     */
    public void startWaitResult(int maxWaitMs, AbFinalData localData, ResultListener listener) {
        handler.postDelayed(() -> listener.onResult(false, localData), maxWaitMs);
    }

    private static final class Holder {
        private static final AbResultManager instance = new AbResultManager();
    }
}
