// Stands in for ExoPlayer's MediaItem.
package playback;

public final class MediaItemData {
    public final String mediaId;
    public final MediaSourceFactory clippingConfiguration;
    public final LocalConfiguration localConfiguration;
    public final LiveConfiguration liveConfiguration;
    public final PlaybackDefaults mediaMetadata;
    public final RequestDetails requestMetadata;

    public MediaItemData(String mediaId, MediaSourceFactory clippingConfiguration, LocalConfiguration localConfiguration,
            LiveConfiguration liveConfiguration, PlaybackDefaults mediaMetadata, RequestDetails requestMetadata) {
        this.mediaId = mediaId;
        this.clippingConfiguration = clippingConfiguration;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }
}
