// Stands in for ExoPlayer's MediaItem.DrmConfiguration.Builder.
package playback;

import android.net.Uri;

import java.util.UUID;

public final class MediaItemBuilder {
    public UUID scheme;
    public Uri licenseUri;
}
