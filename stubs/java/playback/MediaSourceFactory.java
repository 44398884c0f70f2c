// Stands in for ExoPlayer's MediaItem.ClippingProperties: the part of an item to play.
package playback;

public final class MediaSourceFactory {
    public final long startPositionMs;
    public final long endPositionMs;

    /**
     * Copies only the start and end, while ExoPlayer's clipping properties also carry the
     * key-frame and live-window flags.
     */
    public MediaSourceFactory(ExtractorsBuilder builder) {
        this.startPositionMs = builder.startPositionMs;
        this.endPositionMs = builder.endPositionMs;
    }
}
