package server;

import android.graphics.Rect;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

import app.network.ServerHost;

/** Test classes that extend it run against their own content server stand-in, with the app's setting pointed at it. */
public abstract class UsesContentServer {

    protected static Server server;

    @Rule
    public final ClosesScreens screens = new ClosesScreens();

    @BeforeClass
    public static void startServer() {
        server = Server.start(0);
        System.setProperty(ServerHost.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds; the stand-in answers on other threads. */
    protected static void waitForAnswer(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Taps a control the way a user can: once what is due has run, it must be laid out and shown on screen. */
    public static void tapShown(View control) {
        ShadowLooper.idleMainLooper();
        assertTrue(control.isShown() && control.getGlobalVisibleRect(new Rect()));
        control.performClick();
    }
}
