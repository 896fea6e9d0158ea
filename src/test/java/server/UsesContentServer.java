package server;

import org.junit.AfterClass;
import org.junit.BeforeClass;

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
}
