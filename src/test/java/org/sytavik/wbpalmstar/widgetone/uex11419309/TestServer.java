package org.sytavik.wbpalmstar.widgetone.uex11419309;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stand-in server once per JVM on a free 127.0.0.1 port and points HttpConstants at
 * it (the "server.url" setting). Call start() before any app class is touched.
 */
public final class TestServer {
    public static synchronized void start() throws Exception {
        if (System.getProperty("server.url") == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            System.setProperty("server.url", new StubServer(port).url());
        }
    }

    /** Runs the main looper until the condition holds (answers arrive there), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
