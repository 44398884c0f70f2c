// Stands in for ExoPlayer's HttpDataSource.InvalidResponseCodeException.
package http;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException;

import java.util.List;
import java.util.Map;

public final class ButtonClickListener extends HttpDataSourceException {
    public final int responseCode;
    public final String responseMessage;
    public final Map<String, List<String>> headerFields;
    public final byte[] responseBody;

    public ButtonClickListener(int responseCode, String responseMessage,
            Map<String, List<String>> headerFields, DataSpec dataSpec, byte[] responseBody) {
        // The cause is always null, whereas InvalidResponseCodeException takes one as an argument.
        super("Response code: " + responseCode, null, dataSpec, 2004);
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.headerFields = headerFields;
        this.responseBody = responseBody;
    }
}
