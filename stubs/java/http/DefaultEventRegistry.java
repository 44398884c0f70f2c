// Stands in for ExoPlayer's DefaultBandwidthMeter: keeps its listeners (no transfer is measured here).
package http;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class DefaultEventRegistry implements BandwidthMeter {
    public final EventListener.EventDispatcher eventDispatcher = new EventListener.EventDispatcher();

    @Override
    public void addEventListener(Handler eventHandler, EventListener eventListener) {
        eventDispatcher.addListener(eventHandler, eventListener);
    }
}
