// Stands in for ExoPlayer's DefaultMediaSourceFactory: where an item's data and extractors come from.
package source;

import com.google.android.exoplayer2.upstream.DataSource;

import extractors.BandwidthMeterFactory;

public final class DefaultSourceFactory {
    public final DataSource.Factory dataSourceFactory;
    public final BandwidthMeterFactory extractorsFactory;

    /**
     * Only keeps both factories; unlike DefaultMediaSourceFactory, it creates no media sources.
     */
    public DefaultSourceFactory(DataSource.Factory dataSourceFactory, BandwidthMeterFactory extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }
}
