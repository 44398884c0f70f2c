// Stands in for ExoPlayer's HlsMultivariantPlaylist.Variant: one variant stream of a multivariant playlist.
package media.manifest;

import android.net.Uri;

public final class VideoItem {
    /**
     * Only the URI. A Variant also carries its Format and rendition group ids.
     */
    public final Uri uri;

    public VideoItem(Uri uri) {
        this.uri = uri;
    }
}
