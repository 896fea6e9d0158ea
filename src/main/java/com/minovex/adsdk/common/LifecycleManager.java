/*
 * Keeps a stack of the app's live activities in creation order by registering activity lifecycle
 * callbacks on an Application, and passes each destroy event on to registered listeners.
 * observeApplication has to run before the stack can fill, because activities created before
 * registration are never added. getCurrentValidActivity returns the list tail, which is the newest
 * activity still alive, and getHomeActivity returns the head, the oldest one. The singleton holds
 * the activity list, the listener list and the Application reference that every caller shares.
 */
package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Activity的生命周期管理，管理返回栈的Activity
 */
public class LifecycleManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LifecycleManager mInstance;//单例

    //是否已经设置了Activity回调
    private final Set<Integer> mApplicationSet = new HashSet<>();

    /**
     * Holds whatever was last passed to observeApplication or setApplication, including null.
     */
    private Application mApplication;

    //当前的Activity栈
    private final List<Activity> mActivityList = new ArrayList<>();

    //监听的生命周期
    private final List<SimpleLifecycleListener> mLifecycleListenerList = new ArrayList<>();

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static LifecycleManager getInstance() {
        if (mInstance == null) {
            synchronized (LifecycleManager .class) {
                if (mInstance == null) {
                    mInstance = new LifecycleManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 添加监听
     */
    public void addLifecycleListener(SimpleLifecycleListener listener) {
        // Duplicates are detected with equals, so a listener added twice is still called only once
        // per destroy.
        if (mLifecycleListenerList.contains(listener)) {
            return;
        }

        mLifecycleListenerList.add(listener);
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * 获取当前的Activity
     */
    public Activity getCurrentValidActivity() {
        try {
            // The tail is the newest live activity. For example, creating A then B gives [A, B]
            // and returns B; once B is destroyed it returns A.
            int size = mActivityList.size();
            if (size <= 0) {
                return null;
            } else {
                return mActivityList.get(size-1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Activity栈底的，跟Activity
     */
    public Activity getHomeActivity() {
        try {
            if (mActivityList.size() <= 0) {
                return null;
            } else {
                // Index 0 is the oldest activity still alive, because entries are only appended on
                // create and removed on destroy.
                return mActivityList.get(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 通知Activity销毁
     */
    public void notifyActivityDestroyed(Activity activity) {
        // Listeners run synchronously in registration order, on the thread that delivered the
        // lifecycle callback.
        for (SimpleLifecycleListener listener : mLifecycleListenerList) {
            listener.onActivityDestroyed(activity);
        }
    }


    /**
     * 监听Application中Activity的生命周期，每个Application只注册一次
     */
    public void observeApplication(Application application) {
        // Assigned before the null check, so passing null clears the stored Application and
        // registers nothing.
        mApplication = application;
        // Recording the Application's hash code makes a repeat call with the same Application skip
        // registration, which would otherwise add every activity to the list twice.
        if (application != null && !mApplicationSet.contains(application.hashCode())) {
            mApplicationSet.add(application.hashCode());
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    // Appended on create rather than on resume, so bringing an older activity to
                    // the front does not move it to the tail.
                    mActivityList.add(activity);
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    // Removing before notifying means a listener that calls
                    // getCurrentValidActivity inside the callback no longer sees the destroyed
                    // activity.
                    mActivityList.remove(activity);
                    notifyActivityDestroyed(activity);
                }
            });
        }

    }

    /**
     * 移除监听
     */
    public void removeLifecycleListener(SimpleLifecycleListener listener) {
        mLifecycleListenerList.remove(listener);
    }

    /**
     * Only stores the reference; unlike observeApplication it registers no callbacks.
     */
    public void setApplication(Application application) {
        mApplication = application;
    }
}
