/*
 * Runs the app's own onCreate under Robolectric and checks its effects: the instance and
 * initialized flag, the notification channels, and the referrer classification that comes back
 * from a local HTTP server. A second test swaps in a server that echoes the sent referrer back as
 * an index, to find which indexes mark an install non-organic.
 */
package com.game.humpbackwhale.recover.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import backend.StandInBackend;

/** App.onCreate as the test's application: prefs, channels, install referrer through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * As a class rule, its server is up and recover.api.base is set before the application and its
     * referrer request are created.
     */
    @ClassRule
    public static final StandInBackend backend = new StandInBackend();

    /** Before the application is made, so its onCreate reads a Facebook install referrer from the server. */
    @BeforeClass
    public static void setReferrer() {
        System.setProperty("install.referrer", "utm_source=apps.facebook.com&utm_campaign=spring");
    }

    @AfterClass
    public static void clearReferrer() {
        System.clearProperty("install.referrer");
    }

    @Test
    public void onCreateMarksAFacebookInstallNonOrganic() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertTrue(App.isInitialized());
        AppSettings settings = AppSettings.getInstance();
        // The reply arrives asynchronously, so the test waits until the app has flagged a new
        // referrer before reading the result.
        Waits.until(settings::isReferrerNew);
        assertFalse(settings.isOrganic());
        // The referrer set in setReferrer is classified as type FB.
        assertEquals("FB", settings.getReferrerType());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(notifications.getNotificationChannels().isEmpty());
    }

    /** Only a server index of 500..502 makes an install non-organic. */
    @Test
    public void referrerIndexRange() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.getInstance();
        // Lets onCreate's own referrer request finish first, so its reply cannot land during the
        // loop.
        Waits.until(settings::isReferrerNew);
        // Port 0 takes any free loopback port; the handler below answers requests to /referrer.
        HttpServer indexServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        indexServer.createContext("/referrer", exchange -> {
            // The referrer sent is the index itself: "referrer=499".
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A body ending in =501 gives {"data":{"index":501}}, which is then sent
            // Base64-encoded.
            String json = "{\"data\":{\"index\":" + form.substring(form.lastIndexOf('=') + 1) + "}}";
            byte[] body = Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        indexServer.start();
        String base = System.getProperty("recover.api.base");
        // HttpClient reads this property on every request, so the app's next call goes to this
        // server; the old base is put back in finally.
        System.setProperty("recover.api.base", "http://127.0.0.1:" + indexServer.getAddress().getPort() + "/");
        try {
            int[] indexes = {499, 500, 501, 502, 503};
            boolean[] organic = {true, false, false, false, true};
            for (int i = 0; i < indexes.length; i++) {
                // Cleared so the wait below ends only on this round's reply.
                settings.setReferrerNew(false);
                app.requestDeepLink(String.valueOf(indexes[i]));
                Waits.until(settings::isReferrerNew);
                assertEquals("index " + indexes[i], organic[i], settings.isOrganic());
            }
        } finally {
            System.setProperty("recover.api.base", base);
            indexServer.stop(0);
        }
    }
}
