/*
 * Checks that a playlist load writes the mirror's text to playlist_cached.m3u in the cache
 * directory. The first load runs while the mirror answers null, and the file must stay absent for
 * half a second after loading ends. The second load, started through fetchPlaylist, gets the real
 * text and must leave an identical file.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.garvador.garvador.MainActivity;
import com.garvador.garvador.MainActivityTest;
import kotlin.io.FilesKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.LocalServer;

/** Each playlist load of the app also saves the mirror playlist to the cache file; a 404 writes none. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistCacheTest {
    private static final String MIRROR = "raw.githubusercontent.com/example-user/example-repo/main/playlist.m3u";
    private LocalServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        System.setProperty("app.server", server.url());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("app.server");
        server.stop();
    }

    @Test
    public void theAppSavesThePlaylistToTheCacheFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "playlist_cached.m3u");
        // The expected text is read from the server's own data file for the mirror path before
        // that path is switched off.
        String expected = new String(Files.readAllBytes(Paths.get(LocalServer.DATA, MIRROR)), StandardCharsets.UTF_8);
        server.put(MIRROR, null);
        MainActivityTest.network(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        MainActivityTest.waitFor(() -> !a.loading);
        // Seven channels still load while the mirror is off, so the channel list does not depend
        // on it.
        assertEquals(7, a.allChannels.size());
        // Watching for 500 ms instead of checking once also catches a write that finishes after
        // loading reports done.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            assertFalse(file.exists());
            Thread.sleep(10);
        }

        server.put(MIRROR, expected);
        a.fetchPlaylist(false);
        // Both existence and full matching content are awaited, so a file that is only partly
        // written does not pass.
        MainActivityTest.waitFor(() -> file.isFile() && expected.equals(FilesKt.readText(file, kotlin.text.Charsets.UTF_8)));
    }
}
