package com.garvador.garvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import fragment.DialogFragmentBase;
import tabs.GroupTab;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.iptv.M3uParser;
import app.iptv.RemoteAdPopup;
import favorites.Favorites;
import model.Channel;
import playback.PlaybackEvents;
import server.LocalServer;

/** The main screen as the app runs it, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String PLAYLIST = "203.0.113.10:8081/api/playlist";
    static LocalServer server;
    static String plain;
    static String encoded;
    ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
        plain = new String(Files.readAllBytes(Paths.get(LocalServer.DATA, PLAYLIST)), "UTF-8");
        encoded = new String(Files.readAllBytes(Paths.get(LocalServer.DATA, PLAYLIST + "-encoded")), "UTF-8");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        System.setProperty("app.server", server.url());
        server.put(PLAYLIST, plain);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(0);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void network(boolean validated) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (validated) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    MainActivity start() {
        network(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        waitFor(() -> !a.loading);
        return a;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    static List<String> names(MainActivity a) {
        List<String> out = new ArrayList<>();
        for (Object c : a.adapter.items) {
            out.add(((Channel) c).name);
        }
        return out;
    }

    static List<String> tabs(MainActivity a) {
        List<String> out = new ArrayList<>();
        for (GroupTab t : a.binding.tabGroups.tabs) {
            out.add(String.valueOf(t.text));
        }
        return out;
    }

    static String selectedTab(MainActivity a) {
        TabLayout tabs = a.binding.tabGroups;
        return String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).text);
    }

    static void key(MainActivity a, int code) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(MainActivity a, int position) {
        return a.binding.recycler.I(position).itemView;
    }

    static void reload(MainActivity a, Runnable trigger) {
        trigger.run();
        waitFor(() -> !a.loading);
    }

    @Test
    public void startSendsEventsPollsAndLoads() {
        MainActivity a = start();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof app.iptv.CrashReportHandler);
        waitFor(() -> prefs("app_prefs").getBoolean("install_logged", false)
                && prefs("app_prefs").getString("last_ping_date", null) != null);
        assertTrue(server.posts.stream().anyMatch(p -> p.contains("install")));
        assertTrue(RemoteAdPopup.jobs.containsKey(System.identityHashCode(a)));
        assertEquals(1, a.getWindow().getInsetsController().getSystemBarsBehavior());
        assertEquals(7, a.allChannels.size());
    }

    @Test
    public void loadBuildsTabsAndListsTheFirstGroup() {
        MainActivity a = start();
        assertEquals("Каналов: 7", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Избранное", "Новости", "Кино", "Другое", "КРЕАТОРЫ"), tabs(a));
        assertEquals("Новости", selectedTab(a));
        assertEquals(Arrays.asList("Первый", "Городские новости"), names(a));
        assertFalse(a.binding.swipeRefresh.isRefreshing());
    }

    @Test
    public void loadBranches() {
        System.setProperty("app.server", "http://127.0.0.1:1");
        start();
        assertEquals("Не удалось загрузить плейлист. Проверьте интернет.", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        System.setProperty("app.server", server.url());
        prefs("polza_nav_state").edit().putString("last_group", "Кино").commit();
        server.put(PLAYLIST, encoded);
        MainActivity a = start();
        assertEquals("Кино", selectedTab(a));
        assertEquals(7, a.allChannels.size());

        server.put(PLAYLIST, "#EXTM3U\n");
        reload(a, () -> a.fetchPlaylist(false));
        assertEquals("Плейлист пустой", ShadowToast.getTextOfLatestToast());
        server.put(PLAYLIST, null);
        reload(a, () -> a.fetchPlaylist(false));
        assertEquals("Нет данных. Проверьте интернет.", ShadowToast.getTextOfLatestToast());
        network(false);
        a.fetchPlaylist(false);
        assertEquals("Нет соединения с интернетом. Проверьте сеть.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.loading || a.binding.swipeRefresh.isRefreshing());
    }

    @Test
    public void refreshBySwipeButtonKeyAndTimer() {
        MainActivity a = start();
        server.put(PLAYLIST, plain.replace("Киноклуб", "Кинозал"));
        View swipe = a.binding.swipeRefresh;
        float x = swipe.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        reload(a, () -> {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 200, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 400, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 400, 0));
        });
        assertTrue(a.allChannels.stream().anyMatch(c -> "Кинозал".equals(((Channel) c).name)));
        assertFalse(a.binding.swipeRefresh.isRefreshing());

        server.put(PLAYLIST, plain + "#EXTINF:-1 group-title=\"Кино\",Новинка\nhttp://streams.example/live/new.m3u8\n");
        reload(a, () -> a.binding.btnUpdate.performClick());
        assertEquals("Каналов: 8", ShadowToast.getTextOfLatestToast());
        server.put(PLAYLIST, plain);
        reload(a, () -> key(a, 185));
        assertEquals(7, a.allChannels.size());

        a.binding.tabGroups.getTabAt(2).select();
        server.put(PLAYLIST, plain + "#EXTINF:-1 group-title=\"Кино\",Ночной\nhttp://streams.example/live/n.m3u8\n");
        int toasts = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        waitFor(() -> !a.loading && a.allChannels.size() == 8);
        assertEquals("Кино", selectedTab(a));
        assertTrue(names(a).contains("Ночной"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        a.binding.tabGroups.getTabAt(0).select();
        reload(a, () -> key(a, 185));
        assertEquals("Избранное", selectedTab(a));
    }

    @Test
    public void switchGroupByTabChannelKeysAndDigits() {
        MainActivity a = start();
        a.binding.tabGroups.getTabAt(2).view.performClick();
        assertEquals(Arrays.asList("Киноклуб", "Мультфильмы"), names(a));
        assertEquals("Кино", prefs("polza_nav_state").getString("last_group", null));
        key(a, KeyEvent.KEYCODE_CHANNEL_UP);
        assertEquals(Arrays.asList("Без группы"), names(a));
        key(a, KeyEvent.KEYCODE_CHANNEL_DOWN);
        key(a, KeyEvent.KEYCODE_CHANNEL_DOWN);
        assertEquals("Новости", selectedTab(a));
        key(a, KeyEvent.KEYCODE_5);
        assertEquals(Arrays.asList("Мастерская", "Автор дня"), names(a));
        key(a, KeyEvent.KEYCODE_9);
        assertEquals("КРЕАТОРЫ", selectedTab(a));
    }

    @Test
    public void sortByStoredModeWithFavouritesFirst() {
        PlaybackEvents.channelOpened(RuntimeEnvironment.getApplication(), "Городские новости");
        PlaybackEvents.channelOpened(RuntimeEnvironment.getApplication(), "Мультфильмы");
        PlaybackEvents.channelOpened(RuntimeEnvironment.getApplication(), "Мультфильмы");
        SystemClock.sleep(5);
        PlaybackEvents.channelOpened(RuntimeEnvironment.getApplication(), "Киноклуб ");
        Favorites.toggleFavorite(RuntimeEnvironment.getApplication(), "Автор дня");
        MainActivity a = start();
        assertEquals(Arrays.asList("Городские новости", "Первый"), names(a));
        key(a, KeyEvent.KEYCODE_3);
        assertEquals(Arrays.asList("Мультфильмы", "Киноклуб"), names(a));
        prefs("polza_sort").edit().putString("sort_mode", "LAST_VIEWED").commit();
        a.filterChannels("Кино");
        assertEquals(Arrays.asList("Киноклуб", "Мультфильмы"), names(a));
        prefs("polza_sort").edit().putString("sort_mode", "NONE").commit();
        a.filterChannels("Новости");
        assertEquals(Arrays.asList("Первый", "Городские новости"), names(a));
        Favorites.toggleFavorite(RuntimeEnvironment.getApplication(), "Городские новости");
        a.filterChannels("Новости");
        assertEquals(Arrays.asList("Городские новости", "Первый"), names(a));
        a.filterChannels("КРЕАТОРЫ");
        assertEquals(Arrays.asList("Мастерская", "Автор дня"), names(a));
    }

    @Test
    public void searchFiltersAcrossGroupsAndClosesBack() {
        MainActivity a = start();
        a.binding.btnSearch.performClick();
        assertEquals(View.VISIBLE, a.binding.searchView.getVisibility());
        assertEquals(View.GONE, a.binding.btnSearch.getVisibility());
        a.binding.searchView.mSearchSrcTextView.setText("кино");
        assertEquals(Arrays.asList("Киноклуб"), names(a));
        Favorites.toggleFavorite(a, "Мультфильмы");
        a.selectedGroup = "Избранное";
        a.binding.searchView.mSearchSrcTextView.setText("м");
        assertEquals(Arrays.asList("Мультфильмы"), names(a));
        a.selectedGroup = "Новости";
        a.onBackPressed();
        assertEquals(View.GONE, a.binding.searchView.getVisibility());
        assertEquals(View.VISIBLE, a.binding.btnSearch.getVisibility());
        assertEquals(Arrays.asList("Первый", "Городские новости"), names(a));
        assertTrue(a.fragments.host.fragmentManager.added.isEmpty());
    }

    @Test
    public void longPressTogglesFavouriteAndTheFavouritesTab() {
        MainActivity a = start();
        View second = row(a, 1);
        second.performLongClick();
        assertEquals("Добавлено в избранное", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, second.findViewById(2131362076).getVisibility());
        key(a, KeyEvent.KEYCODE_1);
        assertEquals(Arrays.asList("Городские новости"), names(a));
        row(a, 0).performLongClick();
        assertEquals("Удалено из избранного", ShadowToast.getTextOfLatestToast());
        assertTrue(names(a).isEmpty());
    }

    @Test
    public void rowClickOpensThePlayerWithTheGroup() {
        server.put(PLAYLIST, "#EXTM3U\n#EXTINF:-1 group-title=\"A\",One\n http://h.example//live/a b.m3u8 \n"
                + "#EXTINF:-1 group-title=\"A\",Two\nhttp://h.example/b.m3u8\n");
        MainActivity a = start();
        row(a, 1).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("http://h.example/live/a%20b.m3u8", "http://h.example/b.m3u8"),
                intent.getStringArrayListExtra("extra_urls"));
        assertEquals(Arrays.asList("One", "Two"), intent.getStringArrayListExtra("extra_names"));
        assertEquals(1, intent.getIntExtra("extra_index", -1));
        assertEquals(1, prefs(PlaybackEvents.PREFS).getInt("open_count_Two", 0));
    }

    @Test
    public void allChannelsByButtonGreenKeyAndZero() {
        MainActivity a = start();
        a.binding.btnPlayLastWatched.performClick();
        assertEquals(7, a.adapter.getItemCount());
        assertEquals("Все каналы", a.selectedGroup);
        a.filterChannels("Кино");
        key(a, KeyEvent.KEYCODE_PROG_GREEN);
        assertEquals(7, a.adapter.getItemCount());
        a.filterChannels("Кино");
        key(a, KeyEvent.KEYCODE_0);
        assertEquals(7, a.adapter.getItemCount());
    }

    @Test
    public void lastWatchedKeyAndReturnFromThePlayer() {
        MainActivity a = start();
        key(a, KeyEvent.KEYCODE_PROG_BLUE);
        assertEquals("Последний канал не найден", ShadowToast.getTextOfLatestToast());
        prefs("polza_last_viewed").edit().putString("name", "Мультфильмы").putString("url", " ").commit();
        key(a, KeyEvent.KEYCODE_PROG_BLUE);
        assertEquals("Последний канал без ссылки", ShadowToast.getTextOfLatestToast());
        prefs("polza_last_viewed").edit().putString("url", "udp://@239.0.0.1:1234").commit();
        key(a, KeyEvent.KEYCODE_PROG_BLUE);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("udp://@239.0.0.1:1234", intent.getStringExtra("extra_url"));
        assertEquals("Мультфильмы", intent.getStringExtra("extra_name"));

        controller.pause();
        controller.resume();
        waitFor(() -> a.lastViewed == null);
        assertEquals("Кино", a.selectedGroup);
        assertEquals("Кино", selectedTab(a));
        assertEquals(Arrays.asList("Киноклуб", "Мультфильмы"), names(a));
        assertTrue(row(a, 1).isFocused());
        assertNull(prefs("polza_last_viewed").getString("name", null));
        key(a, KeyEvent.KEYCODE_PROG_BLUE);
        assertEquals("Мультфильмы", shadowOf(a).getNextStartedActivity().getStringExtra("extra_name"));
    }

    @Test
    public void backOpensTheMenuAndRedKeyExits() {
        MainActivity a = start();
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment menu = a.fragments.host.fragmentManager.added.get(0);
        assertTrue(menu instanceof app.iptv.SupportDialogFragment);
        assertEquals("menu", menu.tag);
        assertTrue(((DialogFragmentBase) menu).dialog.isShowing());
        key(a, KeyEvent.KEYCODE_PROG_RED);
        assertTrue(a.isFinishing());
    }

    @Test
    public void parserReadsPlainAttributesAndFallbacks() {
        Ref.ObjectRef<String> content = new Ref.ObjectRef<>();
        content.element = "#EXTM3U\r\n#EXTINF:-1 tvg-name=\" \" tvg-logo=\"http://l/1.png\" group-title=\"G\",Name, Two\r\n"
                + "http://s/one\r\n#EXTVLCOPT:x\r\nhttp://s/path/two.ts\r\n";
        List<?> parsed = (List<?>) new M3uParser(content, null).invokeSuspend(Unit.INSTANCE);
        Channel first = (Channel) parsed.get(0);
        Channel second = (Channel) parsed.get(1);
        assertEquals(Arrays.asList("Two", "http://s/one", "http://l/1.png", "G"),
                Arrays.asList(first.name, first.url, first.logo, first.group));
        assertEquals(Arrays.asList("two.ts", null, null), Arrays.asList(second.name, second.logo, second.group));
    }
}
