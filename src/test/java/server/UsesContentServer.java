package server;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.network.ServerHost;

/** Test classes that extend it run against their own content server stand-in, with the app's setting pointed at it. */
public abstract class UsesContentServer {

    protected static Server server;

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
}
