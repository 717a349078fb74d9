/*
 * Robolectric base for the tests. Once per class it starts BlogApiServer on stubs/seeds.txt and
 * routes plain HTTP through it. Before each test it builds MainActivity through its full lifecycle
 * and waits until the first feed load settles. Results of background loads post to the main
 * looper, which idleUntil advances by hand.
 */
package com.telvitro.seedsforminecraftpe;

import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import blogapi.BlogApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app against the blog API stand-in and prints its screen; the tests start here too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static HttpServer server;
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BlogApiServer.start("stubs/seeds.txt");
        // URL.openStream honours http.proxyHost and http.proxyPort, so requests to the app's real
        // hosts reach this server, which answers by path and query alone.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The server binds port 0, so the port chosen by the system is read back here.
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    @Before
    public void launch() throws Exception {
        activity = controller.setup().get();
        waitForFeed();
    }

    @Test
    public void start() {
        System.out.println("== " + activity.getSupportActionBar().getTitle());
        ListView drawer = (ListView) activity.findViewById(R.id.drawer_list);
        for (int i = 0; i < drawer.getCount(); i++) {
            System.out.println("drawer: " + ((NavItem) drawer.getItemAtPosition(i)).text);
        }
        for (int i = 0; i < feed().getCount(); i++) {
            System.out.println("feed: " + feed().getItemAtPosition(i).toString().replace("\n", " | "));
        }
    }

    /**
     * Runs up to 500 rounds of 20 ms looper time plus a 10 ms real sleep, then calls fail(). The
     * check follows the first idle, so even a condition that is already true idles once.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail();
    }

    ListView feed() {
        return (ListView) activity.findViewById(R.id.custom_list);
    }

    void waitForFeed() throws InterruptedException {
        // && binds tighter than ||: the feed counts as settled when the shown fragment has no feed
        // list, or when no footer remains and the spinner is hidden.
        idleUntil(() -> feed() == null || feed().getFooterViewsCount() == 0 && !activity.findViewById(R.id.progressBarHolder).isShown());
    }
}
