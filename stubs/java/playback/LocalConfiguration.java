// Stands in for ExoPlayer's MediaItem.LocalConfiguration: where an item's data is and what type it is.
package playback;

import android.net.Uri;

import java.util.List;

import lists.MediaTrackRef;

public final class LocalConfiguration {
    public final Uri uri;
    public final String mimeType;
    public final DrmConfigFactory drmConfiguration;
    public final Object adsConfiguration;
    public final List streamKeys;
    public final String customCacheKey;
    public final MediaTrackRef subtitleConfigurations;
    public final Object tag;

    public LocalConfiguration(Uri uri, String mimeType, DrmConfigFactory drmConfiguration, Object adsConfiguration,
            List streamKeys, String customCacheKey, MediaTrackRef subtitleConfigurations, Object tag) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.adsConfiguration = adsConfiguration;
        this.streamKeys = streamKeys;
        this.customCacheKey = customCacheKey;
        this.subtitleConfigurations = subtitleConfigurations;
        this.tag = tag;
    }
}
