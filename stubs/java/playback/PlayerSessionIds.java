// Stands in for ExoPlayer's ExoPlayerLibraryInfo: the registered module names.
package playback;

public final class PlayerSessionIds {
    public static String sessionId = "goog.exo.core";

    private PlayerSessionIds() {
    }
}
