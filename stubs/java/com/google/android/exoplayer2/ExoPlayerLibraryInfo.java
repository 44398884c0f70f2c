// Stands in for ExoPlayer's ExoPlayerLibraryInfo: the registered module names.
package com.google.android.exoplayer2;

public final class ExoPlayerLibraryInfo {
    public static String registeredModulesString = "goog.exo.core";

    private ExoPlayerLibraryInfo() {
    }
}
