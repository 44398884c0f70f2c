/*
 * Drives the remote ad popup against a local server whose URL is passed in the app.server
 * property. setUp starts the main screen, which begins polling and registers a Job keyed by the
 * activity's identity hash. Tests either wait for that poll or call showIfEligible directly under
 * runBlocking. Popup state lives in three places that are checked together: the static isShowing
 * flag, the remote_ad_popup preferences holding the last shown id and time, and the dialog
 * ShadowDialog recorded last. Destroying the activity must cancel its Job and remove its map
 * entry.
 */
package app.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.garvador.garvador.MainActivity;
import com.garvador.garvador.R;
import server.LocalServer;

/** The popup the main screen polls shows once per cooldown, opens its target, clears its flag when closed, and stops with the screen. */
@RunWith(RobolectricTestRunner.class)
public class RemoteAdPopupTest {
    private LocalServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        System.setProperty("app.server", server.url());
        // Both version.json paths are put with null, so the update check the main screen also runs
        // offers no dialog that could be mistaken for the popup.
        server.put("updates.example/version.json", null);
        server.put("updater.example/version.json", null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.windowFocusChanged(true);
        activity = controller.get();
        // isShowing is static and outlives each activity, so it is reset to keep an earlier popup
        // from blocking this one.
        RemoteAdPopup.isShowing = false;
    }

    @After
    public void tearDown() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("app.server");
        server.stop();
    }

    private void showIfEligible() throws Exception {
        // runBlocking runs the suspending call to completion on the test thread, so any dialog it
        // shows exists once this returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> RemoteAdPopup.showIfEligible(activity, cont));
    }

    @Test
    public void pollingShowsThePopupOnceWithinTheCooldownAndOpensItsLink() throws Exception {
        // Read before destroy, since destroy removes the entry; the same Job is checked for
        // cancellation at the end.
        Job polling = RemoteAdPopup.jobs.get(System.identityHashCode(activity));
        // Idling five seconds of looper time lets the poll's wait elapse. The loop then allows up
        // to 600 × 25 ms, about 15 s of real time, for the fetched popup to be posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (int i = 0; i < 600 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(RemoteAdPopup.isShowing);
        // The id comes from the ad_popup data the server already holds, and it is saved by the
        // time the popup is showing.
        assertEquals("promo-1", activity.getSharedPreferences("remote_ad_popup", 0).getString("last_shown_id", null));
        assertEquals("Открыть", ((Button) dialog.findViewById(R.id.adPopupOpen)).getText().toString());

        dialog.findViewById(R.id.adPopupOpen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://links.example/promo", opened.getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(RemoteAdPopup.isShowing);

        // Same id, still inside the cooldown, so a direct check shows nothing and the latest
        // dialog stays the old one.
        showIfEligible();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        controller.pause().stop().destroy();
        assertTrue(polling.isCancelled());
        assertFalse(RemoteAdPopup.jobs.containsKey(System.identityHashCode(activity)));
    }

    @Test
    public void aChannelPopupPlaysItsStreamAndSkipClosesIt() throws Exception {
        // Marking promo-1 as just shown starts the cooldown; promo-2 still shows below because its
        // id differs.
        activity.getSharedPreferences("remote_ad_popup", 0).edit()
                .putString("last_shown_id", "promo-1").putLong("last_shown_at_ms", System.currentTimeMillis()).commit();
        server.put("updates.example/ad_popup.json", "{\"enabled\":true,\"id\":\"promo-2\",\"imageUrl\":\"https://updates.example/ad.png\","
                + "\"action\":\"channel\",\"channelName\":\"Первый\",\"streamUrl\":\"http://streams.example/live/one.m3u8\"}");
        showIfEligible();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the image runs the channel action, starting the player with the stream URL and
        // channel name as extras.
        dialog.findViewById(R.id.adPopupImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.garvador.garvador.PlayerActivity", play.getComponent().getClassName());
        assertEquals("http://streams.example/live/one.m3u8", play.getStringExtra("extra_url"));
        assertEquals("Первый", play.getStringExtra("extra_name"));

        // endAtEpochMs 1000 is one second after the epoch and long past, so this ad has ended and
        // no new dialog appears.
        server.put("updates.example/ad_popup.json", "{\"enabled\":true,\"id\":\"promo-3\",\"imageUrl\":\"https://updates.example/ad.png\","
                + "\"endAtEpochMs\":1000}");
        showIfEligible();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // With no action field the open button is hidden, which leaves skip as the only way out;
        // closing starts no activity.
        server.put("updates.example/ad_popup.json", "{\"enabled\":true,\"id\":\"promo-4\",\"imageUrl\":\"https://updates.example/ad.png\"}");
        showIfEligible();
        Dialog next = ShadowDialog.getLatestDialog();
        assertEquals(android.view.View.GONE, next.findViewById(R.id.adPopupOpen).getVisibility());
        next.findViewById(R.id.adPopupSkip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(next.isShowing());
        assertFalse(RemoteAdPopup.isShowing);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
