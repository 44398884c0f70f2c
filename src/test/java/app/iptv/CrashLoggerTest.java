/*
 * Checks the crash handler the application installs, by feeding it a crash whose messages hold a
 * URL and an IP. A @BeforeClass hook sets a throwing default handler first, so the app's handler
 * wraps it. The test then calls the current default handler directly. Three results are checked:
 * the throwable reaches the earlier handler, the crash_logs directory ends with fifteen files
 * after its oldest seeded log is deleted, and the new log records the thread name with both values
 * masked.
 */
package app.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The handler App installs writes a log with URLs and the server IP masked, keeps the 15 newest, then hands on. */
@RunWith(RobolectricTestRunner.class)
public class CrashLoggerTest {
    /**
     * Static, because the earlier handler is a lambda set once per class; it records the throwable
     * it received so the test can check identity and not just type.
     */
    static Throwable handedOn;

    @BeforeClass
    public static void previousHandler() {
        // Set before the test's App starts, so its handler wraps this one; the throw stops the
        // handler before it ends the process.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            handedOn = e;
            throw new IllegalStateException("handed on");
        });
    }

    @Test
    public void anUncaughtExceptionIsLoggedMaskedKeepsTheFifteenNewestAndHandsOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "crash_logs");
        dir.mkdirs();
        // Fifteen seeded logs with modification times a second apart: crash_old_0 is oldest at
        // 1,000,000 ms and crash_old_14 newest at 1,014,000 ms. Adding one log and keeping fifteen
        // must therefore delete exactly crash_old_0.
        for (int i = 0; i < 15; i++) {
            File old = new File(dir, "crash_old_" + i + ".txt");
            Files.write(old.toPath(), new byte[] {1});
            old.setLastModified(1_000_000L + i * 1000L);
        }
        // The URL sits in the outer message and the bare IP in the cause, so both masking cases
        // and the Caused by chain are covered.
        Throwable crash = new IllegalStateException("load failed: http://203.0.113.10:8081/api/playlist?t=1",
                new RuntimeException("host 203.0.113.10 unreachable"));

        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // This exception comes from the earlier handler's throw, which proves the new handler
        // called through to it.
        assertThrows(IllegalStateException.class, () -> handler.uncaughtException(new Thread("loader"), crash));
        assertSame(crash, handedOn);

        File[] files = dir.listFiles();
        assertEquals(15, files.length);
        assertFalse(new File(dir, "crash_old_0.txt").exists());
        assertTrue(new File(dir, "crash_old_1.txt").exists());
        // The one file without the seeded prefix is the log just written; if none was written, log
        // stays null and the read below fails.
        File log = null;
        for (File f : files) {
            if (!f.getName().startsWith("crash_old_")) {
                log = f;
            }
        }
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.startsWith("=== Polza IPTV crash ===\n"));
        assertTrue(text.contains("thread=loader"));
        assertTrue(text.contains("load failed: [URL]"));
        assertTrue(text.contains("Caused by: java.lang.RuntimeException: host [REDACTED_IP] unreachable"));
        assertFalse(text.contains("203.0.113.10"));
        // No http anywhere means the whole URL, scheme included, was replaced, not only its host.
        assertFalse(text.contains("http"));
    }
}
