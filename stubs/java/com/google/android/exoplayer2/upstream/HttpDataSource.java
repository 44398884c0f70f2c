// Stands in for ExoPlayer's HttpDataSource and its failures (each carries its playback error code as reason).
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface HttpDataSource extends DataSource {
    class HttpDataSourceException extends IOException {
        public final int reason;
        public final DataSpec dataSpec;

        public HttpDataSourceException(String message, IOException cause, DataSpec dataSpec, int reason) {
            super(message, cause);
            this.dataSpec = dataSpec;
            this.reason = reason;
        }
    }
}
