// Stands in for ExoPlayer's DefaultAnalyticsCollector: a bandwidth listener released on its handler.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.SystemHandlerWrapper;

public final class DefaultAnalyticsCollector implements BandwidthMeter.EventListener {
    public final SystemHandlerWrapper handler;
    public boolean released;

    public DefaultAnalyticsCollector(SystemHandlerWrapper handler) {
        this.handler = handler;
    }

    public void releaseInternal() {
        released = true;
    }
}
