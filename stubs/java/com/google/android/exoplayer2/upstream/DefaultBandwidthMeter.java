// Stands in for ExoPlayer's DefaultBandwidthMeter: keeps its listeners (no transfer is measured here).
package com.google.android.exoplayer2.upstream;

import android.os.Handler;

public final class DefaultBandwidthMeter implements BandwidthMeter {
    public final EventListener.EventDispatcher eventDispatcher = new EventListener.EventDispatcher();

    @Override
    public void addEventListener(Handler eventHandler, EventListener eventListener) {
        eventDispatcher.addListener(eventHandler, eventListener);
    }
}
