/*
 * Immutable triple of a Uri, a P_2 value and a label; Manifest reads only the uri.
 */
package media.manifest;

import Q0.P_2;

import android.net.Uri;

public final class MediaRef {
    public final Uri uri;

    public final P_2 config;

    public final String label;

    public MediaRef(Uri uri, P_2 config, String label) {
        this.uri = uri;
        this.config = config;
        this.label = label;
    }
}
