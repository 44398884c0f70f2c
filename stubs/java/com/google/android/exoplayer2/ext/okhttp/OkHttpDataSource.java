// Stands in for ExoPlayer's OkHttpDataSource: opens an http(s) URI with the app's OkHttp client.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import http.ButtonClickListener;

import app.iptv.Endpoints;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpDataSource implements HttpDataSource {
    private final Call.Factory callFactory;
    private Response response;
    private InputStream stream;

    public OkHttpDataSource(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // This machine is the device's network: with app.server set, stream hosts are answered there too.
        String scheme = dataSpec.uri.getScheme();
        boolean http = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        HttpUrl url = http ? HttpUrl.parse(Endpoints.url(dataSpec.uri.toString())) : null;
        if (url == null) {
            throw new HttpDataSourceException("Malformed URL", null, dataSpec, 1004);
        }
        try {
            response = callFactory.newCall(new Request.Builder().url(url).build()).execute();
        } catch (IOException e) {
            throw new HttpDataSourceException("Unable to connect", e, dataSpec,
                    e instanceof SocketTimeoutException ? 2002 : 2001);
        }
        if (!response.isSuccessful()) {
            byte[] body = response.body() != null ? response.body().bytes() : new byte[0];
            ButtonClickListener error = new ButtonClickListener(response.code(),
                    response.message(), response.headers().toMultimap(), dataSpec, body);
            close();
            throw error;
        }
        stream = response.body().byteStream();
        return response.body().contentLength();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Read failures escape as plain IOException; ExoPlayer's OkHttpDataSource wraps them in an
        // HttpDataSourceException for the read, so here load reports them as unspecified IO
        // errors.
        return stream.read(buffer, offset, length);
    }

    @Override
    public void close() {
        if (response != null) {
            response.close();
            response = null;
            stream = null;
        }
    }
}
