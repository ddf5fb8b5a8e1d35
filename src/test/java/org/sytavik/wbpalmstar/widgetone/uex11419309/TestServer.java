package org.sytavik.wbpalmstar.widgetone.uex11419309;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.loopj.android.http.AsyncHttpClient;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.DetailActivity;

import stubserver.Library;
import stubserver.StubServer;

/**
 * Starts the stand-in server once per JVM on a free 127.0.0.1 port and points HttpConstants at
 * it (the "server.url" setting). Call start() before any app class is touched; it also has the
 * server answer every list again (Library.EMPTY emptied).
 */
public final class TestServer {
    /**
     * Null until start() makes it; it stays null when "server.url" was already set before the
     * first start() call.
     */
    private static StubServer server;

    public static synchronized void start() throws Exception {
        if (System.getProperty("server.url") == null) {
            int port;
            // Port 0 lets the system pick a free port. The socket closes right away so StubServer
            // can bind that same port.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            server = new StubServer(port);
            // Set only once per JVM. Later start() calls see the property and keep the first
            // server.
            System.setProperty("server.url", server.url());
        }
        // Runs on every start(), so lists that an earlier test emptied answer again.
        Library.EMPTY.clear();
    }

    /** A thread pool that only keeps the requests given to it: the test runs them itself. */
    public static ExecutorService holding(List<Runnable> held) {
        // execute() only queues the request, so nothing runs until the test runs the held list.
        // shutdownNow() hands back that same list without removing anything.
        return new AbstractExecutorService() {
            public void execute(Runnable r) { held.add(r); }
            public void shutdown() { }
            public List<Runnable> shutdownNow() { return held; }
            public boolean isShutdown() { return false; }
            public boolean isTerminated() { return false; }
            public boolean awaitTermination(long t, TimeUnit u) { return true; }
        };
    }

    /** Starts the screen and leaves it before its requests go out; then lets them run and answer. */
    public static <T extends Activity> void leaveEarly(ActivityController<T> screen, Function<T, AsyncHttpClient> client) {
        List<Runnable> held = new ArrayList<>();
        // The pool must be swapped before setup(), which sends the screen's requests.
        client.apply(screen.get()).setThreadPool(holding(held));
        // The screen is destroyed before any request runs, so the answers reach a screen that is
        // already gone.
        screen.setup().pause().stop().destroy();
        held.forEach(Runnable::run);
        // Handles the callbacks that the answers posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code in the last text message that the server sent to this phone. */
    public static String sms(String telphone) {
        return server.sms(telphone);
    }

    /** The page that DetailActivity, started with this intent, loads into its WebView. */
    public static String page(Intent detail) throws Exception {
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        return get(shadowOf((WebView) a.findViewById(R.id.wb_content)).getLastLoadedUrl());
    }

    /** What the server answers at this address (its non-ASCII characters sent encoded). */
    public static String get(String url) throws Exception {
        // toASCIIString() percent-encodes non-ASCII characters, such as a Chinese keyword in the
        // query.
        try (InputStream in = URI.create(new URI(url).toASCIIString()).toURL().openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the server answers to this form, sent as a POST. */
    public static String post(String url, String form) throws Exception {
        URLConnection c = URI.create(url).toURL().openConnection();
        // On an HTTP connection, output turns the request from GET into POST.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive there), at most 30 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 1500 rounds with a 20 ms sleep each gives at most 30 s. Each round idles the looper so
        // queued answers are handled.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle so an answer that arrived during the final sleep still counts.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
