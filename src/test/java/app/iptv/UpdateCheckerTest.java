/*
 * Exercises UpdateChecker against a local server. check() runs checkForUpdate to completion and
 * returns a dialog only if a new one appeared; startDownload presses the update button so the
 * update dialog gives way to a progress dialog. The download is driven from outside through the
 * DownloadManager shadow, found by the checker's downloadId. The test sets status and byte counts,
 * then waits while idling the main looper for the progress text and dialog to follow. Completion
 * is signalled by the broadcast the checker listens for, which must start the installer and clear
 * its receiver.
 */
package app.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import i.HostActivity;

import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import com.garvador.garvador.MainActivity;
import com.garvador.garvador.R;
import server.LocalServer;

/** The update check and its dialog; the download with its progress dialog, cancel, failure and install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private LocalServer server;
    private HostActivity activity;
    private UpdateChecker checker;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        System.setProperty("app.server", server.url());
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        checker = new UpdateChecker(activity);
    }

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        server.stop();
    }

    private Dialog check() throws Exception {
        // Comparing with the dialog recorded before the call separates a new dialog from a
        // leftover one; null means the check offered nothing.
        Dialog before = ShadowDialog.getLatestDialog();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> checker.checkForUpdate(activity, cont));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == before ? null : dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 600 polls 25 ms apart, about 15 s, idling the main looper each time so posted UI
        // updates land; the final assert fails the test if the condition never held.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aNewerVersionShowsTheDialogAndLaterClosesIt() throws Exception {
        // A full main screen runs its own check when it starts, so the first dialog is awaited
        // here rather than requested.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Доступно обновление 1.1", text(dialog, R.id.updateTitle));
        assertEquals("Новые каналы и исправления.", text(dialog, R.id.updateMessage));
        dialog.findViewById(R.id.btnUpdateLater).performClick();
        assertFalse(dialog.isShowing());
        main.pause().stop().destroy();

        // With the updates.example entry set to null the check still offers 1.2, so in that case
        // it takes its version from another source.
        server.put("updates.example/version.json", null);
        assertEquals("Доступно обновление 1.2", text(check(), R.id.updateTitle));

        // With versionCode 1 the check shows nothing, so 1 does not count as newer than the
        // running build.
        server.put("updates.example/version.json", "{\"versionCode\":1,\"versionName\":\"1.0\",\"apkUrl\":\"\",\"changelog\":\"\"}");
        assertNull(check());
    }

    private Dialog startDownload() throws Exception {
        // Package installs are allowed so that pressing update leads into the download path.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // Robolectric's DownloadManager numbers from 0, a number the app takes for a failed enqueue.
        activity.getSystemService(DownloadManager.class).enqueue(new DownloadManager.Request(android.net.Uri.parse("http://x/")));
        Dialog update = check();
        update.findViewById(R.id.btnUpdateNow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(update.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotSame(update, progress);
        assertTrue(progress.isShowing());
        return progress;
    }

    private ShadowDownloadManager.ShadowRequest request() {
        DownloadManager dm = (DownloadManager) activity.getSystemService(DownloadManager.class);
        ShadowDownloadManager shadow = Shadow.extract(dm);
        // Looked up by the id the checker kept from its enqueue, so this only works after
        // startDownload.
        return Shadow.extract(shadow.getRequest(checker.downloadId));
    }

    @Test
    public void theDownloadShowsItsProgressAndStartsTheInstallerWhenComplete() throws Exception {
        Dialog progress = startDownload();
        ShadowDownloadManager.ShadowRequest request = request();
        // The APK is fetched from the local server with the original host as the first path
        // segment, and X-Key is the first header set on the request.
        assertEquals(server.url() + "/updater.example/update.apk?k=YOUR_API_KEY", request.getUri().toString());
        assertEquals("X-Key", request.getRequestHeaders().get(0).first);

        request.setStatus(DownloadManager.STATUS_RUNNING);
        // Example: 1,048,576 of 2,097,152 bytes is 50%, shown in megabytes with one decimal as 1.0
        // MB / 2.0 MB.
        request.setTotalSize(2 * 1024 * 1024);
        request.setBytesSoFar(1024 * 1024);
        await(() -> text(progress, R.id.downloadStatus).equals("Загружено 50% (1.0 MB / 2.0 MB)"));

        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // On success the dialog closes by itself, leaving the finished message as its status text.
        await(() -> !progress.isShowing());
        assertEquals("Загрузка завершена", text(progress, R.id.downloadStatus));
        // The broadcast carries the checker's own id; only then is the installer started and the
        // receiver dropped.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, checker.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        assertNull(checker.receiver);
    }

    @Test
    public void cancelRemovesTheDownloadAndAFailureOpensTheBrowser() throws Exception {
        Dialog progress = startDownload();
        long firstId = checker.downloadId;
        // Cancel must also remove the request from the DownloadManager, not only close the dialog.
        progress.findViewById(R.id.btn_cancel_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        DownloadManager dm = (DownloadManager) activity.getSystemService(DownloadManager.class);
        assertNull(((ShadowDownloadManager) Shadow.extract(dm)).getRequest(firstId));

        Dialog second = startDownload();
        request().setStatus(DownloadManager.STATUS_FAILED);
        await(() -> !second.isShowing());
        // The DownloadManager's reason number is put into the toast; here it is 0.
        assertEquals("Загрузка не удалась (reason=0). Открою ссылку в браузере.", ShadowToast.getTextOfLatestToast());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser gets the original https address, not the local server URL the
        // DownloadManager was given.
        assertEquals("https://updater.example/update.apk?k=YOUR_API_KEY", browser.getDataString());
        // No new dialog follows the failure.
        assertSame(second, ShadowDialog.getLatestDialog());
    }
}
