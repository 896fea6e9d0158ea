package server;

import android.app.Activity;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Closes, after each test, the screens it left open, as leaving the app would: Robolectric keeps them alive, and
 * their timers (the course countdown ticks each second) would otherwise reach into the next tests.
 */
public class ClosesScreens extends ExternalResource {

    @Override
    protected void after() {
        for (Stage stage : new Stage[] {Stage.RESUMED, Stage.PAUSED, Stage.STOPPED, Stage.STARTED, Stage.CREATED}) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
                controller.close();
            }
        }
    }
}
