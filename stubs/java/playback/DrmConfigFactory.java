// Stands in for ExoPlayer's MediaItem.DrmConfiguration: the DRM scheme and licence server of an item.
package playback;

import android.net.Uri;

import java.util.UUID;

public final class DrmConfigFactory {
    public final UUID scheme;
    public final Uri licenseUri;

    /**
     * Only these two of DrmConfiguration's fields are kept; headers and session flags are not.
     */
    public DrmConfigFactory(MediaItemBuilder builder) {
        this.scheme = builder.scheme;
        this.licenseUri = builder.licenseUri;
    }
}
