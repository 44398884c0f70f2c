/*
 * Uncaught-exception handler that first saves a crash log, then passes the crash to the handler it
 * wraps, and finally ends the process. Any failure while logging is swallowed, so it never
 * replaces the original crash.
 */
package app.iptv;

import android.content.Context;

import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Context context, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.context = context;
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Context context = this.context;
        try {
            Regex urlPattern = CrashLogger.urlPattern;
            // These checks throw inside the try, so a missing argument only skips the logging.
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNull(thread);
            Intrinsics.checkNotNull(throwable);
            CrashLogger.writeCrashLog(context, thread, throwable);
        } catch (Throwable unused) {
        }
        // The wrapped handler may be null, and then the process goes straight to exit status 10.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
        try {
            System.exit(10);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        } catch (Throwable unused2) {
            return;
        }
    }
}
