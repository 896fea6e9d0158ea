package app.util2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * AppContext class which used to deliver the root application's context
 */
public class AppContext {

    /**
     * Holds the Application, not an Activity, so keeping it static does not retain a screen.
     */
    @SuppressLint("StaticFieldLeak") private static Application application;

    /**
     * Throws until setApplication has run.
     */
    @NonNull
    public static Context getContext() {
        if (application == null) {
            throw new RuntimeException("base library not init exception");
        }
        return application;
    }

    /**
     * init base library
     *
     * @param application application
     */
    public static void setApplication(Application application) {
        // Rejects null, so getContext never returns null after init.
        if (application == null) {
            throw new RuntimeException("base library not init exception");
        }
        AppContext.application = application;
    }

}
