/*
 * Shows the support menu dialog fragment inside a plain FragmentActivity by committing an add
 * transaction directly, then clicks its buttons by resource id and reads the results from
 * Robolectric shadows. Each picture button must start the photo screen with its own image key and
 * remove the fragment. The log button must copy the newest crash log to the clipboard, or toast
 * that there are none. Back must only dismiss, and the last button checked must also finish the
 * host. After a click that closes the menu, showMenu is called again to get a fresh fragment and
 * dialog.
 */
package app.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import fragment.TransactionRecord;
import androidx.fragment.app.FragmentActivity;

import com.garvador.garvador.PhotoActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The support menu's seven buttons, shown from a host activity as the main screen shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportMenuTest {
    private FragmentActivity host;
    private SupportDialogFragment menu;
    private Dialog dialog;

    @Before
    public void showMenu() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        menu = new SupportDialogFragment();
        menu.shownByMe = true;
        // The transaction is only queued by commit; idling the main looper runs it, which creates
        // and shows the fragment's dialog so it can be read afterwards.
        TransactionRecord transaction = new TransactionRecord(host.fragments.host.fragmentManager);
        transaction.addOperation(0, menu, "menu", 1);
        transaction.commit(false);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = menu.dialog;
        assertTrue(dialog.isShowing());
    }

    private void click(int id) {
        dialog.findViewById(id).performClick();
        // Idled after every click so that posted work, such as dismissal and activity starts, has
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pictureButtonsOpenPhotoScreenWithTheirKeyAndClose() {
        // Each id is paired with the key at the same index. The first round uses the menu from
        // setUp, and later rounds rebuild it because every one of these clicks closes it.
        int[] ids = {2131361898, 2131361888, 2131361895, 2131361890, 2131361899};
        String[] keys = {"telegram", "donat", "revolyo", "faq", "tykni"};
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                showMenu();
            }
            click(ids[i]);
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(PhotoActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(keys[i], started.getStringExtra("image"));
            assertFalse(dialog.isShowing());
            assertTrue(menu.dismissed);
            // Beyond hiding the dialog, the fragment must also have left the manager's added list.
            assertFalse(host.fragments.host.fragmentManager.added.contains(menu));
        }
    }

    @Test
    public void copyLogsPutsNewestLogOnClipboardOrSaysNone() throws Exception {
        ClipboardManager clipboard = host.getSystemService(ClipboardManager.class);
        // No crash_logs directory exists yet, so this click gives a short toast and leaves the
        // clipboard empty.
        click(2131361887);
        assertEquals("Логов нет", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertNull(clipboard.getPrimaryClip());

        File dir = new File(host.getFilesDir(), "crash_logs");
        dir.mkdirs();
        File[] logs = {new File(dir, "a.txt"), new File(dir, "b.txt"), new File(dir, "c.txt")};
        String[] texts = {"старый лог", "новый лог", "средний лог"};
        for (int i = 0; i < logs.length; i++) {
            Files.write(logs[i].toPath(), texts[i].getBytes("UTF-8"));
            // Times are a at +0, b at +60,000 ms and c at +2,000 ms. That makes b newest although
            // it is neither first nor last by name, so the copy must choose by modification time.
            logs[i].setLastModified(1_700_000_000_000L + (i == 1 ? 60_000 : i * 1_000));
        }
        click(2131361887);
        assertEquals("новый лог", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Lumen crash log", clipboard.getPrimaryClip().getDescription().getLabel().toString());
        assertEquals("Лог скопирован. Вставьте его в чат разработчику.", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // Copying leaves the menu open, unlike the picture buttons.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void menuIsNinetyPercentWideBackClosesItAndExitClosesTheApp() {
        int width = host.getResources().getDisplayMetrics().widthPixels;
        // The cast truncates after multiplying; for example a width of 1079 gives 971.1, which
        // becomes 971.
        assertEquals((int) (width * 0.9), dialog.getWindow().getAttributes().width);
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(menu.dismissed);
        // Back only dismisses the menu; the host keeps running.
        assertFalse(host.isFinishing());

        showMenu();
        click(2131361889);
        assertFalse(dialog.isShowing());
        assertTrue(host.isFinishing());
    }
}
