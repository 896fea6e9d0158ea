/*
 * Registers one set of activity lifecycle callbacks on the Application and turns them into
 * listener calls. It also keeps two pieces of state: the live activities, and a started-activity
 * count that decides background. Listeners are copied under the lock before each notification, so
 * a listener may add or remove listeners from inside a callback. Android delivers these lifecycle
 * callbacks on the main thread.
 */
package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities: tells listeners of each activity step and of the app going to the
 * background (no activity started) and back.
 */
public class AppStatus {

    public interface AppStatusListener {
        void onActivityCreated(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityDestroyed(Activity activity);

        void onBackground();

        void onBackToForeground();
    }

    private static final AppStatus instance = new AppStatus();

    private final List<AppStatusListener> listeners = new ArrayList<>();
    /**
     * Holds activities that are created and not yet destroyed, in creation order. Callers only
     * ever get a copy.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Application application;
    /**
     * Counts activities between start and stop; dropping to 0 on a stop means the app is in the
     * background.
     */
    private int startedCount;
    private boolean background;

    public static AppStatus getInstance() {
        return instance;
    }

    private AppStatus() {
    }

    /**
     * Registers the activity callbacks once per application; later calls with it do nothing. Call
     * it before the application's first activity starts (App.onCreate does), so every start is
     * counted.
     */
    public synchronized void init(Application app) {
        // This is an identity check. A different Application object registers another set of
        // callbacks and replaces the stored one.
        if (application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
                for (AppStatusListener listener : copyListeners()) {
                    listener.onActivityCreated(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Every start counts. When one activity opens another, the new one starts before
                // the old one stops, so the count never reaches 0 and no background event is sent.
                startedCount++;
                // Only a start after a background event reports the return. The first start after
                // process start does not, since background begins false.
                if (background) {
                    background = false;
                    for (AppStatusListener listener : copyListeners()) {
                        listener.onBackToForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (AppStatusListener listener : copyListeners()) {
                    listener.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (AppStatusListener listener : copyListeners()) {
                    listener.onActivityPaused(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                if (startedCount <= 0) {
                    // Clamped at 0 so that a stop without a counted start, such as one for an
                    // activity started before init, cannot push the count negative.
                    startedCount = 0;
                    background = true;
                    for (AppStatusListener listener : copyListeners()) {
                        listener.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                for (AppStatusListener listener : copyListeners()) {
                    listener.onActivityDestroyed(activity);
                }
            }
        });
    }

    /**
     * Synchronized with add and remove. The copy lets callbacks change the listener list without
     * disturbing the loop over it.
     */
    private synchronized List<AppStatusListener> copyListeners() {
        return new ArrayList<>(listeners);
    }

    /**
     * The live activities, oldest first.
     */
    public List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    public Application getApplication() {
        return application;
    }

    /**
     * True from the moment the last started activity stops until one starts again; the app
     * counts as in front from process start.
     */
    public boolean isAppInBackground() {
        return background;
    }

    public synchronized void addAppStatusListener(AppStatusListener listener) {
        // Adding the same listener twice keeps one entry, so it is told once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeAppStatusListener(AppStatusListener listener) {
        listeners.remove(listener);
    }
}
