/*
 * Writes a crash report into the app's private crash_logs folder and prunes old reports.
 * writeCrashLog builds a device header and appends the full exception chain. It then masks every
 * http or https URL with the shared urlPattern and masks one fixed address. It writes the text as
 * UTF-8 and deletes the files past the first 15 in sorted order. A failed write throws
 * IOException, so callers must catch it.
 */
package app.iptv;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.RandomAccess;
import java.util.regex.Pattern;

import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import L0.Helpers;
import B.ModifiedComparator;

public abstract class CrashLogger {
    public static final Regex urlPattern;

    static {
        Pattern patternCompile = Pattern.compile("https?://\\S+", 66);
        Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(...)");
        urlPattern = new Regex(patternCompile);
    }

    public static void writeCrashLog(Context context, Thread thread, Throwable throwable) throws IOException {
        File dir = new File(context.getFilesDir(), "crash_logs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name has only second resolution, so two crashes in the same second write to the
        // same name and the later text replaces the earlier.
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
        File logFile = new File(dir, "crash_" + time + ".txt");
        String timeLine = "time=" + time;
        String threadLine = "thread=" + thread.getName();
        String appIdLine = "appId=" + context.getPackageName();
        String sdkLine = "sdk=" + Build.VERSION.SDK_INT;
        String deviceLine = "device=" + Build.MANUFACTURER + " " + Build.MODEL;
        String brandLine = "brand=" + Build.BRAND;
        String productLine = "product=" + Build.PRODUCT;
        String[] abis = Build.SUPPORTED_ABIS;
        Intrinsics.checkNotNullExpressionValue(abis, "SUPPORTED_ABIS");
        String header = "=== Polza IPTV crash ===\n" + timeLine + "\n" + threadLine + "\n" + appIdLine + "\n" + sdkLine + "\n" + deviceLine + "\n" + brandLine + "\n"
                + productLine + "\n" + "abi=".concat(ArraysKt.joinToString(abis, ", ", "", "", -1, "...", null)) + "\n\n";
        Intrinsics.checkNotNullExpressionValue(header, "toString(...)");
        StringBuilder builder = new StringBuilder();
        builder.append(throwable.toString());
        builder.append('\n');
        // The top throwable's toString opens the trace and each cause adds a "Caused by:" line;
        // every level lists its frames indented with "  at ".
        while (throwable != null) {
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            if (stackTrace != null) {
                int length = stackTrace.length;
                for (int i = 0; i < length; i++) {
                    builder.append("  at " + stackTrace[i]);
                    builder.append('\n');
                }
            }
            throwable = throwable.getCause();
            if (throwable != null) {
                builder.append("Caused by: " + throwable);
                builder.append('\n');
            }
        }
        String trace = builder.toString();
        Intrinsics.checkNotNullExpressionValue(trace, "toString(...)");
        String report = header.concat(trace);
        Regex pattern = urlPattern;
        pattern.getClass();
        Intrinsics.checkNotNullParameter(report, "input");
        // URLs and the server address are masked before the log is written
        String redacted = pattern.replace(report, "[URL]");
        Intrinsics.checkNotNullExpressionValue(redacted, "replaceAll(...)");
        kotlin.io.FilesKt.writeText(logFile, StringsKt.replace(redacted, "203.0.113.10", "[REDACTED_IP]", false), Charsets.UTF_8);
        File[] files = dir.listFiles();
        List fileList;
        if (files != null) {
            fileList = ArraysKt.toList(files);
        } else {
            fileList = null;
        }
        List toDelete = EmptyList.INSTANCE;
        // Everything after the first 15 entries in ModifiedComparator(4)'s order is deleted; a
        // null from listFiles counts as an empty folder, so nothing is removed.
        List sorted = CollectionsKt.sortedWith(fileList == null ? toDelete : fileList, new ModifiedComparator(4));
        int size = sorted.size();
        // i starts at 15 so that the copy loop below begins at the first entry to delete.
        int i = 15;
        // Only the 15 newest logs are kept
        int excess = size - 15;
        // Example: 18 files give excess 3, so entries 15, 16 and 17 are collected; 16 files give
        // excess 1, and the single last entry, index 15, is taken directly.
        if (excess > 0) {
            if (excess == 1) {
                toDelete = CollectionsKt.listOf(CollectionsKt.last(sorted));
            } else {
                ArrayList oldFiles = new ArrayList<>(excess);
                toDelete = oldFiles;
                if (sorted instanceof RandomAccess) {
                    int sortedSize = sorted.size();
                    for (; i < sortedSize; i++) {
                        oldFiles.add(sorted.get(i));
                    }
                } else {
                    Iterator iterator = sorted.listIterator(15);
                    while (iterator.hasNext()) {
                        oldFiles.add(iterator.next());
                    }
                }
            }
        }
        // Each deletion is guarded on its own, so one failing file does not stop the pruning of
        // the rest.
        for (File oldFile : (List<File>) toDelete) {
            try {
                oldFile.delete();
            } catch (Throwable ignored) {
            }
        }
    }
}
