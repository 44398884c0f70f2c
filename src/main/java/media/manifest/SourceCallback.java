/*
 * Callback contract: reset(), and shouldRetry given a Uri, a g_2 value and a flag.
 */
package media.manifest;

import L.g_2;

import android.net.Uri;

public interface SourceCallback {
    void reset();

    boolean shouldRetry(Uri uri, g_2 loadError, boolean z);
}
