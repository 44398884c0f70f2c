package com.garvador.garvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;

/** PlayerActivity started as the channel list starts it, its streams on the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerActivityTest {
    private static final String ONE = "http://streams.example/live/one.m3u8";
    private LocalServer server;
    private ActivityController<PlayerActivity> controller;
    private PlayerActivity activity;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
        System.setProperty("app.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    @Test
    public void watchesTheChannelFromTheListExtras() {
        open(0, " Первый канал HD ", ONE, "Второй", ONE + "?ch=2");
        waitFor(() -> activity.player.getPlaybackState() == 3);
        assertEquals("application/x-mpegURL", activity.player.getCurrentMediaItem().localConfiguration.mimeType);
        assertEquals(" Первый канал HD ", activity.channelNameView.getText().toString());
        assertTrue(activity.playerView.getKeepScreenOn());
        assertTrue((activity.getWindow().getAttributes().flags & 128) != 0);
        android.view.WindowInsetsController bars = activity.getWindow().getInsetsController();
        assertEquals(2, bars.getSystemBarsBehavior());
        assertEquals(0, bars.getRequestedVisibleTypes()
                & (android.view.WindowInsets.Type.statusBars() | android.view.WindowInsets.Type.navigationBars()));
        SharedPreferences stats = activity.getSharedPreferences("polza_stats", 0);
        assertEquals(1, stats.getInt("open_count_Первый канал HD", 0));
        idle(3100);
        assertEquals(View.GONE, activity.controlView.getVisibility());
        assertEquals(View.VISIBLE, activity.channelNameView.getVisibility());
        idle(4200);
        assertEquals(View.GONE, activity.channelNameView.getVisibility());
        // The index outlives a recreation.
        key(KeyEvent.KEYCODE_CHANNEL_UP);
        activity = controller.recreate().get();
        assertEquals(1, activity.currentIndex);
        assertEquals("Второй", activity.channelNameView.getText().toString());
    }

    @Test
    public void rejectsBlankAndUdpLinksAndMovesOn() {
        open(0, "Пусто", " ", "Мультфильмы", "udp://@239.0.0.1:1234", "Первый", ONE);
        assertEquals("Ссылка канала пустая", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.player.getPlaybackState());
        idle(1300);
        assertEquals("Этот тип канала не поддерживается", ShadowToast.getTextOfLatestToast());
        idle(1300);
        waitFor(() -> activity.player.getPlaybackState() == 3);
        assertEquals(2, activity.currentIndex);
    }

    @Test
    public void zapsWithKeysAndButtonsAndWraps() {
        open(0, "A", ONE + "?a", "B", ONE + "?b", "C", ONE + "?c");
        key(KeyEvent.KEYCODE_CHANNEL_UP);
        assertEquals("B", activity.channelNameView.getText().toString());
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("C", activity.channelNameView.getText().toString());
        assertEquals(ONE + "?c", activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        activity.controlView.findViewById(R.id.exo_next).performClick();
        assertEquals(0, activity.currentIndex);
        activity.controlView.findViewById(R.id.exo_prev).performClick();
        assertEquals(2, activity.currentIndex);
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("A", activity.channelNameView.getText().toString());
        waitFor(() -> activity.player.getPlaybackState() == 3);
    }

    @Test
    public void tapAndShortOkToggleTheControls() {
        open(0, "A", ONE);
        assertEquals(View.VISIBLE, activity.controlView.getVisibility());
        activity.playerView.performClick();
        assertEquals(View.GONE, activity.controlView.getVisibility());
        assertEquals(View.GONE, activity.closeButton.getVisibility());
        press(KeyEvent.KEYCODE_DPAD_CENTER, 0);
        assertEquals(View.VISIBLE, activity.controlView.getVisibility());
        assertEquals(View.VISIBLE, activity.closeButton.getVisibility());
        // A short press leaves the favourites alone.
        idle(700);
        assertFalse(favourites().contains("A"));
        idle(2400);
        assertEquals(View.GONE, activity.controlView.getVisibility());
    }

    @Test
    public void longOkAndTheButtonToggleTheFavourite() {
        open(0, " A ", ONE);
        press(KeyEvent.KEYCODE_ENTER, 650);
        assertEquals("Добавлено в избранное", ShadowToast.getTextOfLatestToast());
        assertTrue(favourites().contains("A"));
        assertEquals(View.VISIBLE, activity.overlayIcon.getVisibility());
        assertEquals(View.VISIBLE, activity.controlView.getVisibility());
        assertEquals(tint(R.color.favorite_on), activity.favoriteButton.getColorFilter());
        activity.favoriteButton.performClick();
        assertEquals("Удалено из избранного", ShadowToast.getTextOfLatestToast());
        assertFalse(favourites().contains("A"));
        assertEquals(tint(R.color.favorite_off), activity.favoriteButton.getColorFilter());
    }

    @Test
    public void htmlAnswerRetriesAsHlsOnceThenReportsAndMovesOn() {
        open(0, "Портал", "http://streams.example/live/portal.html", "Пропал", "http://streams.example/live/gone.m3u8",
                "Первый", ONE);
        waitFor(() -> server.posts.size() == 1);
        assertEquals("Канал сломался =)", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.playerView.getKeepScreenOn());
        assertEquals("application/x-mpegURL", activity.player.getCurrentMediaItem().localConfiguration.mimeType);
        assertTrue(server.posts.get(0), server.posts.get(0).contains("ERROR_CODE_PARSING_MANIFEST_MALFORMED (HTTP ?, ct=?)"));
        assertTrue(server.posts.get(0).contains("Портал"));
        idle(1300);
        waitFor(() -> server.posts.size() == 2);
        assertTrue(server.posts.get(1),
                server.posts.get(1).contains("ERROR_CODE_IO_BAD_HTTP_STATUS (HTTP 404, ct=text\\/plain)"));
        idle(1300);
        waitFor(() -> activity.player.getPlaybackState() == 3);
        assertEquals(2, activity.currentIndex);
        assertEquals(2, server.posts.size());
    }

    @Test
    public void closeAndBackSaveTheLastViewedChannel() {
        open(1, "A", ONE, " Б ", " " + ONE + "?b ");
        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
        SharedPreferences last = activity.getSharedPreferences("polza_last_viewed", 0);
        assertEquals("Б", last.getString("name", null));
        assertEquals(ONE + "?b", last.getString("url", null));
        controller.pause().stop().destroy();
        assertNull(activity.player);

        // "Play last watched" sends one url and name; a blank name is not stored.
        Intent single = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("extra_url", ONE).putExtra("extra_name", " ");
        activity = Robolectric.buildActivity(PlayerActivity.class, single).setup().get();
        waitFor(() -> activity.player.getPlaybackState() == 3);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(last.contains("name"));
        assertEquals(ONE, last.getString("url", null));
    }

    private void open(int index, String... namesAndUrls) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < namesAndUrls.length; i += 2) {
            names.add(namesAndUrls[i]);
            urls.add(namesAndUrls[i + 1]);
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, PlayerActivity.class)
                .putStringArrayListExtra("extra_urls", urls)
                .putStringArrayListExtra("extra_names", names)
                .putExtra("extra_index", index);
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        activity = controller.get();
    }

    private void key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    private void press(int code, long holdMs) {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, code);
        activity.dispatchKeyEvent(down);
        idle(holdMs);
        if (holdMs > 0) {
            // A held key repeats its key down.
            activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, down.getEventTime() + holdMs, 1));
            idle(holdMs);
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    private java.util.Set<String> favourites() {
        return activity.getSharedPreferences("polza_favorites", 0).getStringSet("favorite_names", new java.util.HashSet<>());
    }

    private PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(activity.getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
