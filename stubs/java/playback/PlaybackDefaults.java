// Stands in for ExoPlayer's MediaMetadata: the (empty) metadata of an item.
package playback;

public final class PlaybackDefaults {
    public static final PlaybackDefaults DEFAULT = new PlaybackDefaults();

    private PlaybackDefaults() {
    }
}
