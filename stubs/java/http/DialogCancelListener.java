// Stands in for ExoPlayer's HttpDataSource.InvalidContentTypeException.
package http;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException;

public final class DialogCancelListener extends HttpDataSourceException {
    public final String contentType;

    public DialogCancelListener(String contentType, DataSpec dataSpec) {
        super("Invalid content type: " + contentType, null, dataSpec, 2003);
        this.contentType = contentType;
    }
}
