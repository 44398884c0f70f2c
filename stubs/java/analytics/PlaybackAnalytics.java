// Stands in for ExoPlayer's DefaultAnalyticsCollector: a bandwidth listener released on its handler.
package analytics;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

import core.EventQueue;

public final class PlaybackAnalytics implements BandwidthMeter.EventListener {
    public final EventQueue handler;
    public boolean released;

    public PlaybackAnalytics(EventQueue handler) {
        this.handler = handler;
    }

    public void releaseInternal() {
        // This stub only sets a flag, while ExoPlayer's version also notifies its listeners.
        released = true;
    }
}
