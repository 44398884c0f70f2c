package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import L0.c_2;
import server.LocalServer;

/** S6: the cache fetch saves the playlist into the cache folder, and gives null on a failed answer. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistCacheTest {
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

    private Object fetch(Context context) throws Exception {
        c_2 holder = new c_2(context, (OkHttpClient) ClientHolder.httpClient.getValue());
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new PlaylistFetcher(holder, null));
    }

    @Test
    public void savesThePlaylistToTheCacheFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = (File) fetch(context);
        assertEquals(new File(context.getCacheDir(), "playlist_cached.m3u"), file);
        byte[] expected = Files.readAllBytes(new File(LocalServer.DATA,
                "raw.githubusercontent.com/example-user/example-repo/main/playlist.m3u").toPath());
        assertEquals(new String(expected, StandardCharsets.UTF_8),
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        server.put("raw.githubusercontent.com/example-user/example-repo/main/playlist.m3u", null);
        assertNull(fetch(context));
    }
}
