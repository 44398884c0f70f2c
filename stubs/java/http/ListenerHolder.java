// Stands in for ExoPlayer's BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener.
package http;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class ListenerHolder {
    public final Handler handler;
    public final BandwidthMeter.EventListener listener;
    public boolean released;

    public ListenerHolder(Handler handler, BandwidthMeter.EventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
