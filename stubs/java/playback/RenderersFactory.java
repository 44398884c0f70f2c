// Stands in for ExoPlayer's DefaultRenderersFactory: renderer settings (nothing is rendered here).
package playback;

import android.content.Context;

public class RenderersFactory {
    public final Context context;
    public boolean enableDecoderFallback;

    public RenderersFactory(Context context) {
        this.context = context;
    }
}
