// Stands in for ExoPlayer's ParsingLoadable.Parser: reads loaded data into an object.
package L1;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface O_2 {
    Object parse(Uri uri, InputStream inputStream) throws IOException;
}
