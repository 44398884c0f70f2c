/*
 * Installs a process-wide default uncaught-exception handler at startup, built from the
 * application context and the previous default handler, so uncaught exceptions on any thread reach
 * it.
 */
package com.garvador.garvador;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import android.app.Application;
import android.content.Context;

import app.iptv.CrashLogger;
import app.iptv.CrashReportHandler;

public final class App extends Application {
    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        Regex urlPattern = CrashLogger.urlPattern;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The application context, rather than an activity, goes to the handler because the
        // handler stays installed for the life of the process.
        Context appContext = applicationContext.getApplicationContext();
        // The crash handler wraps the previous default handler
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(appContext, defaultUncaughtExceptionHandler));
    }
}
