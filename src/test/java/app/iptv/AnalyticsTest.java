package app.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callbacks.FavoriteListener;
import server.LocalServer;

/** The events are posted as JSON with device data and the install id; success sets the flags. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        System.setProperty("app.server", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        server.stop();
    }

    private JSONObject awaitPost(int count) throws Exception {
        for (int i = 0; i < 600 && server.posts.size() < count; i++) {
            Thread.sleep(25);
        }
        assertEquals(count, server.posts.size());
        return new JSONObject(server.posts.get(count - 1));
    }

    @Test
    public void installAndPlayErrorArePostedAndInstallIsLoggedOnSuccess() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", 0);
        BackgroundRequests.postInBackground(context, "install", null, new FavoriteListener(prefs, 1), 4);
        JSONObject install = awaitPost(1);
        assertEquals("install", install.getString("event"));
        assertEquals("YOUR_SHARED_SECRET", install.getString("secret"));
        assertEquals(prefs.getString("install_id", null), install.getString("installId"));
        assertEquals(1L, install.getLong("versionCode"));
        assertEquals("1.0", install.getString("versionName"));
        assertEquals(Build.VERSION.SDK_INT, install.getInt("sdk"));
        assertFalse(install.getBoolean("isTv"));
        assertTrue(install.getString("screen").matches("\\d+x\\d+@\\d+dpi"));
        for (int i = 0; i < 600 && !prefs.getBoolean("install_logged", false); i++) {
            Thread.sleep(20);
        }
        assertTrue(prefs.getBoolean("install_logged", false));

        JSONObject extra = new JSONObject().put("channel", "Первый").put("error", "HTTP 404");
        BackgroundRequests.postInBackground(context, "playError", extra, null, 8);
        JSONObject playError = awaitPost(2);
        assertEquals("playError", playError.getString("event"));
        assertEquals("Первый", playError.getString("channel"));
        assertEquals("HTTP 404", playError.getString("error"));
        assertEquals(install.getString("installId"), playError.getString("installId"));
    }

    @Test
    public void aFailedPostLeavesTheFlagUnset() throws Exception {
        System.setProperty("app.server", "http://127.0.0.1:1");
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", 0);
        Thread sender = new Thread(new app.remote.RemoteTask(context, "install", null, new FavoriteListener(prefs, 1), 2));
        sender.start();
        sender.join(15_000);
        assertFalse(prefs.getBoolean("install_logged", false));
    }
}
