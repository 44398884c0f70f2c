/*
 * Handles clicks on the support dialog's buttons, choosing what to do from the action code fixed
 * at construction. Codes 0 to 4 pass a key string to LinkIntents.create, start the resulting
 * intent and dismiss the dialog. Code 5 copies the newest file in the app's crash_logs directory
 * to the clipboard and leaves the dialog open. Any other code dismisses the dialog and closes the
 * host activity's task stack. A throwable raised on any of these paths is rethrown unchanged
 * through rethrow.
 */
package app.iptv;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.media.session.LinkIntents;
import android.view.View;
import android.widget.Toast;

import com.garvador.garvador.PhotoActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Iterator;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import fragment.ActivityRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import util.ClipboardUtil;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Action code the dialog gives each button; any value other than 0 to 5 takes the default
     * branch.
     */
    public final int action;
    /**
     * Owning dialog: it supplies the context for intents and toasts, and most branches dismiss it.
     */
    public final SupportDialogFragment dialog;

    public ActionClickListener(SupportDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Object latest = null;
        try {
            SupportDialogFragment supportDialogFragment = this.dialog;
            // Every case returns on its own, so no branch falls through into the next.
            switch (action) {
                case 0: {
                    int i = PhotoActivity.DEFAULT_ID;
                    // requireContext throws if the fragment is no longer attached, and the outer
                    // catch rethrows that as is.
                    supportDialogFragment.startActivity(LinkIntents.create(supportDialogFragment.requireContext(), "telegram"));
                    // The dialog is dismissed only after startActivity returns, so if starting
                    // fails the exception escapes and the dialog stays open.
                    supportDialogFragment.dismissInternal(false, false);
                    return;
                }
                case 1: {
                    int i = PhotoActivity.DEFAULT_ID;
                    supportDialogFragment.startActivity(LinkIntents.create(supportDialogFragment.requireContext(), "donat"));
                    supportDialogFragment.dismissInternal(false, false);
                    return;
                }
                case 2: {
                    int i = PhotoActivity.DEFAULT_ID;
                    supportDialogFragment.startActivity(LinkIntents.create(supportDialogFragment.requireContext(), "revolyo"));
                    supportDialogFragment.dismissInternal(false, false);
                    return;
                }
                case 3: {
                    int i = PhotoActivity.DEFAULT_ID;
                    supportDialogFragment.startActivity(LinkIntents.create(supportDialogFragment.requireContext(), "faq"));
                    supportDialogFragment.dismissInternal(false, false);
                    return;
                }
                case 4: {
                    int i = PhotoActivity.DEFAULT_ID;
                    supportDialogFragment.startActivity(LinkIntents.create(supportDialogFragment.requireContext(), "tykni"));
                    supportDialogFragment.dismissInternal(false, false);
                    return;
                }
                case 5: {
                    Regex companion = CrashLogger.urlPattern;
                    Context context = supportDialogFragment.requireContext();
                    // listFiles returns null when crash_logs does not exist or cannot be read, and
                    // an empty array when it holds no files.
                    File[] logFiles = new File(context.getFilesDir(), "crash_logs").listFiles();
                    Iterable iterable = null;
                    if (logFiles != null) {
                        iterable = ArraysKt.asIterable(logFiles);
                    }
                    // Pick the most recently modified log file
                    Iterator it = (iterable == null ? EmptyList.INSTANCE : iterable).iterator();
                    // Finds the newest file in one pass. The first file is the starting candidate,
                    // and a later one replaces it only when strictly newer. On a tie the earlier
                    // file in listing order wins, so for times 100, 300, 300 the second file is
                    // kept.
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (it.hasNext()) {
                            long lastModified = ((File) next).lastModified();
                            do {
                                Object next2 = it.next();
                                long lastModified2 = ((File) next2).lastModified();
                                if (lastModified < lastModified2) {
                                    next = next2;
                                    lastModified = lastModified2;
                                }
                            } while (it.hasNext());
                            latest = next;
                        } else {
                            latest = next;
                        }
                    }
                    File file = (File) latest;
                    // latest stays null for a missing or empty directory, so the user sees a short
                    // 'no logs' toast and nothing is copied.
                    if (file == null) {
                        Toast.makeText(supportDialogFragment.requireContext(), "Логов нет", 0).show();
                        return;
                    }
                    Charset charset = Charsets.UTF_8;
                    Intrinsics.checkNotNullParameter(charset, "charset");
                    // The whole file is decoded as UTF-8 into one in-memory string.
                    InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
                    String text;
                    try {
                        text = TextStreamsKt.readText(inputStreamReader);
                    } catch (Throwable th) {
                        // On a read failure the reader is closed and the same throwable
                        // propagates; closeFinally attaches any close error to it as suppressed.
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(inputStreamReader, th);
                        }
                    }
                    // On the success path the reader is closed with no pending cause, so a close
                    // error is thrown by itself.
                    CloseableKt.closeFinally(inputStreamReader, null);
                    ClipboardManager clipboardManager = (ClipboardManager) ClipboardUtil.getClipboard(supportDialogFragment.requireContext());
                    // When getClipboard yields null the copy step is skipped.
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("Lumen crash log", text));
                    }
                    // Duration 1 is LENGTH_LONG; the dialog is not dismissed here, so another
                    // button can still be pressed.
                    Toast.makeText(supportDialogFragment.requireContext(), "Лог скопирован. Вставьте его в чат разработчику.", 1).show();
                    return;
                }
                default: {
                    // Reached by code 6 from the dialog and by any other unmatched code.
                    supportDialogFragment.dismissInternal(false, false);
                    ActivityRef activityRef = supportDialogFragment.host;
                    // host may be null once the fragment is detached; then only the dismiss takes
                    // effect.
                    Activity activity = activityRef == null ? null : activityRef.activity;
                    if (activity != null) {
                        // finishAffinity closes the host activity together with the activities
                        // below it in the task that share its affinity.
                        activity.finishAffinity();
                        return;
                    }
                    return;
                }
            }
        } catch (Throwable th3) {
            // rethrow never returns. The throw keyword only lets Java treat this path as ending,
            // and the caught throwable reaches the caller with its own type.
            throw rethrow(th3);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no ClassCastException occurs and a checked
        // exception leaves onClick undeclared.
        throw (T) thrown;
    }
}
