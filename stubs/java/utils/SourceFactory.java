// Stands in for ExoPlayer's OkHttpDataSource.Factory and DefaultDataSource.Factory, one merged class in the app's copy.
package utils;

import android.content.Context;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import okhttp3.Call;

public final class SourceFactory implements DataSource.Factory {
    public final Call.Factory callFactory;
    public final Context context;
    public final SourceFactory baseDataSourceFactory;

    /** OkHttpDataSource.Factory: network data through the given client. */
    public SourceFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
        this.context = null;
        this.baseDataSourceFactory = null;
    }

    /** DefaultDataSource.Factory: network URIs go to the base factory. */
    public SourceFactory(Context context, SourceFactory baseDataSourceFactory) {
        this.callFactory = null;
        this.context = context.getApplicationContext();
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        // The two-argument form hands out the base's source itself, unlike
        // DefaultDataSource.Factory, whose source also reads file, asset and content URIs on its
        // own.
        return baseDataSourceFactory != null ? baseDataSourceFactory.createDataSource() : new OkHttpDataSource(callFactory);
    }
}
