// Stands in for ExoPlayer's ExoPlayer.Builder.
package playback;

import android.content.Context;
import android.os.Looper;

import core.ByteUtils;

/**
 * Suppliers stay null; ExoPlayer's Builder(Context) sets defaults.
 */
public final class ExoPlayerBuilder {
    public final Context context;
    public FactoryProvider renderersFactorySupplier;
    public FactoryProvider mediaSourceFactorySupplier;
    public boolean handleAudioBecomingNoisy;
    public Looper looper;
    public boolean buildCalled;

    public ExoPlayerBuilder(Context context) {
        this.context = context;
        this.looper = ByteUtils.getCurrentOrMainLooper();
    }
}
