// Stands in for ExoPlayer's MediaItem.ClippingConfiguration.Builder.
package playback;

public final class ExtractorsBuilder {
    /**
     * A plain field with no check, unlike ExoPlayer's setStartPositionMs, which rejects a negative
     * start.
     */
    public long startPositionMs;
    // C.TIME_END_OF_SOURCE: play to the end.
    public long endPositionMs = Long.MIN_VALUE;
}
